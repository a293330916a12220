/*
 * Forwards each StickMetersView call to the attached views and records it as a command, so a view
 * that attaches later can be brought up to date. Each method builds its command and passes it to
 * viewCommands.beforeApply. It then returns early when no view is attached, or else calls every
 * attached view directly and finishes with afterApply. Every command uses SingleStateStrategy, so
 * the queue holds only the newest of the four states, and replaying it on attach shows just that
 * state.
 */
package com.valsavo.asupr.ui.stick.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SingleStateStrategy

class `StickMetersView$$State` : MvpViewState<StickMetersView>(), StickMetersView {

    override fun showNoDevice() {
        val command = ShowNoDeviceCommand()
        viewCommands.beforeApply(command)
        // Returning here still leaves the command queued by beforeApply, so it is replayed when a
        // view attaches.
        if (hasNotView()) return
        views.forEach { it.showNoDevice() }
        viewCommands.afterApply(command)
    }

    inner class ShowNoDeviceCommand :
        ViewCommand<StickMetersView>("showNoDevice", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMetersView) {
            mvpView.showNoDevice()
        }
    }

    override fun showValues(data: List<UiStickMeter>) {
        val command = ShowValuesCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showValues(data) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list so a replay shows the same data the live call did.
     */
    inner class ShowValuesCommand(val data: List<UiStickMeter>) :
        ViewCommand<StickMetersView>("showValues", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMetersView) {
            mvpView.showValues(data)
        }
    }

    override fun showNoData() {
        val command = ShowNoDataCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNoData() }
        viewCommands.afterApply(command)
    }

    inner class ShowNoDataCommand :
        ViewCommand<StickMetersView>("showNoData", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMetersView) {
            mvpView.showNoData()
        }
    }

    override fun showNoPermissions() {
        val command = ShowNoPermissionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNoPermissions() }
        viewCommands.afterApply(command)
    }

    inner class ShowNoPermissionsCommand :
        ViewCommand<StickMetersView>("showNoPermissions", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMetersView) {
            mvpView.showNoPermissions()
        }
    }
}

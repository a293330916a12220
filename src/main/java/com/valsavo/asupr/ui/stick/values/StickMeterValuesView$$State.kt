/*
 * Moxy view state for StickMeterValuesView, which stands between the presenter and any attached
 * views. Each view method wraps its call in a command and registers it with viewCommands through
 * beforeApply. It then forwards the call to every attached view and finally calls afterApply. If
 * no view is attached, the method returns right after beforeApply, so the command stays queued,
 * and its apply method replays it on a view that attaches later. Every command uses
 * SingleStateStrategy, so registering one drops the earlier commands, and a reattached view
 * receives only the most recent screen state. The four commands differ only in the view method
 * they call.
 */
package com.valsavo.asupr.ui.stick.values

import com.valsavo.asupr.module.stick.ax.entity.Event
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SingleStateStrategy

/**
 * @see StickMeterValuesView
 */
class `StickMeterValuesView$$State` :
    MvpViewState<StickMeterValuesView>(),
    StickMeterValuesView {

    override fun showNoDevice() {
        val command = ShowNoDeviceCommand()
        viewCommands.beforeApply(command)
        // The early return skips both the forwarding and afterApply, and the command stays stored
        // for replay.
        if (hasNotView()) return
        views.forEach { it.showNoDevice() }
        viewCommands.afterApply(command)
    }

    /**
     * Carries no data, so replaying it only calls showNoDevice again.
     */
    inner class ShowNoDeviceCommand :
        ViewCommand<StickMeterValuesView>("showNoDevice", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMeterValuesView) {
            mvpView.showNoDevice()
        }
    }

    override fun showValues(data: List<Event>) {
        val command = ShowValuesCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showValues(data) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list it was given, so a replay shows exactly the values from the last call.
     */
    inner class ShowValuesCommand(val data: List<Event>) :
        ViewCommand<StickMeterValuesView>("showValues", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMeterValuesView) {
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
        ViewCommand<StickMeterValuesView>("showNoData", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMeterValuesView) {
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
        ViewCommand<StickMeterValuesView>("showNoPermissions", SingleStateStrategy::class.java) {
        override fun apply(mvpView: StickMeterValuesView) {
            mvpView.showNoPermissions()
        }
    }
}

/*
 * Moxy view state that records each MeterStatusView call as a command and then forwards it to the
 * attached views, so a view that attaches later is replayed the queued commands. Each method
 * builds its command, passes it to viewCommands.beforeApply, returns early when no view is
 * attached, and otherwise calls every attached view before afterApply.
 */
package com.valsavo.asupr.ui.meter.status.main

import com.valsavo.asupr.api.iot.entity.Meter

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class MeterStatusViewState : MvpViewState<MeterStatusView>(), MeterStatusView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        // Returning here still leaves the command queued by beforeApply, so it is applied once a
        // view attaches.
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun showContent(waterMeter: Meter) {
        val command = ShowContentCommand(waterMeter)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent(waterMeter) }
        viewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showStub() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand : ViewCommand<MeterStatusView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterStatusView) = mvpView.showProgress()
    }

    /**
     * Keeps the meter so that a replayed command shows the same object that was first passed in.
     */
    inner class ShowContentCommand(val waterMeter: Meter) : ViewCommand<MeterStatusView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterStatusView) = mvpView.showContent(waterMeter)
    }

    inner class ShowStubCommand : ViewCommand<MeterStatusView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterStatusView) = mvpView.showStub()
    }
}

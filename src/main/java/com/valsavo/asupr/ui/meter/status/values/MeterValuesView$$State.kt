/*
 * Records each MeterValuesView call as a command and forwards it to every attached view, so a view
 * that attaches later has the stored commands replayed. Each method first passes its command to
 * viewCommands.beforeApply, which queues it even when no view is attached. Only when views are
 * present does it call them and then afterApply. All three commands use AddToEndSingleStrategy, so
 * a newer command replaces a queued one with the same tag instead of piling up.
 */
package com.valsavo.asupr.ui.meter.status.values

import com.valsavo.asupr.api.iot.entity.MeterValue
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `MeterValuesView$$State` : MvpViewState<MeterValuesView>(), MeterValuesView {

    override fun showProgress() {
        val showProgressCommands = ShowProgressCommand()
        viewCommands.beforeApply(showProgressCommands)
        // Returning here still leaves the command queued, so it is applied once a view attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(showProgressCommands)
    }

    override fun showStub() {
        val showStubCommand = ShowStubCommand()
        viewCommands.beforeApply(showStubCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showStub()
        }
        viewCommands.afterApply(showStubCommand)
    }

    override fun showContent(waterMeterValues: List<MeterValue>) {
        val showContentCommand = ShowContentCommand(waterMeterValues)
        viewCommands.beforeApply(showContentCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showContent(waterMeterValues)
        }
        viewCommands.afterApply(showContentCommand)
    }

    inner class ShowProgressCommand
        : ViewCommand<MeterValuesView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeterValuesView) {
            view.showProgress()
        }
    }

    inner class ShowStubCommand
        : ViewCommand<MeterValuesView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeterValuesView) {
            view.showStub()
        }
    }

    /**
     * Keeps the list it was created with, so a replay shows that list and not a later one.
     */
    inner class ShowContentCommand(
        val waterMeterValues: List<MeterValue>
    ) : ViewCommand<MeterValuesView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeterValuesView) {
            view.showContent(waterMeterValues)
        }
    }

}

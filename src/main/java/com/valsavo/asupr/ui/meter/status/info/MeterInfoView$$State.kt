/*
 * Stands between the presenter and any attached MeterInfoView. Each call is wrapped in a command,
 * recorded through viewCommands, sent to every attached view and then handed back to its strategy.
 * Views that attach later replay whatever the strategies kept.
 */
package com.valsavo.asupr.ui.meter.status.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MeterInfoView$$State` : MvpViewState<MeterInfoView>(), MeterInfoView {
    inner class BindInfoCommand(
            val info: UiMeterStatus
    ) : ViewCommand<MeterInfoView>("bindInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterInfoView) {
            mvpView.bindInfo(info)
        }
    }

    override fun bindInfo(info: UiMeterStatus) {
        val command = BindInfoCommand(info)
        // The command is recorded before the view check, so a call made with no view attached is
        // still kept for replay.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.bindInfo(info)
        }
        // With OneExecution, showError is dropped here after delivery, so it is not shown again on
        // reattach.
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(
            val msg: String
    ) : ViewCommand<MeterInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MeterInfoView) {
            mvpView.showError(msg)
        }
    }

    override fun showError(msg: String) {
        val command = ShowErrorCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showError(msg)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingle, a newer stub command replaces any earlier queued one.
     */
    inner class ShowStubCommand : ViewCommand<MeterInfoView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MeterInfoView) {
            mvpView.showStub()
        }
    }

    override fun showStub() {
        val command = ShowStubCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showStub()
        }
        viewCommands.afterApply(command)

    }
}

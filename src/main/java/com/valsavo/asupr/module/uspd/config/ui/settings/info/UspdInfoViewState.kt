/*
 * Moxy view state for the info screen: each showUspdInfo call becomes a queued command, is
 * forwarded to every attached view, and the latest one is replayed to views that attach later.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.info

import com.valsavo.asupr.module.uspd.config.entity.UspdInfo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `UspdInfoView$$State` : MvpViewState<UspdInfoView>(), UspdInfoView {
    override fun showUspdInfo(uspd: UspdInfo) {
        val command = ShowUspdInfoCommand(uspd)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued from beforeApply and is applied on
        // attach.
        if (hasNotView()) return
        views.forEach {
            it.showUspdInfo(uspd)
        }
        viewCommands.afterApply(command)
    }

    class ShowUspdInfoCommand(val uspd: UspdInfo) : ViewCommand<UspdInfoView>("showUspdInfo",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdInfoView) {
            mvpView.showUspdInfo(uspd)
        }
    }

}

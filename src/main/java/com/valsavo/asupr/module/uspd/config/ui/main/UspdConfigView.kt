package com.valsavo.asupr.module.uspd.config.ui.main

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdConfigView : MvpView {

    @AddToEndSingle
    fun showLoading()

    @AddToEndSingle
    fun connectionError()

    @AddToEndSingle
    fun showLogin()

    /**
     * Runs once and is not replayed when a view re-attaches, unlike the others.
     */
    @OneExecution
    fun showSettings()
}

package com.valsavo.asupr.module.uspd.config.ui.main

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface UspdConfigView : MvpView {

    @AddToEndSingle
    fun showLoading()

    @AddToEndSingle
    fun connectionError()

    @AddToEndSingle
    fun showLogin()

    /**
     * Replayed when a view re-attaches, like the others.
     */
    @AddToEndSingle
    fun showSettings()
}

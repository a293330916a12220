package com.valsavo.asupr.racs.innersettings.main.readinterface

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by the presenter's name plus "$$ViewStateProvider"
open class `InnerSettingsReadInterfacePresenter$$ViewStateProvider` :
    ViewStateProvider() {

    /**
     * Builds a new state object on every call; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        `InnerSettingsReadInterfaceView$$State`()

}

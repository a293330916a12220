package com.valsavo.asupr.racs.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by the presenter's name plus "$$ViewStateProvider"
class `RacsMainSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RacsMainSettingsViewState()
}

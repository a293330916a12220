/*
 * Returns a new StickMetersView$$State on each call, so every request gets its own view-state
 * instance.
 */
package com.valsavo.asupr.ui.stick.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Предоставляет состояние View для StickMetersPresenter
 */
class `StickMetersPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = `StickMetersView$$State`()
}

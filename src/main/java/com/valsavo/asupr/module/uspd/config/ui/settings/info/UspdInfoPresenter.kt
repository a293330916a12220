/*
 * Watches the repository's device flow and forwards each available uspdInfo to the view state for
 * as long as presenterScope is active.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.info

import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

class UspdInfoPresenter: MvpPresenter<UspdInfoView>() {
    override fun onFirstViewAttach() {
        // Started once, in onFirstViewAttach. mapNotNull skips both a null device and a device
        // without uspdInfo, so the view keeps the values it last showed.
        UspdConnectionRepository.device
            .mapNotNull { device -> device?.uspdInfo }
            .onEach { uspdInfo -> viewState.showUspdInfo(uspdInfo) }
            .launchIn(presenterScope)
    }
}

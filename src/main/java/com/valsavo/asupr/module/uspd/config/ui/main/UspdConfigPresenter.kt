/*
 * Maps the shared UspdConnectionRepository state onto the view. Connected shows login or settings
 * depending on authorized, Connecting shows loading and NotConnected shows the error, while any
 * other state is ignored. Collection begins on the first view attach and runs in presenterScope,
 * so it follows the presenter's lifetime rather than a single activity instance.
 */
package com.valsavo.asupr.module.uspd.config.ui.main

import android.bluetooth.BluetoothDevice
import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class UspdConfigPresenter(private val bluetoothDevice: BluetoothDevice) :
    MvpPresenter<UspdConfigView>() {

    override fun onFirstViewAttach() {
        UspdConnectionRepository.state.onEach {
            if (it is UspdConnectionRepository.UspdState.Connected) {
                if (it.authorized.not()) {
                    viewState.showLogin()
                } else {
                    viewState.showSettings()
                }
            } else if (it is UspdConnectionRepository.UspdState.Connecting) {
                viewState.showLoading()
            } else if (it is UspdConnectionRepository.UspdState.NotConnected) {
                viewState.connectionError()
            }
        }.launchIn(presenterScope)
    }
}

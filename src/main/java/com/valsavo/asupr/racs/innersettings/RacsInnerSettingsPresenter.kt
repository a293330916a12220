package com.valsavo.asupr.racs.innersettings

import com.valsavo.asupr.racs.ws.RacsProtocol
import com.valsavo.asupr.racs.ws.WebSocketManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class RacsInnerSettingsPresenter : MvpPresenter<RacsInnerSettingsView>() {

    /**
     * Moxy calls this once per presenter, so the socket is opened once even if the view is
     * recreated.
     */
    override fun onFirstViewAttach() {
        WebSocketManager.connectToWebSocket("192.168.4.1")
        // Collected in presenterScope, so collection stops when the presenter is destroyed.
        WebSocketManager.webSocketListener.wsConnectionStatusFlow
            .onEach { viewState.showConnectionState(it) }
            .onEach { it == true }
            .launchIn(presenterScope)
    }

    fun reboot() {
        RacsProtocol.deviceReboot(WebSocketManager.wsConnection) {
            viewState.showToast("Устройство перезагружается")
        }
    }
}

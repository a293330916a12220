/*
 * Opens a WebSocket to the reader when the first view attaches, then forwards each connection
 * status from the listener's flow to the view. Moxy calls onFirstViewAttach once per presenter, so
 * a recreated view reuses the same connection and collector. The collector runs in presenterScope
 * and stops when the presenter is destroyed. reboot sends the device reboot command over the
 * current connection and passes it a lambda that shows a toast.
 */
package com.valsavo.asupr.racs.innersettings

import com.valsavo.asupr.racs.ws.RacsProtocol.deviceReboot
import com.valsavo.asupr.racs.ws.WebSocketManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class RacsInnerSettingsPresenter : MvpPresenter<RacsInnerSettingsView>() {

    override fun onFirstViewAttach() {
        // The reader's address (its own access point) is a setting; tests point it at this machine.
        WebSocketManager.connectToWebSocket(System.getProperty("racs.address", "192.168.4.1"))
        // The status can be null, and it is passed to showConnectionState unchanged.
        WebSocketManager.webSocketListener.wsConnectionStatusFlow
            .onEach { viewState.showConnectionState(it) }
            .onEach { it == true }
            .launchIn(presenterScope)
    }

    fun reboot() {
        WebSocketManager.wsConnection.deviceReboot {
            viewState.showToast("Устройство перезагружается")
        }
    }
}

/*
 * Drives the reader settings screen over a WebSocket link and pushes what it receives to the view.
 * On first attach it connects, then watches connection status to show state and fetch device info
 * once connected. It starts an mDNS scan and turns each incoming "card_data" message into UID,
 * decrypted data and profile text. Reboot and reset send commands and update the view only from
 * their reply callbacks.
 */
package com.valsavo.asupr.racs.settings

import com.google.gson.JsonParser
import com.valsavo.asupr.racs.utils.mdns.MdnsSearch
import com.valsavo.asupr.racs.ws.RacsProtocol.deviceReboot
import com.valsavo.asupr.racs.ws.RacsProtocol.deviceReset
import com.valsavo.asupr.racs.ws.RacsProtocol.getDeviceInfo
import com.valsavo.asupr.racs.ws.WebSocketManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope
import timber.log.Timber

@InjectViewState
class RacsMainSettingsPresenter : MvpPresenter<RacsMainSettingsView>() {

    override fun onFirstViewAttach() {
        // The reader's address (its own access point) is a setting; tests point it at this machine.
        WebSocketManager.connectToWebSocket(System.getProperty("racs.address", "192.168.4.1"))
        // Every status, including false, reaches the view, but only true values go on to request
        // device info.
        WebSocketManager.webSocketListener.wsConnectionStatusFlow.onEach {
            viewState.showConnectionState(it)
        }.filter { it == true }.onEach {
            if (it == true) {
                WebSocketManager.wsConnection.getDeviceInfo {
                    viewState.showRacsDeviceInfo(it)
                }
            }
        }.launchIn(presenterScope)
        MdnsSearch.scanMdnsServices()

        // Any parse or missing-field exception in the filter or onEach reaches catch, which logs
        // it and ends this collection, so later card messages are not shown.
        WebSocketManager.webSocketListener.messageResponsesFlow
            .filter {
                isCardDataMethod(it)
            }
            .onEach {
                val json = JsonParser().parse(it).asJsonObject

                val params = json["params"].asJsonObject
                val hexUidWiegand = params["uid_wiegand"].asString
                val hexUid = params["uid"].asString
                val hexDecryptedWiegand = params["decrypted_data_wiegand"].asString
                val hexDecrypted = params["decrypted_data"].asString
                val type = params["data_type"].asString
                // The reader's profile number is shifted by one for display: 0 becomes "Профиль
                // 1".
                val profileNumber = params["readed_profile_number"].asInt + 1

                viewState.setCardUID(
                    "$hexUidWiegand ($hexUid)",
                    "$hexDecryptedWiegand ($hexDecrypted)",
                    "Профиль $profileNumber"
                )
            }
            .catch {
                Timber.d(it)
            }
            .launchIn(presenterScope)
    }

    private fun isCardDataMethod(it: String) =
        JsonParser().parse(it).asJsonObject?.get("method")?.asString == "card_data"

    fun reboot() {
        WebSocketManager.wsConnection.deviceReboot {
            viewState.showToast("Устройство перезагружается")
        }

    }

    /**
     * The toast and finish run only in the reset reply callback, so the screen closes after the
     * device answers.
     */
    fun resetDevice() {
        WebSocketManager.wsConnection.deviceReset {
            viewState.showToast("Запущен процесс сброса")
            viewState.finish()
        }
    }

}

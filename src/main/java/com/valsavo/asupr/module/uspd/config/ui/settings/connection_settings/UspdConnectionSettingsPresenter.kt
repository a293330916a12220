/*
 * Presenter for the LAN connection settings screen. On first attach it turns a change flag into
 * save-button visibility and shows the repository device's LAN settings in the view. The view
 * calls hasChanges when the user edits a field and saveChanges to submit. A DHCP submit sends a
 * short JSON command. A static submit checks five addresses, marks each field, and sends the full
 * JSON only if all pass. Sending a command clears the flag, which hides the button.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.connection_settings

import com.google.gson.Gson
import com.valsavo.asupr.Di
import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository
import com.valsavo.asupr.utils.Validator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject

class UspdConnectionSettingsPresenter : MvpPresenter<UspdConnectionSettingsView>() {

    private val gson by Di.inject<Gson>()

    /**
     * Starts false, so the save button is hidden until the first edit.
     */
    private val hasChanges = MutableStateFlow(false)

    override fun onFirstViewAttach() {
        hasChanges.onEach {
            if (it) {
                viewState.showSaveButton()
            } else {
                viewState.hideSaveButton()
            }
        }.launchIn(presenterScope)

        // mapNotNull skips a null device or null lanSettings, so the view keeps whatever it last
        // showed.
        UspdConnectionRepository.device.mapNotNull { it?.lanSettings }.onEach {
            viewState.showLanSettings(it)
        }.launchIn(presenterScope)
    }

    fun hasChanges() {
        hasChanges.value = true
    }

    /**
     * Returns the launched Job, so a caller can wait on or cancel the submit.
     */
    fun saveChanges(
        dhcp: Boolean,
        staticIp: String?,
        gateway: String?,
        mask: String?,
        dns1: String?,
        dns2: String?
    ): Job = presenterScope.launch {
        if (dhcp) {
            // This path runs no validation, so error marks left by an earlier failed static submit
            // stay on screen.
            gson.toJson(mapOf("dhcp" to true)).let { viewState.sendCommand(it) }
            hasChanges.value = false
        } else {
            // Every field is checked instead of stopping at the first failure, so all errors show
            // at once.
            var has_error = false
            if (Validator.isValidIp(staticIp)) {
                viewState.hideErrorOnStaticIp()
            } else {
                viewState.showErrorOnStaticIp()
                has_error = true
            }
            if (Validator.isValidIp(gateway)) {
                viewState.hideErrorOnGateway()
            } else {
                viewState.showErrorOnGateway()
                has_error = true
            }

            if (Validator.isValidIp(mask)) {
                viewState.hideErrorOnMask()
            } else {
                viewState.showErrorOnMask()
                has_error = true
            }
            if (Validator.isValidIp(dns1)) {
                viewState.hideErrorOnDns1()
            } else {
                viewState.showErrorOnDns1()
                has_error = true
            }
            if (Validator.isValidIp(dns2)) {
                viewState.hideErrorOnDns2()
            } else {
                viewState.showErrorOnDns2()
                has_error = true
            }
            if (!has_error) {
                gson.toJson(
                    mapOf(
                        "dhcp" to false,
                        "static_ip" to staticIp,
                        "gateway" to gateway,
                        "mask" to mask,
                        "dns1" to dns1,
                        "dns2" to dns2
                    )
                ).let { viewState.sendCommand(it) }
                // If any check failed, the flag stays true and the save button stays visible.
                hasChanges.value = false
            }
        }
    }
}

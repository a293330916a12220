/*
 * Runs the GSM settings screen. On first view attach it starts two collectors in presenterScope:
 * one shows or hides the save button from the hasChanges flag, and one shows the repository
 * device's GSM settings. saveChanges checks the three fields and shows or hides an error for each.
 * Only when all three pass does it send them as one JSON command and clear the flag.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.gsm_settings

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

class UspdGsmSettingsPresenter : MvpPresenter<UspdGsmSettingsView>() {
    private val gson by Di.inject<Gson>()
    internal val hasChanges = MutableStateFlow(false)

    override fun onFirstViewAttach() {
        hasChanges
            .onEach { if (it) viewState.showSaveButton() else viewState.hideSaveButton() }
            .launchIn(presenterScope)

        UspdConnectionRepository.device
            .mapNotNull { it?.gsmSettings }
            .onEach { viewState.showGsmSettings(it) }
            .launchIn(presenterScope)
    }

    fun hasChanges() {
        hasChanges.value = true
    }

    fun saveChanges(apn: String?, login: String?, password: String?): Job =
        presenterScope.launch {
            var hasError = false

            if (!Validator.isValidHostname(apn)) {
                viewState.showErrorOnApn()
                hasError = true
            } else viewState.hideErrorOnApn()

            if (!Validator.isValidUser(login)) {
                viewState.showErrorOnLogin()
                hasError = true
            } else viewState.hideErrorOnLogin()

            if (!Validator.isValidPassword(password))
                viewState.showErrorOnPassword()
            else viewState.hideErrorOnPassword().also {
                if (!hasError) {
                    val map = mapOf(
                        "gsm_apn" to apn,
                        "gsm_login" to login,
                        "gsm_password" to password
                    )
                    viewState.sendCommand(gson.toJson(map))
                    // Clearing the flag hides the save button through the first collector.
                    hasChanges.value = false
                }
            }
        }
}

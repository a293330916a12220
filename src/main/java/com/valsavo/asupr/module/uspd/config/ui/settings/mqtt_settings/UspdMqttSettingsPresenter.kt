/*
 * Presenter for a screen that edits MQTT connection settings for a main and an alternate server.
 * On first attach it starts two collectors in presenterScope: one shows or hides the save button
 * from the hasChanges flag, and one pushes the connected device's MQTT settings to the view. The
 * view calls hasChanges() when a field is edited and saveChanges() to submit. saveChanges
 * validates both server groups and marks each field as valid or invalid, saves the main server and
 * then the alternate through the interactor, reports the result, and then clears the flag.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings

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
import timber.log.Timber

class UspdMqttSettingsPresenter : MvpPresenter<UspdMqttSettingsView>() {

    private val gson: Gson by Di.inject()

    /** Были ли изменения в полях */
    private val hasChanges = MutableStateFlow(false)

    private val interactor: UspdMqttSettingsInteractor by Di.inject()

    override fun onFirstViewAttach() {
        // A StateFlow emits its current value to a new collector, so the button starts hidden.
        // Equal values are not re-emitted, so repeated edits do not call showSaveButton again.
        hasChanges
            .onEach { hasChanges ->
                if (hasChanges) viewState.showSaveButton() else viewState.hideSaveButton()
            }
            .launchIn(presenterScope)

        // A null device or null mqttSettings is dropped, so the view keeps the last list it was
        // shown.
        UspdConnectionRepository.device
            .mapNotNull { it?.mqttSettings?.toList() }
            .onEach { viewState.showMqttSettings(it) }
            .launchIn(presenterScope)
    }

    /**
     * Only ever sets true. The flag goes back to false only after a save attempt that passes
     * validation.
     */
    fun hasChanges() {
        hasChanges.value = true
    }

    /**
     * Returns the launched Job so the caller can wait for or cancel the save.
     */
    fun saveChanges(
        host: String?,
        port: String?,
        user: String?,
        password: String?,
        altHost: String?,
        altPort: String?,
        altUser: String?,
        altPassword: String?,
    ): Job = presenterScope.launch {
        // Both checks run before the result is tested, so the error marks for both server groups
        // update in one pass.
        val settingsFailed = checkSettings(host, port, user, password)
        val altSettingsFailed = checkAltSettings(altHost, altPort, altUser, altPassword)
        // On a validation failure no dialog is shown and hasChanges stays true, so the save button
        // stays visible.
        if (settingsFailed || altSettingsFailed) return@launch // не проходит валидация данных
        else {
            viewState.showSavingDialog()
            // The main server is saved first. If that call throws, the alternate is never
            // attempted, and the error is reported through onFailure.
            runCatching {
                // сохранение основного сервера
                interactor.saveMqttSettings(host = host!!,
                                            port = port!!,
                                            user = user!!,
                                            password = password!!,
                                            alt = false)

                // сохранение альтернативного сервера
                interactor.saveMqttSettings(host = altHost!!,
                                            port = altPort!!,
                                            user = altUser!!,
                                            password = altPassword!!,
                                            alt = true)
            }.onSuccess {
                viewState.showSettingsUpdateSuccess()
            }.onFailure {
                viewState.showSettingsUpdateError(it)
                Timber.w(it)
            }
            // Runs after both success and failure, so the dialog is always dismissed.
            viewState.hideSavingDialog()

            // вернуть кнопку Сохранить в исходное состояние
            hasChanges.value = false

        }
    }

    /** Валидация данных; возвращает true, если есть ошибки */
    private fun checkSettings(host: String?, port: String?, user: String?, password: String?): Boolean {
        // Each of the four fields is checked even after an earlier one fails. For example, a bad
        // host with a good port calls showErrorOnHost and hideErrorOnPort, then returns true.
        var hasValidationFailed = false
        if (Validator.isValidIp(host) || Validator.isValidHostname(host)) viewState.hideErrorOnHost() else {
            viewState.showErrorOnHost()
            hasValidationFailed = true
        }
        if (Validator.isValidPort(port)) viewState.hideErrorOnPort() else {
            viewState.showErrorOnPort()
            hasValidationFailed = true
        }
        if (Validator.isValidUser(user)) viewState.hideErrorOnUser() else {
            viewState.showErrorOnUser()
            hasValidationFailed = true
        }
        if (Validator.isValidPassword(password)) viewState.hideErrorOnPassword() else {
            viewState.showErrorOnPassword()
            hasValidationFailed = true
        }
        return hasValidationFailed
    }

    /**
     * Same rules as checkSettings, applied to the alternate server's fields and error markers.
     */
    private fun checkAltSettings(altHost: String?, altPort: String?, altUser: String?, altPassword: String?): Boolean {
        var hasValidationFailed = false
        if (Validator.isValidIp(altHost) || Validator.isValidHostname(altHost)) viewState.hideErrorOnAltHost() else {
            viewState.showErrorOnAltHost()
            hasValidationFailed = true
        }
        if (Validator.isValidPort(altPort)) viewState.hideErrorOnAltPort() else {
            viewState.showErrorOnAltPort()
            hasValidationFailed = true
        }
        if (Validator.isValidUser(altUser)) viewState.hideErrorOnAltUser() else {
            viewState.showErrorOnAltUser()
            hasValidationFailed = true
        }
        if (Validator.isValidPassword(altPassword)) viewState.hideErrorOnAltPassword() else {
            viewState.showErrorOnAltPassword()
            hasValidationFailed = true
        }
        return hasValidationFailed
    }

}

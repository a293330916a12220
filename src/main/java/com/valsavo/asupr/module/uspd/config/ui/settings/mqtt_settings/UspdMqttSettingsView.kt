/*
 * Declares the MQTT settings screen's view contract for Moxy and fixes, for each method, how its
 * calls are kept for replay to a reattached view. The tag constants tie each show method to its
 * hide counterpart. Methods that share a tag replace one another in the saved queue, so only the
 * latest call of the pair is restored. The settings list keeps only its newest call, while
 * sendCommand and the two update-result methods run once.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings

import com.valsavo.asupr.module.uspd.config.entity.MqttSettings
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdMqttSettingsView: MvpView {

    companion object {
        /**
         * Each constant must equal the tag used by the matching commands in the view state. If a
         * show/hide pair did not share one value, both calls would stay queued and be replayed in
         * order.
         */
        const val SAVE_BUTTON_TAG = "save_button_tag"

        /**
         * There is one tag per form field, for the primary and the ALT_ connection alike, so each
         * field's error state is replaced independently.
         */
        const val HOST_ERROR_TAG = "host_error_tag"
        const val PORT_ERROR_TAG = "port_error_tag"
        const val USER_ERROR_TAG = "user_error_tag"
        const val PASSWORD_ERROR_TAG = "password_error_tag"
        const val ALT_HOST_ERROR_TAG = "alt_host_error_tag"
        const val ALT_PORT_ERROR_TAG = "alt_port_error_tag"
        const val ALT_USER_ERROR_TAG = "alt_user_error_tag"
        const val ALT_PASSWORD_ERROR_TAG = "alt_password_error_tag"

        /**
         * Shared by showSavingDialog and hideSavingDialog.
         */
        const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
    }

    /**
     * Keeps only the latest list; earlier calls are discarded from the queue.
     */
    @AddToEndSingle
    fun showMqttSettings(mqttSettings: List<MqttSettings>)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = SAVE_BUTTON_TAG)
    fun showSaveButton()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = SAVE_BUTTON_TAG)
    fun hideSaveButton()

    /**
     * With equal tags, hideErrorOnHost after showErrorOnHost leaves only the hide in the queue.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = HOST_ERROR_TAG)
    fun showErrorOnHost()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = HOST_ERROR_TAG)
    fun hideErrorOnHost()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PORT_ERROR_TAG)
    fun showErrorOnPort()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PORT_ERROR_TAG)
    fun hideErrorOnPort()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = USER_ERROR_TAG)
    fun showErrorOnUser()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = USER_ERROR_TAG)
    fun hideErrorOnUser()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PASSWORD_ERROR_TAG)
    fun showErrorOnPassword()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PASSWORD_ERROR_TAG)
    fun hideErrorOnPassword()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_HOST_ERROR_TAG)
    fun showErrorOnAltHost()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_HOST_ERROR_TAG)
    fun hideErrorOnAltHost()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_PORT_ERROR_TAG)
    fun showErrorOnAltPort()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_PORT_ERROR_TAG)
    fun hideErrorOnAltPort()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_USER_ERROR_TAG)
    fun showErrorOnAltUser()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_USER_ERROR_TAG)
    fun hideErrorOnAltUser()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_PASSWORD_ERROR_TAG)
    fun showErrorOnAltPassword()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = ALT_PASSWORD_ERROR_TAG)
    fun hideErrorOnAltPassword()

    /**
     * A shown dialog is restored on reattach until hideSavingDialog replaces it.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PROGRESS_DIALOG_TAG)
    fun showSavingDialog()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PROGRESS_DIALOG_TAG)
    fun hideSavingDialog()

    /**
     * One-shot: the call is held while no view is attached, delivered once, then dropped, so it is
     * not repeated after recreation.
     */
    @OneExecution
    fun sendCommand(text: String)

    @OneExecution
    fun showSettingsUpdateSuccess()

    /**
     * The error is delivered once; a reattached view does not see it again.
     */
    @OneExecution
    fun showSettingsUpdateError(error : Throwable)
}

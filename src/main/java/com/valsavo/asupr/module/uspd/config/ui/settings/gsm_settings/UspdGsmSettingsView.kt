/*
 * Declares what a GSM settings screen must support: filling in a GsmSettings value, toggling the
 * save button, showing or clearing errors on the APN, login and password fields, and sending a
 * command text. Each show/hide pair shares one tag, so a view that attaches later receives only
 * the newer of the two.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.gsm_settings

import com.valsavo.asupr.module.uspd.config.entity.GsmSettings

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdGsmSettingsView : MvpView {

    @AddToEndSingle
    fun showGsmSettings(gsmSettings: GsmSettings)

    /**
     * Both save-button methods use SAVE_BUTTON_TAG with AddToEndSingleTagStrategy, so calling one
     * removes the other's queued command; e.g. show then hide leaves only hide to replay.
     */
    @StateStrategyType(tag = SAVE_BUTTON_TAG, value = AddToEndSingleTagStrategy::class)
    fun showSaveButton()
    @StateStrategyType(tag = SAVE_BUTTON_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideSaveButton()

    @StateStrategyType(tag = APN_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnApn()
    @StateStrategyType(tag = APN_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnApn()

    @StateStrategyType(tag = LOGIN_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnLogin()
    @StateStrategyType(tag = LOGIN_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnLogin()

    @StateStrategyType(tag = PASSWORD_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnPassword()
    @StateStrategyType(tag = PASSWORD_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnPassword()

    /**
     * OneExecution delivers the text once and does not replay it when a view reattaches.
     */
    @OneExecution
    fun sendCommand(text: String)

    companion object {
        const val SAVE_BUTTON_TAG = "save_button_tag"
        const val APN_ERROR_TAG = "apn_error_tag"
        const val LOGIN_ERROR_TAG = "login_error_tag"
        const val PASSWORD_ERROR_TAG = "password_error_tag"
    }
}

/*
 * Declares the screen contract for editing LAN settings: a presenter pushes the current settings,
 * toggles the save button, shows or clears an error on each of five address fields, and issues
 * one-off text commands. The annotations choose the Moxy strategy that decides which calls are
 * kept and replayed to a view that attaches later.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.connection_settings

import com.valsavo.asupr.module.uspd.config.entity.LanSettings
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdConnectionSettingsView : MvpView {
    /**
     * Only the latest settings call is kept for replay, so a reattached view gets the newest
     * values once rather than every past update.
     */
    @AddToEndSingle
    fun showLanSettings(lanSettings: LanSettings)

    /**
     * Show and hide share SAVE_BUTTON_TAG, so each replaces the other in the replay queue and a
     * reattached view sees only the last choice; every error pair below works the same way.
     */
    @StateStrategyType(tag = SAVE_BUTTON_TAG, value = AddToEndSingleTagStrategy::class)
    fun showSaveButton()

    @StateStrategyType(tag = SAVE_BUTTON_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideSaveButton()

    @StateStrategyType(tag = STATIC_IP_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnStaticIp()

    @StateStrategyType(tag = STATIC_IP_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnStaticIp()

    @StateStrategyType(tag = GATEWAY_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnGateway()

    @StateStrategyType(tag = GATEWAY_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnGateway()

    @StateStrategyType(tag = MASK_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnMask()

    @StateStrategyType(tag = MASK_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnMask()

    @StateStrategyType(tag = DNS1_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnDns1()

    @StateStrategyType(tag = DNS1_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnDns1()

    @StateStrategyType(tag = DNS2_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun showErrorOnDns2()

    @StateStrategyType(tag = DNS2_ERROR_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideErrorOnDns2()

    /**
     * Reaches a view once and is not replayed afterwards.
     */
    @OneExecution
    fun sendCommand(text: String)

    /**
     * Tags must differ from each other, or one field's error state would overwrite another's in
     * the queue.
     */
    companion object {
        const val SAVE_BUTTON_TAG = "save_button_tag"
        const val STATIC_IP_ERROR_TAG = "static_ip_error_tag"
        const val GATEWAY_ERROR_TAG = "gateway_error_tag"
        const val MASK_ERROR_TAG = "mask_error_tag"
        const val DNS1_ERROR_TAG = "dns1_error_tag"
        const val DNS2_ERROR_TAG = "dns2_error_tag"
    }
}

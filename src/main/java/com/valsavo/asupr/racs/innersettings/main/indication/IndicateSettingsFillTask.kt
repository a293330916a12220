/*
 * Keeps a fragment and a settings object so that a later call to run hands those settings to the
 * fragment's fillIndicateSettings.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import com.valsavo.asupr.racs.innersettings.main.indication.models.IndicateSettings

internal class IndicateSettingsFillTask(
    private val fragment: InnerSettingsIndicationFragment,
    private val settings: IndicateSettings
) {
    fun run() {
        fragment.fillIndicateSettings(settings)
    }
}

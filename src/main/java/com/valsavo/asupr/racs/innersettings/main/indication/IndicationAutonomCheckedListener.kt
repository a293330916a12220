/*
 * Forwards checked-state changes of a compound button to the fragment's companion handler
 * onAutonomCheckedChanged, together with the binding and views captured when the listener was
 * built.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView

import com.valsavo.asupr.databinding.IndicationContentAutonomBinding
import com.valsavo.asupr.utils.SingleLineEditText

class IndicationAutonomCheckedListener(
    private val binding: IndicationContentAutonomBinding,
    private val autonomAllOffBtn: RadioButton,
    private val autonomIndicationTimeET: SingleLineEditText,
    private val autonomForecastHourTv: TextView,
    private val autonomForecastHourSb: SeekBar
) : CompoundButton.OnCheckedChangeListener {
    /**
     * buttonView is passed on so one handler can tell which button fired; isChecked goes through
     * unchanged, and the listener itself keeps no state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        InnerSettingsIndicationFragment.onAutonomCheckedChanged(
            binding, autonomAllOffBtn, autonomIndicationTimeET,
            autonomForecastHourTv, autonomForecastHourSb, buttonView, isChecked
        )
    }
}

/*
 * Collects the indication screen's seek bars, checkboxes, radio buttons and edit texts once at
 * construction and, on a click, hands all of them with the fragment and the clicked view to the
 * fragment's companion onSaveClick. The listener keeps references to the views, not their values,
 * so the handler reads whatever each control shows at the moment of the click. The listener itself
 * holds no state of its own.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.SeekBar

import com.valsavo.asupr.utils.SingleLineEditText

/**
 * Many parameters share a type, so swapping two seek bars, checkboxes, radio buttons or edit texts
 * still compiles but sends one control's value in place of another's. Adding a control means
 * changing the constructor, the call below and onSaveClick together.
 */
class IndicationSaveClickListener(
    private val reactionCorrSkvagPercentSB: SeekBar,
    private val reactionCorrSkvagBloordCB: CheckBox,
    private val reactionCorrSkvagBadCB: CheckBox,
    private val reactionCorrSkvagOrgCB: CheckBox,
    private val reactionCorrSkvagEdCB: CheckBox,
    private val reactionCorrSkvagWeakressCB: CheckBox,
    private val reactionCorrSkvagAudioPercentSB: SeekBar,
    private val modeUpForecastHourBtn: RadioButton,
    private val modeUpForecastMinutBtn: RadioButton,
    private val modeUpForecastMinutET: SingleLineEditText,
    private val modeUpForecastAudioHourBtn: RadioButton,
    private val modeSkvagPercentSB: SeekBar,
    private val modeSkvagSignalBtn: RadioButton,
    private val modeSkvagAudioBtn: RadioButton,
    private val modeSkvagAudioMinutET: SingleLineEditText,
    private val modeHoldForecastBtn: RadioButton,
    private val modeHoldAllOffBtn: RadioButton,
    private val modeHoldAudioMinutET: SingleLineEditText,
    private val holdPercentSB: SeekBar,
    private val forecastOffMainCB: CheckBox,
    private val forecastOffInBtn: RadioButton,
    private val forecastOffOutET: SingleLineEditText,
    private val forecastDeviationPercentSB: SeekBar,
    private val forecastExitL3Btn: RadioButton,
    private val forecastL2Btn: RadioButton,
    private val forecastExitL3ET: SingleLineEditText,
    private val forecastExitTrtBtn: RadioButton,
    private val forecastTrtET: SingleLineEditText,
    private val forecastAudioTimeET: SingleLineEditText,
    private val indicateDirMoveSB: SeekBar,
    private val indicateAllOffCB: CheckBox,
    private val indicateStartMoveBtn: RadioButton,
    private val indicateStartMoveET: SingleLineEditText,
    private val indicatePercentSB: SeekBar,
    private val indicateExitTravelBtn: RadioButton,
    private val indicateOutSmBtn: RadioButton,
    private val indicateExitTravelET: SingleLineEditText,
    private val indicateSm20BoolBtn: RadioButton,
    private val indicateSm20ValET: SingleLineEditText,
    private val fragment: InnerSettingsIndicationFragment
) : View.OnClickListener {
    // Every click runs a full save of every control, with no check of which view was clicked.
    override fun onClick(view: View) {
        // Arguments go in the same order as the constructor parameters, and that order must match
        // onSaveClick's parameter list exactly, since it binds them by position.
        InnerSettingsIndicationFragment.onSaveClick(
            reactionCorrSkvagPercentSB, reactionCorrSkvagBloordCB,
            reactionCorrSkvagBadCB, reactionCorrSkvagOrgCB,
            reactionCorrSkvagEdCB, reactionCorrSkvagWeakressCB,
            reactionCorrSkvagAudioPercentSB, modeUpForecastHourBtn,
            modeUpForecastMinutBtn, modeUpForecastMinutET,
            modeUpForecastAudioHourBtn, modeSkvagPercentSB,
            modeSkvagSignalBtn, modeSkvagAudioBtn, modeSkvagAudioMinutET,
            modeHoldForecastBtn, modeHoldAllOffBtn, modeHoldAudioMinutET,
            holdPercentSB, forecastOffMainCB, forecastOffInBtn,
            forecastOffOutET, forecastDeviationPercentSB,
            forecastExitL3Btn, forecastL2Btn, forecastExitL3ET, forecastExitTrtBtn,
            forecastTrtET, forecastAudioTimeET, indicateDirMoveSB,
            indicateAllOffCB, indicateStartMoveBtn, indicateStartMoveET,
            indicatePercentSB, indicateExitTravelBtn, indicateOutSmBtn,
            indicateExitTravelET, indicateSm20BoolBtn,
            indicateSm20ValET, fragment, view
        )
    }
}

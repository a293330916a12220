/*
 * Shows and edits a device's indication settings, read and written through the shared WebSocket
 * connection. When the view is created it requests the current IndicateSettings, and the callback
 * fills two tab pages (common and autonomous) on the main thread. Each BLOCK_ method handles one
 * panel: it first attaches listeners that keep duty and volume labels current and show or hide
 * dependent controls, then copies model values into the widgets, so loading the model also drives
 * the listeners. The save button, wired only at fill time, rebuilds a whole IndicateSettings from
 * the widgets, converting second-valued text to milliseconds, and sends it with setIndicationInfo.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.valsavo.asupr.databinding.FragmentInnerSettingsIndicationBinding
import com.valsavo.asupr.databinding.IndicationContentAutonomBinding
import com.valsavo.asupr.databinding.IndicationContentCommonBinding
import com.valsavo.asupr.racs.innersettings.main.indication.models.DigitalInputs
import com.valsavo.asupr.racs.innersettings.main.indication.models.BuzzerParameters
import com.valsavo.asupr.racs.innersettings.main.indication.models.GreenParameters
import com.valsavo.asupr.racs.innersettings.main.indication.models.HoldSettings
import com.valsavo.asupr.racs.innersettings.main.indication.models.IdleSettings
import com.valsavo.asupr.racs.innersettings.main.indication.models.IndicateSettings
import com.valsavo.asupr.racs.innersettings.main.indication.models.ReactionAutonomeReadError
import com.valsavo.asupr.racs.innersettings.main.indication.models.ReactionAutonomeReadOk
import com.valsavo.asupr.racs.innersettings.main.indication.models.RedParameters
import com.valsavo.asupr.racs.ws.RacsProtocol.getIndicationInfo
import com.valsavo.asupr.racs.ws.RacsProtocol.setIndicationInfo
import com.valsavo.asupr.racs.ws.WebSocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.MvpAppCompatFragment
import timber.log.Timber

/**
 * Fragment holding two included pages: the read-mode, hold and reaction-on-error panels on the
 * common page, and the reaction-on-correct and no-events panels on the autonomous page. Only the
 * tab listener switches which page is visible.
 */
class InnerSettingsIndicationFragment : MvpAppCompatFragment() {

    /**
     * Assigned in onCreateView. fillIndicateSettings, the BLOCK_ helpers and the tab listener all
     * read it, so reaching any of them before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInnerSettingsIndicationBinding

    /**
     * Runs from the getIndicationInfo callback on Dispatchers.Main. Each BLOCK_ call touches only
     * its own sub-binding, so their order relative to each other does not matter. A second call
     * installs listeners again and replaces the earlier ones.
     */
    fun fillIndicateSettings(indSett: IndicateSettings) {
        val content = binding.fragmentInnerSettingsIndicationCommon.indicationContentCommon
        val content2 = binding.fragmentInnerSettingsIndicationAutonom.indicationContentAutonom
        // Panels on the common page take content, and panels on the autonomous page take content2;
        // passing the wrong binding would not compile, because the two binding types differ.
        BLOCK_READ(indSett, content)
        BLOCK_INM(indSett, content)
        BLOCK_REOK(indSett, content2)
        BLOCK_REE(indSett, content)
        BLOCK_NOE(indSett, content2)

        // These sub-bindings are captured by the click lambda, which reads widget states at click
        // time, not at fill time, so edits made after loading are what get sent.
        val readMode = content.indicationReadModeBlock
        val inmodes = content.indicationInmodeHoldBlock
        val eesettings = content.indicationReactionOnerrorBlock
        val idlesettings = content2.indicationNoEventsBlock
        val eoksettings = content2.indicationReactionOncorrectBlock

        // The save button gets its listener only here, so clicking it does nothing until the first
        // settings read has arrived and fillIndicateSettings has run.
        binding.saveBtn.setOnClickListener {
            try {
            // Seconds become milliseconds with *1000 and toInt, which truncates: "1.5" gives 1500,
            // and "0.0015" gives 1. In the hold and idle panels, green and red share one seekBar,
            // blink radio and period; only enable differs. DigitalInputs takes checkBox3,
            // checkBox, checkBox4, checkBox2, the boxes BLOCK_READ fills from buzzerInverse,
            // greenInverse, holdInverse and redInverse. Each reaction passes zvuk first and
            // periodS2 fourth, the fields loaded from buzzerDurationMs and ledDurationMs.
            WebSocketManager.wsConnection.setIndicationInfo(
                IndicateSettings(
                    readMode.seekBar.progress, DigitalInputs(
                        readMode.checkBox3.isChecked, readMode.checkBox.isChecked,
                        readMode.checkBox4.isChecked, readMode.checkBox2.isChecked
                    ),
                    readMode.checkBox5.isChecked, HoldSettings(
                        GreenParameters(inmodes.seekBarSkvag.progress, inmodes.radioButtonGreen.isChecked,
                            inmodes.radioButtonBlink.isChecked,
                            (inmodes.periodS.text.toString().toDouble()*1000).toInt()),
                        RedParameters(inmodes.seekBarSkvag.progress, inmodes.radioButtonRed.isChecked,
                            inmodes.radioButtonBlink.isChecked,
                            (inmodes.periodS.text.toString().toDouble()*1000).toInt())),
                    IdleSettings(GreenParameters(idlesettings.seekBarSkvag.progress,
                        idlesettings.radioButtonGreen.isChecked, idlesettings.radioButtonBlink.isChecked,
                        (idlesettings.periodS.text.toString().toDouble()*1000).toInt()),
                        RedParameters(idlesettings.seekBarSkvag.progress, idlesettings.radioButtonRed.isChecked,
                            idlesettings.radioButtonBlink.isChecked,
                            (idlesettings.periodS.text.toString().toDouble()*1000).toInt())),
                    if (readMode.radioButton.isChecked) {1} else {0},
                    ReactionAutonomeReadError(
                            (eesettings.zvuk.text.toString().toDouble()*1000).toInt(),
                            BuzzerParameters(eesettings.seekBarSkvag6.progress, eesettings.checkBox6.isChecked,
                                eesettings.radioButtonErrBlink2.isChecked,
                                (eesettings.periodS92.text.toString().toDouble()*1000).toInt()),
                            GreenParameters(eesettings.seekBarSkvag5.progress, eesettings.radioButtonErrGreen.isChecked,
                                eesettings.radioButtonErrBlink.isChecked,
                                (eesettings.periodS7.text.toString().toDouble()*1000).toInt()),
                            (eesettings.periodS2.text.toString().toDouble()*1000).toInt(),
                            RedParameters(eesettings.seekBarSkvag5.progress, eesettings.radioButtonErrRed.isChecked,
                                eesettings.radioButtonErrBlink.isChecked,
                                (eesettings.periodS7.text.toString().toDouble()*1000).toInt())
                    ),
                    ReactionAutonomeReadOk(
                            (eoksettings.zvuk.text.toString().toDouble()*1000).toInt(),
                            BuzzerParameters(eoksettings.seekBarSkvag6.progress, eoksettings.checkBox6.isChecked,
                                eoksettings.radioButtonAudioBlink.isChecked,
                                (eoksettings.periodS92.text.toString().toDouble()*1000).toInt()),
                            GreenParameters(eoksettings.seekBarSkvag5.progress, eoksettings.radioButtonCorrGreen.isChecked,
                                eoksettings.radioButtonCorrBlink.isChecked,
                                (eoksettings.periodS7.text.toString().toDouble()*1000).toInt()),
                            (eoksettings.periodS2.text.toString().toDouble()*1000).toInt(),
                            RedParameters(eoksettings.seekBarSkvag5.progress, eoksettings.radioButtonCorrRed.isChecked,
                                eoksettings.radioButtonCorrBlink.isChecked,
                                (eoksettings.periodS7.text.toString().toDouble()*1000).toInt())
                    )
                ), IndicateSaveResultListener(this@InnerSettingsIndicationFragment)
            )
            } catch (e: NumberFormatException) {
                // Only logs, with the exception attached. The user gets no message, and the form
                // keeps the values as typed.
                Timber.w(e, "Invalid number in indication settings")
            }
        }
    }

    /**
     * Read-mode panel: indicate-mode radios, the hold-ignore box, four input-inversion boxes and
     * the buzzer volume bar with its label.
     */
    private fun BLOCK_READ(indSett: IndicateSettings, content: IndicationContentCommonBinding) {
        val readMode = content.indicationReadModeBlock
        val tvVolume = readMode.textView3
        val barVolume = readMode.seekBar
        // Attached before progress is assigned below, so the loaded value also updates the label
        // through the listener.
        barVolume.setOnSeekBarChangeListener(VolumeLabelListener(tvVolume))

        // Only 0 selects radioButton2 and only 1 selects radioButton. Any other value, or null,
        // leaves both radios as they already are. On save, radioButton maps back to 1 and anything
        // else to 0.
        if (indSett.indicateMode == 0) {
            readMode.radioButton2.isChecked = true
        }
        if (indSett.indicateMode == 1) {
            readMode.radioButton.isChecked = true
        }
        // Each box here is only ever set to true. A false or null value leaves the box in whatever
        // state it already has, so a later call does not clear a box checked earlier.
        if (indSett.holdIgnore == true) {
            readMode.checkBox5.isChecked = true
        }
        // With digitalInputs null, the safe calls make all four comparisons false, and none of the
        // inversion boxes is touched.
        if (indSett.digitalInputs?.greenInverse == true) {
            readMode.checkBox.isChecked = true
        }
        if (indSett.digitalInputs?.redInverse == true) {
            readMode.checkBox2.isChecked = true
        }
        if (indSett.digitalInputs?.buzzerInverse == true) {
            readMode.checkBox3.isChecked = true
        }
        if (indSett.digitalInputs?.holdInverse == true) {
            readMode.checkBox4.isChecked = true
        }
        // Written directly as well, because setting progress to the bar's current value does not
        // notify the listener, which would leave the label stale.
        tvVolume.text = "Громкость, ${indSett.buzzerVolume}%"
        // The 800 fallback applies to the bar only. The label above interpolates buzzerVolume as
        // it is.
        barVolume.progress = (indSett.buzzerVolume ?: 800)
    }

    /**
     * No-events (idle) panel on the autonomous page. Its color radios, always/blink radios, period
     * field and duty bar map onto idleSettings' green and red parameters, which share these
     * controls.
     */
    private fun BLOCK_NOE(indSett: IndicateSettings, content2: IndicationContentAutonomBinding) {
        val idlesettings = content2.indicationNoEventsBlock
        val rbGreen = idlesettings.radioButtonGreen
        val rbRed = idlesettings.radioButtonRed
        val rbNo = idlesettings.radioButtonNo
        val rbAlways = idlesettings.radioButtonAlways
        val rbBlink = idlesettings.radioButtonBlink
        val period = idlesettings.periodS
        val tvSkv = idlesettings.tv17
        val barSkv = idlesettings.seekBarSkvag
        // Keeps the duty label equal to the bar's progress, both for user drags and for the
        // progress assigned further down.
        val listenerToAll = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvSkv.text = "Скважность, ${progress}%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
        }
        barSkv.setOnSeekBarChangeListener(listenerToAll)

        // Checking rbNo hides the mode group, period and duty. Unchecking restores the mode group,
        // and the period and duty only when blink is checked. When blink is not checked, that
        // branch leaves the period and duty views as they were.
        rbNo.setOnCheckedChangeListener{rb, checked ->
            if (!checked) {
                idlesettings.tv13.visibility = View.VISIBLE
                idlesettings.modeIndicationGroup.visibility = View.VISIBLE
                if (rbBlink.isChecked) {
                    idlesettings.tv16.visibility = View.VISIBLE
                    period.visibility = View.VISIBLE
                    tvSkv.visibility = View.VISIBLE
                    barSkv.visibility = View.VISIBLE
                }
            } else {
                idlesettings.tv13.visibility = View.GONE
                idlesettings.modeIndicationGroup.visibility = View.GONE
                idlesettings.tv16.visibility = View.GONE
                period.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            }
        }
        // Shows period and duty for blink and hides them otherwise, without consulting rbNo.
        // Loading blink=true while rbNo is checked therefore makes them visible again.
        rbBlink.setOnCheckedChangeListener{rb, checked ->
            if (checked) {
                idlesettings.tv16.visibility = View.VISIBLE
                period.visibility = View.VISIBLE
                tvSkv.visibility = View.VISIBLE
                barSkv.visibility = View.VISIBLE
            } else {
                idlesettings.tv16.visibility = View.GONE
                period.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            }
        }

        // A color radio is checked only when its enable is exactly true. When both are true, both
        // assignments run and red's runs last.
        indSett.idleSettings?.greenParameters?.let{
            if (it.enable == true) {
                rbGreen.isChecked = true
            }
        }
        indSett.idleSettings?.redParameters?.let{
            if (it.enable == true) {
                rbRed.isChecked = true
            }
        }
        // "No" is chosen only when both enable flags are explicitly false. If either parameter set
        // or flag is null, this leaves rbNo untouched. Its listener then hides the dependent
        // views.
        indSett.idleSettings?.let{
            if (it.redParameters?.enable == false &&
                it.greenParameters?.enable == false ) {
                rbNo.isChecked = true
            }
        }

        // Mode, period and duty come from the enabled color. The red block below runs afterwards,
        // so when both are enabled, red's values are what the controls show and what save sends
        // for both colors.
        indSett.idleSettings?.greenParameters?.let{
            if (it.enable == true) {
                // When flash is null, both assignments store false. The rbBlink listener fires on
                // any change and sets period and duty visibility to match.
                rbAlways.isChecked = indSett.idleSettings?.greenParameters?.flash == false
                rbBlink.isChecked = indSett.idleSettings?.greenParameters?.flash == true
                // periodMs 1500 shows "1.5", and 250 shows "0.25". When periodMs is null the Int
                // fallback is used, so the field shows "800" rather than "800.0". The duty label
                // and bar use the same 800 fallback.
                period.setText((indSett.idleSettings?.greenParameters?.periodMs?.toDouble()?.div(1000) ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.idleSettings?.greenParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.idleSettings?.greenParameters?.dutyPercent ?: 800)
            }
        }

        indSett.idleSettings?.redParameters?.let{
            if (it.enable == true) {
                rbAlways.isChecked = indSett.idleSettings?.redParameters?.flash == false
                rbBlink.isChecked = indSett.idleSettings?.redParameters?.flash == true
                period.setText((indSett.idleSettings?.redParameters?.periodMs?.toDouble()?.div(1000) ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.idleSettings?.redParameters?.dutyPercent?:800}%"
                barSkv.progress = (indSett.idleSettings?.redParameters?.dutyPercent ?: 800)
            }
        }

    }

    /**
     * Reaction-on-correct-read panel on the autonomous page. It has LED color, mode, on-time,
     * blink period and duty, plus a buzzer section with enable box, duration, mode, period and
     * duty. All of it is filled from reactionAutonomeReadOk.
     */
    private fun BLOCK_REOK(indSett: IndicateSettings, content2: IndicationContentAutonomBinding) {
        val eoksettings = content2.indicationReactionOncorrectBlock
        val rbCorrGreen = eoksettings.radioButtonCorrGreen
        val rbCorrRed = eoksettings.radioButtonCorrRed
        val rbCorrNo = eoksettings.radioButtonCorrNo
        val period2 = eoksettings.periodS2
        val rbCorrGreenAlways = eoksettings.radioButtonCorrAlways
        val rbCorrGreenBlink = eoksettings.radioButtonCorrBlink
        val period7 = eoksettings.periodS7
        val tvSkv = eoksettings.tv34
        val barSkv = eoksettings.seekBarSkvag5

        // Updates the LED duty label on every progress change, including the programmatic one from
        // the load code below.
        val listenerToSkv5 = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvSkv.text = "Скважность, ${progress}%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
        }
        barSkv.setOnSeekBarChangeListener(listenerToSkv5)

        // Checking "no" hides the LED on-time, mode group, period and duty. Unchecking shows the
        // on-time and mode group, and shows or hides period and duty according to
        // rbCorrGreenBlink.
        rbCorrNo.setOnCheckedChangeListener{rb, checked ->
            if (checked) {
                period2.visibility = View.GONE
                eoksettings.tv22.visibility = View.GONE
                eoksettings.modeIndicationErrGroup.visibility = View.GONE
                eoksettings.tv32.visibility = View.GONE
                period7.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            } else {
                period2.visibility = View.VISIBLE
                eoksettings.tv22.visibility = View.VISIBLE
                eoksettings.modeIndicationErrGroup.visibility = View.VISIBLE
                if (rbCorrGreenBlink.isChecked){
                    eoksettings.tv32.visibility = View.VISIBLE
                    period7.visibility = View.VISIBLE
                    tvSkv.visibility = View.VISIBLE
                    barSkv.visibility = View.VISIBLE
                }
                else {      eoksettings.tv32.visibility = View.GONE
                    period7.visibility = View.GONE
                    tvSkv.visibility = View.GONE
                    barSkv.visibility = View.GONE}
            }
        }
        // Shows period and duty only while blink is checked. It does not look at rbCorrNo.
        rbCorrGreenBlink.setOnCheckedChangeListener{rb, checked ->
            if (checked) {
                eoksettings.tv32.visibility = View.VISIBLE
                period7.visibility = View.VISIBLE
                tvSkv.visibility = View.VISIBLE
                barSkv.visibility = View.VISIBLE
            }
            else {
                eoksettings.tv32.visibility = View.GONE
                period7.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            }
        }

        // Buzzer section of the same panel. Its visibility is driven by checkAudio and rbAudBlink,
        // independently of the LED controls.
        val checkAudio = eoksettings.checkBox6
        val audioSettings = eoksettings.zvuk
        val rbAudAlways = eoksettings.radioButtonAudioAlways
        val rbAudBlink = eoksettings.radioButtonAudioBlink
        val period92 = eoksettings.periodS92
        val tvAudSkv = eoksettings.tv382
        val audBarSkv = eoksettings.seekBarSkvag6

        val listenerToSkv6 = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvAudSkv.text = "Скважность, ${progress}%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
        }
        audBarSkv.setOnSeekBarChangeListener(listenerToSkv6)

        // The enable box governs the whole buzzer section. When it is checked, the blink-only
        // views appear only if rbAudBlink is also checked, so both must hold for the period and
        // duty to show.
        checkAudio.setOnCheckedChangeListener{rb, checked ->
            if (checked) {
                audioSettings.visibility = View.VISIBLE
                eoksettings.tv363.visibility =View.VISIBLE
                eoksettings.modeIndicationErrGroup2.visibility = View.VISIBLE
                if (rbAudBlink.isChecked){
                    eoksettings.tv372.visibility = View.VISIBLE
                    period92.visibility = View.VISIBLE
                    tvAudSkv.visibility = View.VISIBLE
                    audBarSkv.visibility = View.VISIBLE
                }
                else {
                    eoksettings.tv372.visibility = View.GONE
                    period92.visibility = View.GONE
                    tvAudSkv.visibility = View.GONE
                    audBarSkv.visibility = View.GONE}
            }
            else {
                audioSettings.visibility = View.GONE
                eoksettings.modeIndicationErrGroup2.visibility = View.GONE
                eoksettings.tv363.visibility =View.GONE
                eoksettings.tv372.visibility = View.GONE
                period92.visibility = View.GONE
                tvAudSkv.visibility = View.GONE
                audBarSkv.visibility = View.GONE}
        }

        // Requires both blink and an enabled buzzer. With checkAudio unchecked, checking blink
        // keeps the period and duty hidden.
        eoksettings.radioButtonAudioBlink.setOnCheckedChangeListener{rb, checked ->
            if (checked && checkAudio.isChecked) {
                eoksettings.tv372.visibility = View.VISIBLE
                period92.visibility = View.VISIBLE
                tvAudSkv.visibility = View.VISIBLE
                audBarSkv.visibility = View.VISIBLE
            }
            else {
                eoksettings.tv372.visibility = View.GONE
                period92.visibility = View.GONE
                tvAudSkv.visibility = View.GONE
                audBarSkv.visibility = View.GONE
            }
        }



        // As in the other panels, each color radio is checked only for enable == true, and red is
        // applied after green.
        indSett.reactionAutonomeReadOk?.greenParameters?.let{
            if (it.enable == true) {
                rbCorrGreen.isChecked = true
            }
        }
        indSett.reactionAutonomeReadOk?.redParameters?.let{
            if (it.enable == true) {
                rbCorrRed.isChecked = true
            }
        }
        // "No" is chosen only when both enable flags are explicitly false. Null on either side
        // leaves it as it was.
        indSett.reactionAutonomeReadOk?.let{
            if (it.redParameters?.enable == false &&
                it.greenParameters?.enable == false ) {
                rbCorrNo.isChecked = true
            }
        }
        // Written whether or not any color is enabled. ledDurationMs 2000 shows "2.0", and null
        // shows "800".
        val ledDuration = (indSett.reactionAutonomeReadOk?.ledDurationMs?.toDouble()?.div(1000)) ?: 800
        period2.setText(ledDuration.toString())

        // Fills the shared mode, period and duty from green. The red block below overwrites them
        // when red is enabled too.
        indSett.reactionAutonomeReadOk?.greenParameters?.let{
            if (it.enable == true) {
                rbCorrGreenAlways.isChecked = indSett.reactionAutonomeReadOk?.greenParameters?.flash == false
                rbCorrGreenBlink.isChecked = indSett.reactionAutonomeReadOk?.greenParameters?.flash == true
                period7.setText((indSett.reactionAutonomeReadOk?.greenParameters?.periodMs?.toDouble()?.div(1000) ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.reactionAutonomeReadOk?.greenParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.reactionAutonomeReadOk?.greenParameters?.dutyPercent ?: 800)
            }
        }

        indSett.reactionAutonomeReadOk?.redParameters?.let{
            if (it.enable == true) {
                // Despite their names, rbCorrGreenAlways and rbCorrGreenBlink are also the mode
                // radios for red.
                rbCorrGreenAlways.isChecked = indSett.reactionAutonomeReadOk?.redParameters?.flash == false
                rbCorrGreenBlink.isChecked = indSett.reactionAutonomeReadOk?.redParameters?.flash == true
                period7.setText((indSett.reactionAutonomeReadOk?.redParameters?.periodMs?.toDouble()?.div(1000) ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.reactionAutonomeReadOk?.redParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.reactionAutonomeReadOk?.redParameters?.dutyPercent ?: 800)
            }
        }
        // Unlike the LED part, the buzzer values are written unconditionally: enable false or null
        // unchecks the box. The box is set before the mode radios, so the rbAudBlink listener sees
        // the final checkAudio state when it decides visibility.
        val buzzerEnabled = indSett.reactionAutonomeReadOk?.buzzerParameters?.enable == true
        checkAudio.isChecked = buzzerEnabled
        val buzzerDuration = (indSett.reactionAutonomeReadOk?.buzzerDurationMs?.toDouble()?.div(1000)) ?: 800
        audioSettings.setText(buzzerDuration.toString())
        // flash null makes both buzzer mode radios false. flash false selects always, and true
        // selects blink, which then shows period and duty only if the buzzer is enabled.
        val buzzerAlways = indSett.reactionAutonomeReadOk?.buzzerParameters?.flash == false
        rbAudAlways.isChecked = buzzerAlways
        val buzzerBlink = indSett.reactionAutonomeReadOk?.buzzerParameters?.flash == true
        rbAudBlink.isChecked = buzzerBlink
        // periodMs 500 shows "0.5", and null shows "800". The duty label and bar below use the
        // same 800 fallback.
        val buzzerPeriod = (indSett.reactionAutonomeReadOk?.buzzerParameters?.periodMs?.toDouble()?.div(1000) ?: 800)
        period92.setText(buzzerPeriod.toString())
        tvAudSkv.text = "Скважность, ${indSett.reactionAutonomeReadOk?.buzzerParameters?.dutyPercent ?: 800}%"
        audBarSkv.progress = (indSett.reactionAutonomeReadOk?.buzzerParameters?.dutyPercent ?: 800)
    }

    /**
     * Reaction-on-error panel on the common page. It has the same layout logic as BLOCK_REOK but
     * is filled from reactionAutonomeReadError, and its buzzer mode radios are
     * radioButtonErrAlways2 and radioButtonErrBlink2.
     */
    private fun BLOCK_REE(indSett: IndicateSettings, content: IndicationContentCommonBinding) {
        val eesettings = content.indicationReactionOnerrorBlock
        val rbErrGreen = eesettings.radioButtonErrGreen
        val rbErrRed = eesettings.radioButtonErrRed
        val radioButtonErrNo = eesettings.radioButtonErrNo
        val period2 = eesettings.periodS2
        val rbErrGreenAlways = eesettings.radioButtonErrAlways
        val rbErrGreenBlink = eesettings.radioButtonErrBlink
        val period7 = eesettings.periodS7
        val tvSkv = eesettings.tv34
        val barSkv = eesettings.seekBarSkvag5

        // Keeps the LED duty label equal to seekBarSkvag5's progress, for drags and for the load
        // below.
        val listenerToSkv5 = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvSkv.text = "Скважность, ${progress}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/
            }
        }
        barSkv.setOnSeekBarChangeListener(listenerToSkv5)

        // Checking "no" hides every LED control. Unchecking restores the on-time and mode group,
        // and shows period and duty only when rbErrGreenBlink is checked.
        radioButtonErrNo.setOnCheckedChangeListener { rb, checked ->
            if (checked) {
                period2.visibility = View.GONE
                eesettings.tv22.visibility = View.GONE
                eesettings.modeIndicationErrGroup.visibility = View.GONE
                eesettings.tv32.visibility = View.GONE
                period7.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            } else {
                period2.visibility = View.VISIBLE
                eesettings.tv22.visibility = View.VISIBLE
                eesettings.modeIndicationErrGroup.visibility = View.VISIBLE
                if (rbErrGreenBlink.isChecked) {
                    eesettings.tv32.visibility = View.VISIBLE
                    period7.visibility = View.VISIBLE
                    tvSkv.visibility = View.VISIBLE
                    barSkv.visibility = View.VISIBLE
                } else {
                    eesettings.tv32.visibility = View.GONE
                    period7.visibility = View.GONE
                    tvSkv.visibility = View.GONE
                    barSkv.visibility = View.GONE
                }
            }
        }

        // Toggles period and duty with the blink radio alone, regardless of radioButtonErrNo.
        rbErrGreenBlink.setOnCheckedChangeListener { rb, checked ->
            if (checked) {
                eesettings.tv32.visibility = View.VISIBLE
                period7.visibility = View.VISIBLE
                tvSkv.visibility = View.VISIBLE
                barSkv.visibility = View.VISIBLE
            } else {
                eesettings.tv32.visibility = View.GONE
                period7.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            }
        }

        // Buzzer section. Save reads radioButtonErrBlink2 as its flash flag, so these handles must
        // stay in step with the save lambda.
        val checkAudio = eesettings.checkBox6
        val audioSettings = eesettings.zvuk
        val rbAudAlways = eesettings.radioButtonErrAlways2
        val rbAudBlink = eesettings.radioButtonErrBlink2
        val period92 = eesettings.periodS92
        val tvAudSkv = eesettings.tv382
        val audBarSkv = eesettings.seekBarSkvag6

        val listenerToSkv6 = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvAudSkv.text = "Скважность, ${progress}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/
            }
        }
        audBarSkv.setOnSeekBarChangeListener(listenerToSkv6)

        // The enable box shows or hides the whole buzzer section. The blink-only views show only
        // when rbAudBlink is checked as well.
        checkAudio.setOnCheckedChangeListener { rb, checked ->
            if (checked) {
                audioSettings.visibility = View.VISIBLE
                eesettings.tv363.visibility = View.VISIBLE
                eesettings.modeIndicationErrGroup2.visibility = View.VISIBLE
                if (rbAudBlink.isChecked) {
                    eesettings.tv372.visibility = View.VISIBLE
                    period92.visibility = View.VISIBLE
                    tvAudSkv.visibility = View.VISIBLE
                    audBarSkv.visibility = View.VISIBLE
                } else {
                    eesettings.tv372.visibility = View.GONE
                    period92.visibility = View.GONE
                    tvAudSkv.visibility = View.GONE
                    audBarSkv.visibility = View.GONE
                }
            } else {
                audioSettings.visibility = View.GONE
                eesettings.modeIndicationErrGroup2.visibility = View.GONE
                eesettings.tv363.visibility = View.GONE
                eesettings.tv372.visibility = View.GONE
                period92.visibility = View.GONE
                tvAudSkv.visibility = View.GONE
                audBarSkv.visibility = View.GONE
            }
        }

        // Shows the buzzer period and duty only while blink is checked and the buzzer is enabled.
        // Any other combination hides them.
        eesettings.radioButtonErrBlink2.setOnCheckedChangeListener { rb, checked ->
            if (checked && checkAudio.isChecked) {
                eesettings.tv372.visibility = View.VISIBLE
                period92.visibility = View.VISIBLE
                tvAudSkv.visibility = View.VISIBLE
                audBarSkv.visibility = View.VISIBLE
            } else {
                eesettings.tv372.visibility = View.GONE
                period92.visibility = View.GONE
                tvAudSkv.visibility = View.GONE
                audBarSkv.visibility = View.GONE
            }
        }

        // Each color radio is checked only when enable is exactly true. Red is applied second.
        indSett.reactionAutonomeReadError?.greenParameters?.let {
            if (it.enable == true) {
                rbErrGreen.isChecked = true
            }
        }
        indSett.reactionAutonomeReadError?.redParameters?.let {
            if (it.enable == true) {
                rbErrRed.isChecked = true
            }
        }
        // Both flags must be explicitly false for "no" to be selected. A missing flag leaves the
        // current choice.
        indSett.reactionAutonomeReadError?.let {
            if (it.redParameters?.enable == false &&
                it.greenParameters?.enable == false) {
                radioButtonErrNo.isChecked = true
            }
        }
        // The LED on-time is converted from milliseconds to seconds for display: 3000 shows "3.0",
        // and null shows "800".
        val ledDuration =
            (indSett.reactionAutonomeReadError?.ledDurationMs?.toDouble()?.div(1000)) ?: 800
        period2.setText(ledDuration.toString())

        // Loads the shared mode, period and duty from green. The red block below wins when both
        // colors are enabled.
        indSett.reactionAutonomeReadError?.greenParameters?.let {
            if (it.enable == true) {
                rbErrGreenAlways.isChecked = indSett.reactionAutonomeReadError?.greenParameters?.flash == false
                rbErrGreenBlink.isChecked = indSett.reactionAutonomeReadError?.greenParameters?.flash == true
                period7.setText((indSett.reactionAutonomeReadError?.greenParameters?.periodMs?.toDouble()?.div(1000)
                    ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.reactionAutonomeReadError?.greenParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.reactionAutonomeReadError?.greenParameters?.dutyPercent ?: 800)
            }
        }

        // Same fields from red. rbErrGreenAlways and rbErrGreenBlink serve both colors.
        indSett.reactionAutonomeReadError?.redParameters?.let {
            if (it.enable == true) {
                rbErrGreenAlways.isChecked = indSett.reactionAutonomeReadError?.redParameters?.flash == false
                rbErrGreenBlink.isChecked = indSett.reactionAutonomeReadError?.redParameters?.flash == true
                period7.setText((indSett.reactionAutonomeReadError?.redParameters?.periodMs?.toDouble()?.div(1000) ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.reactionAutonomeReadError?.redParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.reactionAutonomeReadError?.redParameters?.dutyPercent?:800)
            }
        }
        // The enable box is written before the mode radios, so the radioButtonErrBlink2 listener
        // sees whether the buzzer is enabled. A missing or false enable leaves the section hidden.
        val buzzerEnabled = indSett.reactionAutonomeReadError?.buzzerParameters?.enable == true
        checkAudio.isChecked = buzzerEnabled
        val buzzerDuration = (indSett.reactionAutonomeReadError?.buzzerDurationMs?.toDouble()?.div(1000)) ?: 800
        audioSettings.setText(buzzerDuration.toString())
        // A null flash clears both buzzer mode radios, and save then sends flash false.
        val buzzerAlways = indSett.reactionAutonomeReadError?.buzzerParameters?.flash == false
        rbAudAlways.isChecked = buzzerAlways
        val buzzerBlink = indSett.reactionAutonomeReadError?.buzzerParameters?.flash == true
        rbAudBlink.isChecked = buzzerBlink
        // periodMs 1200 shows "1.2". A null period shows "800", and a null duty gives the label
        // and bar 800.
        val buzzerPeriod =  (indSett.reactionAutonomeReadError?.buzzerParameters?.periodMs?.toDouble()?.div(1000) ?: 800)
        period92.setText(buzzerPeriod.toString())
        tvAudSkv.text = "Скважность, ${indSett.reactionAutonomeReadError?.buzzerParameters?.dutyPercent ?: 800}%"
        audBarSkv.progress = (indSett.reactionAutonomeReadError?.buzzerParameters?.dutyPercent ?: 800)
    }


    /**
     * Hold panel on the common page. Green and red share one set of mode, period and duty
     * controls, so when both are enabled, red's values, loaded last, are what remain.
     */
    private fun BLOCK_INM(indSett: IndicateSettings, content: IndicationContentCommonBinding) {
        val inmodes = content.indicationInmodeHoldBlock
        val rbHGreen = inmodes.radioButtonGreen
        val rbHRed = inmodes.radioButtonRed
        val rbHNo = inmodes.radioButtonNo
        val rbAlways = inmodes.radioButtonAlways
        val rbBlink = inmodes.radioButtonBlink
        val period = inmodes.periodS
        val tvSkv = inmodes.tv17
        val barSkv = inmodes.seekBarSkvag

        // Keeps the hold duty label equal to the bar's progress, for drags and for the loaded
        // value.
        val listenerToAll = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvSkv.text = "Скважность, ${progress}%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
        }
        barSkv.setOnSeekBarChangeListener(listenerToAll)

        // Checking "no" hides the mode group, period and duty. Unchecking shows the mode group and
        // sets period and duty by the blink radio, hiding them in both directions.
        rbHNo.setOnCheckedChangeListener{rb, checked ->
            if (checked) {
                inmodes.tv13.visibility = View.GONE
                inmodes.modeIndicationGroup.visibility = View.GONE
                inmodes.tv16.visibility = View.GONE
                period.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            } else {
                inmodes.tv13.visibility = View.VISIBLE
                inmodes.modeIndicationGroup.visibility = View.VISIBLE
                if (inmodes.radioButtonBlink.isChecked) {
                    inmodes.tv16.visibility = View.VISIBLE
                    period.visibility = View.VISIBLE
                    tvSkv.visibility = View.VISIBLE
                    barSkv.visibility = View.VISIBLE
                } else {
                    inmodes.tv16.visibility = View.GONE
                    period.visibility = View.GONE
                    tvSkv.visibility = View.GONE
                    barSkv.visibility = View.GONE
                }
            }
        }
        // Shows period and duty only while blink is checked, without regard to rbHNo.
        inmodes.radioButtonBlink.setOnCheckedChangeListener{rb, checked ->
            if (checked) {
                inmodes.tv16.visibility = View.VISIBLE
                period.visibility = View.VISIBLE
                tvSkv.visibility = View.VISIBLE
                barSkv.visibility = View.VISIBLE
            } else {
                inmodes.tv16.visibility = View.GONE
                period.visibility = View.GONE
                tvSkv.visibility = View.GONE
                barSkv.visibility = View.GONE
            }
        }

        // Color radios are checked only for enable == true, green first, then red.
        indSett.holdSettings?.greenParameters?.let {
            if (it.enable == true) {
                rbHGreen.isChecked = true
            }
        }
        indSett.holdSettings?.redParameters?.let {
            if (it.enable == true) {
                rbHRed.isChecked = true
            }
        }
        // Selects "no" only when both flags are explicitly false. Its listener then hides the
        // dependent views.
        indSett.holdSettings?.let {
            if (it.redParameters?.enable == false &&
                it.greenParameters?.enable == false) {
                rbHNo.isChecked = true
            }
        }
        // Fills mode, period and duty from green. periodMs 750 shows "0.75", and null shows "800".
        indSett.holdSettings?.greenParameters?.let {
            if (it.enable == true) {
                rbAlways.isChecked = indSett.holdSettings?.greenParameters?.flash == false
                rbBlink.isChecked = indSett.holdSettings?.greenParameters?.flash == true
                period.setText((indSett.holdSettings?.greenParameters?.periodMs?.toDouble()?.div(1000) ?: 800).toString())
                tvSkv.text = "Скважность, ${indSett.holdSettings?.greenParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.holdSettings?.greenParameters?.dutyPercent?:800)
            }
        }

        // Repeats the load for red. Running after green, it overwrites the shared controls when
        // both colors are enabled.
        indSett.holdSettings?.redParameters?.let {
            if (it.enable == true) {
                rbAlways.isChecked = indSett.holdSettings?.redParameters?.flash == false
                rbBlink.isChecked = indSett.holdSettings?.redParameters?.flash == true
                period.setText(((indSett.holdSettings?.redParameters?.periodMs?.toDouble()?.div(1000) ?: 800)).toString())
                tvSkv.text = "Скважность, ${indSett.holdSettings?.redParameters?.dutyPercent ?: 800}%"
                barSkv.progress = (indSett.holdSettings?.redParameters?.dutyPercent?: 800)
            }
        }
    }

    /**
     * Inflates the root binding and keeps it in the lateinit field that the other methods read.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentInnerSettingsIndicationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the action bar title, starts the settings read and wires the tab switch.
     * requireActivity is cast to AppCompatActivity, which throws ClassCastException under any
     * other host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.title = "Индикация"
        // The tab listener is added after the read request. The callback fills the panels whenever
        // it arrives, independently of the selected tab.
        val tabLayout = binding.tabLayout
// switch to the UI thread before touching any views
        WebSocketManager.wsConnection.getIndicationInfo{
            // Logs the whole received model at debug level before it is applied.
            Timber.d(it.toString())
            // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, so a fill
            // that has not started by then is dropped.
            lifecycleScope.launch(Dispatchers.Main) {
                fillIndicateSettings(it)
            }
        }



        // Position 0 shows the common page and position 1 the autonomous page. Any other position,
        // or a null tab, changes nothing. Before the first selection, visibility is whatever the
        // layout declares.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    binding.fragmentInnerSettingsIndicationAutonom.root.visibility = View.GONE
                    binding.fragmentInnerSettingsIndicationCommon.root.visibility = View.VISIBLE
                }
                if (tab?.position == 1) {
                    binding.fragmentInnerSettingsIndicationAutonom.root.visibility = View.VISIBLE
                    binding.fragmentInnerSettingsIndicationCommon.root.visibility = View.GONE
                }
            }

            // Reselecting the current tab needs no change, since its page is already shown.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                //nothing
            }

            // Nothing to do here, because onTabSelected sets both pages' visibility.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //nothing
            }
        })
    }
    /**
     * Rewrites the volume label with the bar's progress on every change, whether from a drag or
     * from code. It keeps a reference to the TextView for as long as the bar holds the listener.
     */
    private class VolumeLabelListener(private val tvVolume: TextView) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Shows the raw progress followed by "%". The text does not depend on the fromUser
            // flag.
            tvVolume.text = "Громкость, ${progress}%"
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
        override fun onStopTrackingTouch(seekBar: SeekBar?) { /* nothing*/ }
    }
}

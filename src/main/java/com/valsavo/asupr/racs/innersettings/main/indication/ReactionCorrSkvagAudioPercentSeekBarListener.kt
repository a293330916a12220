/*
 * Shows a seek bar's progress as a duty-cycle percentage in the text view passed to the
 * constructor.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class ReactionCorrSkvagAudioPercentSeekBarListener(
    private val reactionCorrSkvagAudioPercentTv: TextView
) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is ignored, so restoring a saved value with setProgress refreshes the label too.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        reactionCorrSkvagAudioPercentTv.text = "Скважность, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

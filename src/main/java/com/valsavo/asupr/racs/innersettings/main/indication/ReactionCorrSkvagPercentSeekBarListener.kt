/*
 * Shows a seek bar's progress as a duty-cycle percentage in the text view passed to the
 * constructor.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class ReactionCorrSkvagPercentSeekBarListener(
    private val reactionCorrSkvagPercentTv: TextView
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Each change rewrites the whole label; progress 75 shows text ending in 75%.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        reactionCorrSkvagPercentTv.text = "Скважность, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

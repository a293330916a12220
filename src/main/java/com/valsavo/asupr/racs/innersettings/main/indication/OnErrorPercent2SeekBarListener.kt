/*
 * Writes a seek bar's progress as a duty-cycle percentage into the text view it was given.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class OnErrorPercent2SeekBarListener(
    private val onErrorPercentTv2: TextView
) : SeekBar.OnSeekBarChangeListener {
    /**
     * The text is rebuilt on every change; progress 60 shows text ending in 60%.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onErrorPercentTv2.text = "Скважность, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

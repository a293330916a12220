/*
 * Mirrors a seek bar's progress into a text view as a duty-cycle percentage.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class HoldPercentSeekBarListener(
    private val holdPercentTv: TextView
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs for user and programmatic changes alike; progress 25 shows text ending in 25%.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        holdPercentTv.text = "Скважность, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

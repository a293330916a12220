/*
 * Keeps one text view showing its seek bar's progress as a duty-cycle percentage.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class OnErrorPercentSeekBarListener(
    private val onErrorPercentTv: TextView
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs for user and programmatic changes; progress 15 gives text ending in 15%.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onErrorPercentTv.text = "Скважность, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

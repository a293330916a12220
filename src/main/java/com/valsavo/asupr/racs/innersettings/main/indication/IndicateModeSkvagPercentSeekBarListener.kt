/*
 * Shows a seek bar's current progress as a duty-cycle percentage in the text view it was built
 * with.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class IndicateModeSkvagPercentSeekBarListener(
    private val indicateModeSkvagPercentTv: TextView
) : SeekBar.OnSeekBarChangeListener {

    /**
     * The label is rebuilt on each change, so progress 0 reads 0% and the bar's max reads max%.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        indicateModeSkvagPercentTv.text = "Скважность, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

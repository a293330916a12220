/*
 * Mirrors a seek bar's progress into a text view as a volume percentage.
 */
package com.valsavo.asupr.racs.innersettings.main.indication

import android.widget.SeekBar
import android.widget.TextView

internal class AudioSignalSeekBarListener(
    private val audioSignalTv: TextView
) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is ignored, so a programmatic setProgress updates the label just as a drag does.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        audioSignalTv.text = "Громкость, $progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

/*
 * A TransformationMethod that returns the source text unchanged and ignores focus changes, so a
 * field using it shows its characters exactly as typed.
 */
package com.valsavo.asupr.utils

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/**
 * Shows the text as it is (a visible password).
 */
class DoNothingTransformation : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? = source

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }
}

package com.valsavo.asupr.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * One-line text field of the forms. setError(true) puts it into its error state (red underline)
 * until setError(false); the text error of TextView stays available as `error`.
 */
class SingleLineEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
    }

    fun setError(error: Boolean) {
        supportBackgroundTintList = if (error) ColorStateList.valueOf(Color.RED) else null
    }
}

/*
 * Builds Snackbars in the default style, or with the error or success background and white text.
 * successWithButton adds a white action on top of the success style. None of them calls show.
 */
package com.valsavo.asupr.view

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars in three colours. duration is a Snackbar.LENGTH_* value (-1 is LENGTH_SHORT); the
 * caller calls show().
 */
object Snack {
    /**
     * Opaque ARGB values. The literals exceed Int.MAX_VALUE, so they are Longs and need toInt,
     * which keeps the same bits.
     */
    private const val COLOR_ERROR = 0xFFD32F2F.toInt()
    private const val COLOR_SUCCESS = 0xFF388E3C.toInt()

    fun default(view: View, text: String, duration: Int): Snackbar =
        Snackbar.make(view, text, duration)

    /**
     * Error and success differ only in their background tint.
     */
    fun error(view: View, text: String, duration: Int): Snackbar =
        Snackbar.make(view, text, duration).setBackgroundTint(COLOR_ERROR).setTextColor(Color.WHITE)

    fun success(view: View, text: String, duration: Int): Snackbar =
        Snackbar.make(view, text, duration).setBackgroundTint(COLOR_SUCCESS).setTextColor(Color.WHITE)

    fun successWithButton(
        view: View,
        text: String,
        buttonText: String,
        action: () -> Unit,
        duration: Int
    ): Snackbar = success(view, text, duration)
        .setActionTextColor(Color.WHITE)
        .setAction(buttonText) { action() }
}

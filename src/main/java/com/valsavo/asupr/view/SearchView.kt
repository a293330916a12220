/*
 * A FrameLayout that inflates search_view into itself and wires the clear button to empty the
 * field. It forwards each text change to the listeners added through addTextChangeListener as a
 * plain String.
 */
package com.valsavo.asupr.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valsavo.asupr.databinding.SearchViewBinding

/**
 * Search field of layout search_view: the cross empties the text, listeners get every new text.
 */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Setting "" fires the text watchers, so listeners also receive the empty string.
        binding.clear.setOnClickListener { binding.search.setText("") }
    }

    fun addTextChangeListener(listener: (String) -> Unit) {
        // Each call adds one more watcher, so every registered listener hears each change.
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as "".
                listener(s?.toString().orEmpty())
            }
        })
    }
}

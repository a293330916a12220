/*
 * Expandable row for a guard profile. When collapsed, only the title and the enabled switch are
 * visible; when expanded, every child of the inflated layout is shown. toggle switches between the
 * two states, and isExpanded records which one was last applied.
 */
package com.valsavo.asupr.racs.innersettings.main.guard_profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.valsavo.asupr.databinding.ItemRacsGuardProfileBinding

class GuardProfileItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Only collapse and expand change the visibility; assigning this field directly does not.
     */
    var isExpanded = false

    /**
     * With attachToParent set to true, the inflated layout becomes part of this view.
     */
    val binding = ItemRacsGuardProfileBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Every new item starts collapsed.
     */
    init {
        collapse()
    }

    fun toggle() {
        if (isExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    fun collapse() {
        isExpanded = false

        // Every other child, including ones added to the layout later, is hidden.
        binding.root.children.forEach { view ->
            view.isVisible = (view == binding.profileTitle || view == binding.profileEnabledSw)
        }
    }

    fun expand() {
        isExpanded = true

        binding.root.children.forEach { view ->
            view.isVisible = true
        }
    }
}

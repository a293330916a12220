/*
 * Feeds the meter screen's pager its fragment pages and tab titles. It starts empty until
 * updateData swaps in a new list and notifies the pager.
 */
package com.valsavo.asupr.ui.meter.status.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valsavo.asupr.App
import com.valsavo.asupr.R

class MeterStatusPagerAdapter(
    private var fragments: List<Fragment>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun updateData(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // Titles depend only on position, so the list must put the info page first and the
            // values page second. Any later page gets an empty title.
            0 -> App.mContext.getString(R.string.info)
            1 -> App.mContext.getString(R.string.values)
            else -> ""
        }
    }
}

/*
 * Serves a given list of page fragments to a ViewPager and picks each title by position, not by
 * fragment.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valsavo.asupr.App
import com.valsavo.asupr.R

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED and the others
 * stay at STARTED.
 */
class UspdSettingsPagerAdapter(
    private var fragments: List<Fragment>, fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun updateData(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Positions 0 to 5 match the order the settings fragment supplies, and any other position gets
     * an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> App.mContext.getString(R.string.info)
        1 -> "LAN"
        2 -> "MQTT"
        3 -> "GSM"
        4 -> App.mContext.getString(R.string.log)
        5 -> App.mContext.getString(R.string.firmware)
        else -> ""
    }
}

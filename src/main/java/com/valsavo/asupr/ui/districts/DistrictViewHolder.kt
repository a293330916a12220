/*
 * Looks up the district name, city text and clickable root frame once for each inflated
 * item_district row, so binding does not repeat the lookups.
 */
package com.valsavo.asupr.ui.districts

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.asupr.R

class DistrictViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val district = view.findViewById<TextView>(R.id.tv_district)
    val city = view.findViewById<TextView>(R.id.tv_city)
    val root = view.findViewById<FrameLayout>(R.id.root)
}

/*
 * Holds the views of one building row, each looked up once by id when the holder is created, so
 * that binding code can set text, progress and visibility for district name, cache state and date,
 * and device counts without repeated findViewById calls.
 */
package com.valsavo.asupr.ui.buildings

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.R

class BuildingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val district: TextView = view.findViewById(R.id.tv_building)
    val root: ConstraintLayout = view.findViewById(R.id.root)
    val cacheBtn: ImageView = view.findViewById(R.id.load_data_btn)
    val progress: ProgressBar = view.findViewById(R.id.load_data_progress)
    val cacheState: TextView = view.findViewById(R.id.cache_state)
    val cacheDate: TextView = view.findViewById(R.id.cache_date)
    val uspdCount: TextView = view.findViewById(R.id.uspd_count)
    val prCount: TextView = view.findViewById(R.id.pr_count)
    val meterCount: TextView = view.findViewById(R.id.meter_count)
    /**
     * Setting visibility on this Group applies it to every view the Group references in the
     * layout.
     */
    val deviceCountGroup: Group = view.findViewById(R.id.device_count_group)
}

/*
 * Shows a list of UiBuilding items as item_building rows. Each item's cacheState string sets the
 * row's label, its colour, and which of the date, device counts, spinner and download button
 * appear. ListAdapter compares each newly submitted list with the last one through DIFF_UTIL: rows
 * match by id and are redrawn when == reports a change. A row tap goes to clickListener. A
 * download tap first switches the row to its loading look, then goes to cacheClick, so the row
 * reacts before any new list is submitted.
 */
package com.valsavo.asupr.ui.buildings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

class BuildingsAdapter(
    val clickListener: (UiBuilding) -> Unit,
    val cacheClick: (UiBuilding) -> Unit,
) :
    ListAdapter<UiBuilding, BuildingViewHolder>(DIFF_UTIL) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
        return BuildingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_building, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        val item = getItem(position)

        holder.district.text = item.address
        // Only buildings with cached data can be opened
        holder.root.setOnClickListener {
            if (item.cacheState == "done" || item.cacheState == "old") clickListener(item)
        }

        // Any state other than the four named ones falls to the not-loaded text. An error state
        // shows the item's own error message when it is non-null.
        holder.cacheState.text = if (item.cacheState == "progress") App.mContext.getString(R.string.going_loading)
        else if (item.cacheState == "old") App.mContext.getString(R.string.not_actual)
        else if (item.cacheState == "done") App.mContext.getString(R.string.loaded)
        else if (item.cacheState == "error") item.error ?: App.mContext.getString(R.string.error)
        else App.mContext.getString(R.string.not_loaded)

        // Only progress, done and old get their own colours; error and every other state share
        // red.
        val color = if (item.cacheState == "progress") R.color.grey_400
        else if (item.cacheState == "done") android.R.color.holo_green_dark
        else if (item.cacheState == "old") android.R.color.holo_orange_dark
        else android.R.color.holo_red_dark
        holder.cacheState.setTextColor(ContextCompat.getColor(holder.itemView.context, color))


        // The date appears only for done or old items with a non-empty cachedAt, and it is
        // appended straight after the prefix text.
        if (item.cacheState in listOf("done", "old") && item.cachedAt.isNotEmpty()) {
            holder.cacheDate.show()
            holder.cacheDate.text = App.mContext.getString(R.string.prefix_loaded) + item.cachedAt
        } else {
            holder.cacheDate.gone()
        }

        if (item.cacheState in listOf("old", "done")) {
            holder.deviceCountGroup.visibility = View.VISIBLE
            // A null count is shown as 0, so a loaded row always shows three numbers.
            holder.uspdCount.text =
                App.mContext.getString(R.string.prefix_uspd) + (item.uspdCount ?: 0)
            holder.prCount.text =
                App.mContext.getString(R.string.prefix_pr) + (item.prCount ?: 0)
            holder.meterCount.text =
                App.mContext.getString(R.string.prefix_meter) + (item.meterCount ?: 0)
        } else {
            holder.deviceCountGroup.visibility = View.GONE
        }

        val suspend = item.cacheState == "progress"
        if (suspend) {
            holder.progress.visibility = View.VISIBLE
            holder.cacheBtn.visibility = View.GONE
        } else {
            holder.progress.visibility = View.GONE
            holder.cacheBtn.visibility = View.VISIBLE
        }

        // This replaces the button visibility set just above. The button needs showDownloadButton
        // as well as a state other than progress.
        holder.cacheBtn.visibility = if (item.showDownloadButton && !suspend) View.VISIBLE else View.GONE
        holder.cacheBtn.setOnClickListener {
            holder.cacheState.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.grey_400
                )
            )
            holder.progress.visibility = View.VISIBLE

            holder.cacheBtn.visibility = View.GONE
            holder.cacheDate.visibility = View.GONE
            holder.deviceCountGroup.visibility = View.GONE
            holder.cacheState.text = App.mContext.getString(R.string.going_loading)
            // The item passed here is the one bound when the listener was set; a later bind
            // replaces the listener.
            cacheClick(item)
        }
    }

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<UiBuilding>() {
            override fun areItemsTheSame(oldItem: UiBuilding, newItem: UiBuilding): Boolean {
                // Matching by id lets a building whose cache state changes update in place rather
                // than being removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UiBuilding, newItem: UiBuilding): Boolean {
                return oldItem == newItem
            }

        }
    }
}

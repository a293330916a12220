/*
 * Binds a list of districts into item_district rows, showing each name and address. A tap on a
 * row's root passes that row's district to the click listener.
 */
package com.valsavo.asupr.ui.districts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.asupr.R
import com.valsavo.asupr.data.ui.UiDistrict

class DistrictsAdapter(val clickListener: (UiDistrict) -> Unit) : RecyclerView.Adapter<DistrictViewHolder>() {

    private var data: List<UiDistrict> = mutableListOf()

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_district, parent, false)
        return DistrictViewHolder(view)
    }

    override fun onBindViewHolder(holder: DistrictViewHolder, position: Int) {
        val item = data[position]
        holder.district.text = item.name
        holder.city.text = item.address
        holder.root.clipToOutline = true
        holder.root.setOnClickListener { clickListener(item) }
    }

    fun updateData(data: List<UiDistrict>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // rows between refreshes; notifyDataSetChanged then rebinds every row.
        this.data = data.toMutableList()
        notifyDataSetChanged()
    }

}

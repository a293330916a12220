/*
 * Shows a mixed list of meter readings, choosing a water, heat or electricity row layout by the
 * runtime class of each item. getItemViewType maps the item class to an int, and
 * onCreateViewHolder inflates the matching layout for that int. onBindViewHolder then casts the
 * item to the type its holder expects, so these three mappings must stay in step.
 */
package com.valsavo.asupr.ui.meter.status.values

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.asupr.R
import com.valsavo.asupr.api.iot.entity.ElectroMeterValue
import com.valsavo.asupr.api.iot.entity.HeatMeterValue
import com.valsavo.asupr.api.iot.entity.MeterValue
import com.valsavo.asupr.api.iot.entity.WaterMeterValue

class MeterValuesAdapter(
    val clickListener: (MeterValue) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: MutableList<MeterValue> = mutableListOf()

    fun updateData(data: List<MeterValue>) {
        // The list is copied, so later changes to the caller's list are not seen until the next
        // call; notifyDataSetChanged then rebinds every row.
        this.data = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any MeterValue subclass other than these three throws IllegalStateException, so adding a
        // reading type needs a new constant, a holder and a branch here.
        return when (data[position]) {
            is WaterMeterValue -> TYPE_WATER_VALUE
            is HeatMeterValue -> TYPE_HEAT_VALUE
            is ElectroMeterValue -> TYPE_ELECTRO_VALUE
            else -> error("Неизвестный тип значения счетчика ${data[position].javaClass.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches row views
        // itself.
        return when (viewType) {
            TYPE_WATER_VALUE -> WaterMeterValueViewHolder(
                inflater.inflate(
                    R.layout.item_water_meter_value,
                    parent,
                    false
                )
            )
            TYPE_HEAT_VALUE -> HeatMeterValueViewHolder(
                inflater.inflate(
                    R.layout.item_heat_meter_value,
                    parent,
                    false
                )
            )
            TYPE_ELECTRO_VALUE -> ElectroMeterValueViewHolder(
                inflater.inflate(
                    R.layout.item_electro_meter_value,
                    parent,
                    false
                )
            )
            else -> error("Неизвестный тип значения счетчика $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // A holder that matches none of the branches is left unbound; the casts cannot fail as
        // long as getItemViewType and onCreateViewHolder pair each class with its own holder.
        when (holder) {
            is WaterMeterValueViewHolder -> holder.bind(item as WaterMeterValue)
            is ElectroMeterValueViewHolder -> holder.bind(item as ElectroMeterValue)
            is HeatMeterValueViewHolder -> holder.bind(item as HeatMeterValue)
        }
    }

    companion object {
        /**
         * The values only need to be distinct, because they are matched against the results of
         * getItemViewType.
         */
        private const val TYPE_WATER_VALUE = 1
        private const val TYPE_HEAT_VALUE = 2
        private const val TYPE_ELECTRO_VALUE = 3
    }
}

/*
 * Renders one heat meter reading into a list row. Volume, heat and cold energy sums, inlet and
 * outlet temperatures, and battery state are each shown only when their value is non-null. Labels
 * come from string resources through App.mContext, while some units such as м³, ℃ and % are
 * written inline. The date row is filled on every bind.
 */
package com.valsavo.asupr.ui.meter.status.values

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.api.iot.entity.HeatMeterValue
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

class HeatMeterValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val volume = view.findViewById<TextView>(R.id.volume)
    val eSumHeat = view.findViewById<TextView>(R.id.e_sum_heat)
    val eSumCold = view.findViewById<TextView>(R.id.e_sum_cold)
    val tempIn = view.findViewById<TextView>(R.id.temp_in)
    val tempOut = view.findViewById<TextView>(R.id.temp_out)
    val batteryCharge = view.findViewById<TextView>(R.id.battery_charge)
    val batteryVoltage = view.findViewById<TextView>(R.id.battery_voltage)
    val createdAt = view.findViewById<TextView>(R.id.created_at)
    val root = view.findViewById<LinearLayout>(R.id.root)

    fun bind(item: HeatMeterValue) {
        // Calling show on the non-null branch undoes a gone left behind by an earlier item bound
        // to this recycled holder.
        if (item.volume == null) volume!!.gone() else {
            volume!!.show()
            // With volume = 3.2 the row reads the stored_capacity string followed by "3.2 м³"; the
            // unit is a literal, not a resource, so it does not change with locale.
            volume.text = App.mContext.getString(R.string.stored_capacity) + "${item.volume} м³"
        }
        if (item.eSumHeat == null) eSumHeat!!.gone() else {
            eSumHeat!!.show()
            eSumHeat.text =
                App.mContext.getString(R.string.summ_energy_of_heat) + "${item.eSumHeat}${App.mContext.getString(R.string.postfix_gkall)}"
        }
        if (item.eSumCold == null) eSumCold!!.gone() else {
            eSumCold!!.show()
            eSumCold.text =
                App.mContext.getString(R.string.summ_energy_of_freeze) + "${item.eSumCold}${App.mContext.getString(R.string.postfix_gkall)}"
        }
        if (item.tempIn == null) tempIn!!.gone() else {
            tempIn!!.show()
            // The temperature is appended as received with " ℃"; no rounding or unit conversion is
            // applied.
            tempIn.text = App.mContext.getString(R.string.temp_on_input) + "${item.tempIn} ℃"
        }
        if (item.tempOut == null) tempOut!!.gone() else {
            tempOut!!.show()
            tempOut.text =
                App.mContext.getString(R.string.temp_on_output) + "${item.tempOut} ℃"
        }
        if (item.batteryCharge == null) batteryCharge!!.gone() else {
            batteryCharge!!.show()
            batteryCharge.text =
                App.mContext.getString(R.string.batt_charge) + "${item.batteryCharge}%"
        }
        if (item.batteryVoltage == null) batteryVoltage!!.gone() else {
            batteryVoltage!!.show()
            batteryVoltage.text =
                App.mContext.getString(R.string.prefix_voltage_batt) + "${item.batteryVoltage}" + App.mContext.getString(R.string.postfix_watt)
        }
        // This runs on every bind, so the date row is never hidden.
        createdAt.text =
            App.mContext.getString(R.string.prefix_date) + Formatter.formatAppDate(item.createdAt)
    }
}

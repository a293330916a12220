/*
 * Renders one electricity reading into a list row. Tariff readings T1–T4, frequency and voltage
 * are each hidden when null and otherwise shown with label and unit text from string resources.
 * The date line is set on every bind. Views are looked up once per holder and reused each time
 * bind runs for a recycled row.
 */
package com.valsavo.asupr.ui.meter.status.values

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.api.iot.entity.ElectroMeterValue
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

class ElectroMeterValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * findViewById returns platform types, so the !! checks in bind throw NullPointerException if
     * the inflated layout lacks one of these ids.
     */
    val t1 = view.findViewById<TextView>(R.id.t1_value)
    val t2 = view.findViewById<TextView>(R.id.t2_value)
    val t3 = view.findViewById<TextView>(R.id.t3_value)
    val t4 = view.findViewById<TextView>(R.id.t4_value)
    val voltage = view.findViewById<TextView>(R.id.meter_voltage)
    val frequency = view.findViewById<TextView>(R.id.meter_frequency)
    val createdAt = view.findViewById<TextView>(R.id.created_at)
    val root = view.findViewById<LinearLayout>(R.id.root)

    fun bind(item: ElectroMeterValue) {
        // The non-null branch must call show, because a recycled holder may still be gone from an
        // earlier item; for example, t1 = 12.5 gives "T1: 12.5" followed by the suffix_kvtch
        // string.
        if (item.t1 == null) t1!!.gone() else {
            t1!!.show()
            t1.text = "T1: ${item.t1}${App.mContext.getString(R.string.suffix_kvtch)}"
        }
        if (item.t2 == null) t2!!.gone() else {
            t2!!.show()
            t2.text = "T2: ${item.t2}${App.mContext.getString(R.string.suffix_kvtch)}"
        }
        if (item.t3 == null) t3!!.gone() else {
            t3!!.show()
            t3.text = "T3: ${item.t3}${App.mContext.getString(R.string.suffix_kvtch)}"
        }
        if (item.t4 == null) t4!!.gone() else {
            t4!!.show()
            t4.text = "T4: ${item.t4}${App.mContext.getString(R.string.suffix_kvtch)}"
        }
        if (item.frequency == null) frequency!!.gone() else {
            frequency!!.show()
            // The text is built as the prefix_freq string, then the raw value, then the suffix_gc
            // string, with no rounding or formatting of the number.
            frequency.text =
                App.mContext.getString(R.string.prefix_freq) + "${item.frequency}" + App.mContext.getString(R.string.suffix_gc)
        }

        if (item.voltage == null) voltage!!.gone() else {
            voltage!!.show()
            // Voltage uses the postfix_watt string as its suffix; the value is printed as
            // received.
            voltage.text =
                App.mContext.getString(R.string.prefix_voltage) + "${item.voltage}" + App.mContext.getString(R.string.postfix_watt)
        }

        // This field has no null check, so the date row is never hidden, and createdAt goes
        // straight to Formatter.formatAppDate.
        createdAt.text = App.mContext.getString(R.string.prefix_date) + Formatter.formatAppDate(item.createdAt)

    }
}

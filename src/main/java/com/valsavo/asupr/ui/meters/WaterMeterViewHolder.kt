/*
 * Holds the views of one meter row in a RecyclerView list and fills in its reading block from a
 * MeterValue. setValue picks the display by reading variant: water and heat show one total with a
 * unit, electricity shows up to four tariff lines, and null hides the whole block. The other views
 * are looked up here and left for other code to fill.
 */
package com.valsavo.asupr.ui.meters

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.module.meter.MeterValue
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

class WaterMeterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each view is looked up once when the holder is created; the pipe field is bound to the view
     * with id etc.
     */
    val type = view.findViewById<TextView>(R.id.type)
    val serial = view.findViewById<TextView>(R.id.serial)
    val pipe = view.findViewById<TextView>(R.id.etc)
    val root = view.findViewById<FrameLayout>(R.id.root)
    val editIcon = view.findViewById<ImageView>(R.id.edit)
    val status = view.findViewById<TextView>(R.id.status)
    val value = view.findViewById<TextView>(R.id.value)
    val t1 = view.findViewById<TextView>(R.id.t1)
    val t2 = view.findViewById<TextView>(R.id.t2)
    val t3 = view.findViewById<TextView>(R.id.t3)
    val t4 = view.findViewById<TextView>(R.id.t4)
    val createdAt = view.findViewById<TextView>(R.id.created_at)
    val receivedAt = view.findViewById<TextView>(R.id.received_at)

    /**
     * Every branch sets the visibility of all seven reading views, so a recycled holder never
     * keeps a line shown for the meter it displayed before. The type, serial, pipe, status, edit
     * and root views are not touched here.
     */
    fun setValue(meterValue: MeterValue?) {
        when (meterValue) {
            null -> {
                value.gone()
                t1.gone()
                t2.gone()
                t3.gone()
                t4.gone()
                createdAt.gone()
                receivedAt.gone()
            }
            is MeterValue.Water -> {
                // The text is the curr_values string followed by the number and a literal unit, so
                // value 12.5 gives that prefix plus "12.5 м³".
                value.text =
                    "${App.mContext.getString(R.string.curr_values)}${meterValue.value} м³"
                value.show()
                t1.gone()
                t2.gone()
                t3.gone()
                t4.gone()
                createdAt.text = App.mContext.getString(R.string.time_of_value) +
                        Formatter.formatAppDate(meterValue.createdAt)
                createdAt.show()
                receivedAt.text = App.mContext.getString(R.string.time_of_update) +
                        Formatter.formatAppDate(meterValue.receivedAt)
                receivedAt.show()
            }
            is MeterValue.Heat -> {
                value.text =
                    "${App.mContext.getString(R.string.curr_values)}${meterValue.value} ГКал"
                value.show()
                t1.gone()
                t2.gone()
                t3.gone()
                t4.gone()
                createdAt.text = App.mContext.getString(R.string.time_of_value) +
                        Formatter.formatAppDate(meterValue.createdAt)
                createdAt.show()
                receivedAt.text = App.mContext.getString(R.string.time_of_update) +
                        Formatter.formatAppDate(meterValue.receivedAt)
                receivedAt.show()
            }

            is MeterValue.Electro -> {
                // The single total is hidden and each tariff line appears only when its value is
                // present. Example: t1 = 100, t2 = null, t3 = null, t4 = 5 shows "T1: 100" and
                // "T4: 5", each followed by the kvtch string, and hides T2 and T3.
                value.gone()
                if (meterValue.t1 != null) {
                    t1.text = "T1: ${meterValue.t1}${App.mContext.getString(R.string.kvtch)}"
                    t1.show()
                } else {
                    t1.gone()
                }
                if (meterValue.t2 != null) {
                    t2.text = "T2: ${meterValue.t2}${App.mContext.getString(R.string.kvtch)}"
                    t2.show()
                } else {
                    t2.gone()
                }
                if (meterValue.t3 != null) {
                    t3.text = "T3: ${meterValue.t3}${App.mContext.getString(R.string.kvtch)}"
                    t3.show()
                } else {
                    t3.gone()
                }
                if (meterValue.t4 != null) {
                    t4.text = "T4: ${meterValue.t4}${App.mContext.getString(R.string.kvtch)}"
                    t4.show()
                } else {
                    t4.gone()
                }
                // Both timestamps go through Formatter.formatAppDate and get their own string
                // resource as a prefix, as in the water and heat cases.
                createdAt.text = App.mContext.getString(R.string.time_of_value) +
                        Formatter.formatAppDate(meterValue.createdAt)
                createdAt.show()
                receivedAt.text = App.mContext.getString(R.string.time_of_update) +
                        Formatter.formatAppDate(meterValue.receivedAt)
                receivedAt.show()
            }
        }
    }
}

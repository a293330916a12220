/*
 * Renders a list of stick meter events in a RecyclerView, with one row layout per event subtype.
 * Rows are built by two adapter delegates: a full status row for EventStatus and a short row for
 * EventStatusShort. New lists are diffed off the main thread through the shared DIFF_CALLBACK. An
 * item matches a row only when it has the same subtype and serial number. Its row is rebound only
 * when a field that callback compares has changed.
 */
package com.valsavo.asupr.ui.stick.values

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valsavo.asupr.R
import com.valsavo.asupr.module.stick.ax.entity.Event
import com.valsavo.asupr.module.stick.ax.entity.EventStatus
import com.valsavo.asupr.module.stick.ax.entity.EventStatusShort
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

/**
 * Lists are handed over through the inherited differ, not by changing items in place, because the
 * diff compares the old and new snapshots.
 */
class StickMeterValuesAdapter :
    AsyncListDifferDelegationAdapter<Event>(DIFF_CALLBACK) {

    /**
     * Each delegate claims only items of its own subtype, so an Event of any other type has no
     * delegate to render it.
     */
    init {
        delegatesManager
            .addDelegate(statusEvent())
            .addDelegate(statusShortEvent())
    }

    companion object {

        /**
         * The same callback instance is shared by every adapter created from this class.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Event> =
            object : DiffUtil.ItemCallback<Event>() {
                // Identity is the serial number within one subtype: a full and a short event with
                // the same serial are different items, so a switch between them animates as a
                // removal plus an insertion.
                override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean =
                    when {
                        oldItem is EventStatus &&
                            newItem is EventStatus ->
                            oldItem.serialNumber == newItem.serialNumber
                        oldItem is EventStatusShort &&
                            newItem is EventStatusShort ->
                            oldItem.serialNumber == newItem.serialNumber
                        else -> false
                    }

                // Reached only after areItemsTheSame is true, so the serial numbers already match
                // and are not compared again.
                override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean =
                    when {
                        oldItem is EventStatus &&
                            newItem is EventStatus ->
                            oldItem.magneticAlarmed == newItem.magneticAlarmed &&
                            oldItem.tampered == newItem.tampered &&
                            oldItem.batteryCharge == newItem.batteryCharge &&
                            oldItem.batteryVoltage == newItem.batteryVoltage &&
                            oldItem.createdAt == newItem.createdAt &&
                            oldItem.timestamp == newItem.timestamp &&
                            oldItem.value == newItem.value &&
                            oldItem.version == newItem.version

                        // Only value and timestamp are compared because the short row shows just
                        // these besides the serial.
                        oldItem is EventStatusShort &&
                            newItem is EventStatusShort ->
                            oldItem.value == newItem.value &&
                            oldItem.timestamp == newItem.timestamp

                        else -> false
                    }
            }

        /**
         * The view lookups run once per created view holder, and bind runs for every item shown in
         * that holder.
         */
        fun statusEvent(): AdapterDelegate<List<Event>> =
            adapterDelegate<EventStatus, Event>(R.layout.item_hid_value) {
                val serial: TextView = findViewById(R.id.serial)
                val value: TextView = findViewById(R.id.value)
                val magneticAlarmed: TextView = findViewById(R.id.magnetic_alarmed)
                val tampered: TextView = findViewById(R.id.tampered)
                val batteryCharge: TextView = findViewById(R.id.battery_charge)
                val batteryVoltage: TextView = findViewById(R.id.battery_voltage)
                val createdAt: TextView = findViewById(R.id.created_at)
                val root: FrameLayout = findViewById(R.id.root)
                val version: TextView = findViewById(R.id.version)

                // Every view is set on each bind because holders are recycled between items and
                // would otherwise keep the previous item's text.
                bind {
                    serial.text = context.getString(R.string.prefix_serial_number) + item.serialNumber
                    value.text = String.format(context.getString(R.string.last_value), item.value)
                    batteryCharge.text = context.getString(R.string.batt_charge) + item.batteryCharge + "%"
                    batteryVoltage.text = context.getString(R.string.prefix_voltage_batt) + item.batteryVoltage + " В"
                    // The date row is made visible again on every bind.
                    createdAt.show()
                    createdAt.text = context.getString(R.string.prefix_date) + Formatter.formatAppDate(item.timestamp)
                    version.text = item.version

                    // Both branches are needed, since a recycled holder may still show the flag
                    // from an earlier item.
                    if (item.tampered) {
                        tampered.show()
                    } else {
                        tampered.gone()
                    }
                    if (item.magneticAlarmed) {
                        magneticAlarmed.show()
                    } else {
                        magneticAlarmed.gone()
                    }
                }
            }

        /**
         * Binds only the serial, the last value and the date, using the compact layout.
         */
        fun statusShortEvent(): AdapterDelegate<List<Event>> =
            adapterDelegate<EventStatusShort, Event>(R.layout.item_hid_value_short) {
                val serial: TextView = findViewById(R.id.serial)
                val value: TextView = findViewById(R.id.value)
                val createdAt: TextView = findViewById(R.id.created_at)
                val root: FrameLayout = findViewById(R.id.root)

                bind {
                    serial.text = context.getString(R.string.prefix_serial_number) + item.serialNumber
                    value.text = String.format(context.getString(R.string.last_value), item.value)
                    createdAt.show()
                    createdAt.text = context.getString(R.string.prefix_date) + Formatter.formatAppDate(item.timestamp)
                }
            }
    }
}

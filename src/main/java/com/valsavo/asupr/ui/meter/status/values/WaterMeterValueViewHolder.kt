/*
 * Fills one list row with a water meter reading: the volume, optional battery charge and voltage,
 * the creation date, and the tamper and magnetic alarms with their times. The view references are
 * looked up once when the holder is built. bind then sets the visibility of each optional field on
 * every call. RecyclerView reuses holders, so without this a row would keep lines that were shown
 * for an earlier reading.
 */
package com.valsavo.asupr.ui.meter.status.values

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.api.iot.entity.WaterMeterValue
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

/**
 * Обертка для хранения ссылки на View. Используется для RecyclerView.
 */
class WaterMeterValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val value: TextView = view.findViewById(R.id.value)
    val magneticAlarmed : TextView = view.findViewById(R.id.magnetic_alarmed)
    val magneticAlarmedAt : TextView = view.findViewById(R.id.magnetic_alarmed_at)
    val trampered : TextView = view.findViewById(R.id.trampered)
    val tramperedAt : TextView = view.findViewById(R.id.trampered_at)
    val batteryCharge: TextView = view.findViewById(R.id.battery_charge)
    val batteryVoltage: TextView = view.findViewById(R.id.battery_voltage)
    val createdAt: TextView = view.findViewById(R.id.created_at)
    val root: FrameLayout = view.findViewById(R.id.root)

    fun bind(element: WaterMeterValue) {
        // Uses three decimals and the default locale, so 12.5 becomes "12.500 м³", or "12,500 м³"
        // where the locale uses a decimal comma.
        value.text = String.format("%.3f м³", element.value)
        if(element.batteryCharge == null) {
            batteryCharge.gone()
        } else {
            batteryCharge.show()
            // A null charge hides the line. Otherwise the prefix string is joined with the raw
            // number and a percent sign, so 87 gives the prefix followed by "87%".
            batteryCharge.text = App.mContext.getString(R.string.batt_charge) + element.batteryCharge + "%"
        }
        if(element.batteryVoltage == null) {
            batteryVoltage.gone()
        } else {
            batteryVoltage.show()
            // Same rule as the charge line, with the raw voltage followed by " В".
            batteryVoltage.text = App.mContext.getString(R.string.prefix_voltage_batt) +
                    element.batteryVoltage + " В"
        }
        // The creation date is always shown, formatted with Formatter.formatAppDate.
        createdAt.show()
        createdAt.text = App.mContext.getString(R.string.prefix_date) +
                Formatter.formatAppDate(element.createdAt)

        // Only the value 1 counts as tampered; any other value hides both the label and the time.
        // tramperedAt is shown first, then hidden again when no time is known.
        if(element.tampered == 1) {
            trampered.show()
            tramperedAt.show()
            if(element.tamperedAt == null) {
                tramperedAt.gone()
            } else {
                tramperedAt.show()
                tramperedAt.text = Formatter.formatAppDate(element.tamperedAt)
            }
        } else {
            trampered.gone()
            tramperedAt.gone()
        }
        // The magnetic alarm follows the same rule as the tamper block: only 1 shows it, and a
        // null time hides magneticAlarmedAt.
        if(element.magneticAlarmed == 1) {
            magneticAlarmed.show()
            magneticAlarmedAt.show()
            if(element.magneticAlarmedAt == null) {
                magneticAlarmedAt.gone()
            } else {
                magneticAlarmedAt.show()
                magneticAlarmedAt.text = Formatter.formatAppDate(element.magneticAlarmedAt)
            }
        } else {
            magneticAlarmed.gone()
            magneticAlarmedAt.gone()
        }
    }
}

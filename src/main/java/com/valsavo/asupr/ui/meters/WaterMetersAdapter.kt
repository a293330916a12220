/*
 * Fills a RecyclerView with meter rows. updateData replaces the list with a copy sorted by
 * pipeIdentifier and then redraws every row. onBindViewHolder fills each row from the UiMeter at
 * its position: a coloured type label, a pipe line hidden for "electro" meters, a serial number, a
 * coloured upload status and the reading passed to the holder's setValue. A tap on the edit icon
 * passes that row's meter to clickListener.
 */
package com.valsavo.asupr.ui.meters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.data.ui.UiMeter

class WaterMetersAdapter(
        val clickListener: (value: UiMeter) -> Unit
) : RecyclerView.Adapter<WaterMeterViewHolder>() {

    /**
     * Holds the adapter's own copy, so sorting never changes the caller's list. Each updateData
     * call replaces it.
     */
    private var data = mutableListOf<UiMeter>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterMeterViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cached_device, parent, false)
        return WaterMeterViewHolder(view)
    }

    fun updateData(data: List<UiMeter>) {
        this.data = data.toMutableList()
        // Lists of zero or one item skip sorting. sortBy is stable, so meters with equal
        // pipeIdentifier keep their input order.
        if (this.data.count() > 1)
            this.data.sortBy { it.pipeIdentifier }
        // Rebinds every row, because the new list may differ in both content and order.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WaterMeterViewHolder, position: Int) {
        val device = data[position]
        holder.type.text = getTypeText(holder.itemView.context, device)
        // Visibility is set in both branches because a recycled holder still has the state of the
        // meter it showed before.
        if (device.kind == "electro") {
            holder.pipe.visibility = View.GONE
        } else {
            holder.pipe.visibility = View.VISIBLE
            holder.pipe.text = "${App.mContext.getString(R.string.identif_pipe_stoyak)}${device.pipeIdentifier}"
        }
        holder.serial.text = "${App.mContext.getString(R.string.prefix_serial_number)}${device.serialNumber}"
        setStatus(holder.itemView.context, holder.status, device.status)
        // Cuts the row's children to the outline of the root view's background.
        holder.root.clipToOutline = true
        // Each bind sets a new listener that captures this row's meter. It replaces any listener
        // left on a recycled view.
        holder.editIcon.setOnClickListener {
            clickListener.invoke(device)
        }
        holder.setValue(device.value)
    }

    private fun setStatus(context: Context, status: TextView, uploadStatus: String?) {
        // Any other value, including null, leaves the text and colour from the meter this recycled
        // view showed before.
        when (uploadStatus) {
            "uploaded" -> {
                status.text = App.mContext.getString(R.string.actual)
                status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_dark))
            }
            "need_upload" -> {
                status.text = App.mContext.getString(R.string.need_loading)
                status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_orange_dark))
            }
            "uploading" -> {
                status.text = App.mContext.getString(R.string.loading)
                status.setTextColor(ContextCompat.getColor(context, R.color.grey_400))
            }
            "error" -> {
                status.text = App.mContext.getString(R.string.error)
                status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
            }
        }
    }

    private fun getTypeText(context: Context, meter: UiMeter): SpannableStringBuilder {
        val text: String
        val color: Int

        // An unknown kind is shown as its raw string in white. A null kind gives an empty type
        // text.
        when (meter.kind) {
            "cold" -> {
                text = context.getString(R.string.hvs)
                color = ContextCompat.getColor(context, R.color.textColorBlue)
            }
            "hot" -> {
                text = context.getString(R.string.gvs)
                color = ContextCompat.getColor(context, R.color.redText)
            }
            "heat" -> {
                text = context.getString(R.string.st)
                color = ContextCompat.getColor(context, android.R.color.holo_green_light)
            }
            "electro" -> {
                text = context.getString(R.string.el)
                color = ContextCompat.getColor(context, android.R.color.holo_orange_light)
            }
            else -> {
                text = meter.kind ?: ""
                color = ContextCompat.getColor(context, R.color.white)
            }
        }

        val spannableBuilder = SpannableStringBuilder()

        // Тип ИПУ
        spannableBuilder.append(
            if (meter.area == "imd") {
                context.getString(R.string.type_meter_individual)
            }
            else context.getString(R.string.type_meter_housing)
        )

        val foregroundColorSpan = ForegroundColorSpan(color)

        // Only the kind text after the prefix is coloured. For example, a 4-character prefix
        // followed by 3 characters of text gives a span from 4 to 7.
        val foregroundStart = spannableBuilder.length
        spannableBuilder.append(text)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour and text
        // appended at its end does not.
        spannableBuilder.setSpan(foregroundColorSpan, foregroundStart, spannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannableBuilder
    }
}

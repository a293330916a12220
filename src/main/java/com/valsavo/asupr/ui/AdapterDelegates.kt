/*
 * Defines the list-item renderers for a RecyclerView whose items are all UiItem subtypes:
 * entrances, floors, apartments, cached PR and USPD devices, section titles, bkfn entries, clients
 * and Bluetooth devices. Each function returns an AdapterDelegates DSL delegate tied to one item
 * class and one layout. The outer block runs once per created view holder to look up its views,
 * and the bind block runs on every (re)binding to fill them from the current item. Clicks are
 * passed back to the caller through the supplied lambda, and the two device delegates share the
 * private setStatus helper to show upload state.
 */
package com.valsavo.asupr.ui

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valsavo.asupr.R
import com.valsavo.asupr.data.ui.UiApartment
import com.valsavo.asupr.module.uspd.devices.UiBluetoothDevice
import com.valsavo.asupr.ui.client.UiClient
import com.valsavo.asupr.ui.entrances.UiEntrance
import com.valsavo.asupr.ui.floors.UiFloor
import com.valsavo.asupr.ui.pr.editor.UiPr
import com.valsavo.asupr.ui.uspd.editor.UiUspd
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show

/**
 * The view lookups happen once per holder, while bind runs for each item shown, so the click
 * listener is replaced on every bind to report the entrance now bound.
 */
fun entranceDelegate(clickListener: (UiEntrance) -> Unit) = adapterDelegate<UiEntrance, UiItem>(R.layout.item_entrance) {

    val tvEntrance = findViewById<TextView>(R.id.tv_entrance)
    val root = findViewById<LinearLayout>(R.id.item)

    bind {
        tvEntrance.text = item.name
        root.setOnClickListener { clickListener(item) }
    }
}

fun floorDelegate(clickListener: (UiFloor) -> Unit) = adapterDelegate<UiFloor, UiItem>(R.layout.item_floor) {

    val tvFloor = findViewById<TextView>(R.id.tv_floor)
    val root = findViewById<LinearLayout>(R.id.item)

    bind {
        tvFloor.text = item.name
        root.setOnClickListener { clickListener(item) }
    }
}

fun apartmentDelegate(clickListener: (UiApartment) -> Unit) = adapterDelegate<UiApartment, UiItem>(R.layout.item_apartment) {

    val tvNumber = findViewById<TextView>(R.id.tv_number)
    val root = findViewById<LinearLayout>(R.id.item)

    bind {
        tvNumber.text = item.number
        root.setOnClickListener { clickListener(item) }
    }
}

/**
 * PR and USPD rows share the item_cached_device layout and differ only in the type label string.
 */
fun prDelegate(clickListener: (UiPr) -> Unit) = adapterDelegate<UiPr, UiItem>(R.layout.item_cached_device) {

    val tvType = findViewById<TextView>(R.id.type)
    val tvSerial = findViewById<TextView>(R.id.serial)
    val tvEtc = findViewById<TextView>(R.id.etc)
    val tvStatus = findViewById<TextView>(R.id.status)
    val ivEdit = findViewById<ImageView>(R.id.edit)

    bind {
        // Only the edit icon reacts to clicks; the rest of the row does not call clickListener.
        ivEdit.setOnClickListener { clickListener(item) }

        tvType.text = context.getString(R.string.pr_type)
        tvSerial.text = item.serialNumber
        // Holders are recycled, so show() must run before the text is set; otherwise a row
        // previously hidden for an item with an empty place would stay hidden.
        if (item.place.isEmpty()) tvEtc.gone() else {
            tvEtc.show()
            tvEtc.text = item.place
        }
        // Colour and text come from the upload status string; see setStatus for the accepted
        // values.
        setStatus(context, tvStatus, item.status)
    }
}

/**
 * Mirrors prDelegate except for the uspd_type label.
 */
fun uspdDelegate(clickListener: (UiUspd) -> Unit) = adapterDelegate<UiUspd, UiItem>(R.layout.item_cached_device) {

    val tvType = findViewById<TextView>(R.id.type)
    val tvSerial = findViewById<TextView>(R.id.serial)
    val tvEtc = findViewById<TextView>(R.id.etc)
    val tvStatus = findViewById<TextView>(R.id.status)
    val ivEdit = findViewById<ImageView>(R.id.edit)

    bind {
        ivEdit.setOnClickListener { clickListener(item) }
        tvType.text = context.getString(R.string.uspd_type)
        tvSerial.text = item.serialNumber
        if (item.place.isEmpty()) tvEtc.gone()
        else {
            tvEtc.show()
            tvEtc.text = item.place
        }
        setStatus(context, tvStatus, item.status)
    }
}

/**
 * Title rows carry no click handling; they only display the title text.
 */
fun titleDelegate() = adapterDelegate<UiTitle, UiItem>(R.layout.item_title) {

    val tvTitle = findViewById<TextView>(R.id.title)

    bind {
        tvTitle.text = item.title
    }
}

fun bkfnDelegate(clickListener: (UiBkfn) -> Unit) = adapterDelegate<UiBkfn, UiItem>(R.layout.item_bkfn) {

    val tvNumber = findViewById<TextView>(R.id.tv_number)
    val root = findViewById<LinearLayout>(R.id.item)

    // Registered once at holder creation rather than in bind, but the lambda reads item only when
    // clicked, so it still reports the item bound at that moment.
    root.setOnClickListener { clickListener(item) }

    bind {
        tvNumber.text = item.name
    }
}

fun clientDelegate(clickListener: (UiClient) -> Unit) = adapterDelegate<UiClient, UiItem>(R.layout.item_client) {

    val tvClientName = findViewById<TextView>(R.id.client_name)
    val root = findViewById<LinearLayout>(R.id.client_item)

    bind {
        tvClientName.text = item.name
        root.setOnClickListener { clickListener(item) }
    }
}

fun bluetoothDeviceDelegate(clickListener: (UiBluetoothDevice) -> Unit) =
    adapterDelegate<UiBluetoothDevice, UiItem>(R.layout.item_bluetooth_device) {

        val root = findViewById<ConstraintLayout>(R.id.root)
        val tvName = findViewById<TextView>(R.id.name)
        val tvMac = findViewById<TextView>(R.id.mac)

        bind {
            // A device without a name shows only its MAC address; the name view is shown again
            // when a later item has one.
            if (item.name == null) tvName.gone() else {
                tvName.show()
                tvName.text = item.name
            }
            tvMac.text = item.mac
            root.setOnClickListener { clickListener(item) }
        }
    }

/**
 * Sets the status label's text and colour from an upload-state string, e.g. "uploading" gives the
 * loading string in grey_400.
 */
private fun setStatus(context: Context, status: TextView, uploadStatus: String) {
    // Matching is exact and case-sensitive; any other value leaves the view's current text and
    // colour untouched.
    when (uploadStatus) {
        "need_upload" -> {
            status.text = context.getString(R.string.need_loading)
            status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_orange_dark))
        }
        "error" -> {
            status.text = context.getString(R.string.error)
            status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
        }
        "uploading" -> {
            status.text = context.getString(R.string.loading)
            status.setTextColor(ContextCompat.getColor(context, R.color.grey_400))
        }
        "uploaded" -> {
            status.text = context.getString(R.string.actual)
            status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_dark))
        }
    }
}

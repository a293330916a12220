/*
 * Builds two AdapterDelegates for a list of UiItem, one rendering mDNS devices and one rendering
 * Wi-Fi networks, so both can share one adapter. In each, views are looked up once per created
 * holder, bind runs for every item shown, and a row tap passes the bound item to the caller's
 * listener.
 */
package com.valsavo.asupr.racs

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valsavo.asupr.R
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.utils.gone

fun racsMdnsDeviceDelegate(clickListener: (UiMdnsDevice) -> Unit): AdapterDelegate<List<UiItem>> =
    adapterDelegate<UiMdnsDevice, UiItem>(R.layout.item_mdns_device) {
        val layout: ConstraintLayout = findViewById(R.id.root)
        val model: TextView = findViewById(R.id.model)
        val serial: TextView = findViewById(R.id.serial)
        val ip: TextView = findViewById(R.id.ip)
        val mac: TextView = findViewById(R.id.mac)
        val version: TextView = findViewById(R.id.version)
        bind {
            // Each optional field that is null hides its view with gone(); the MAC is always
            // written, with no null check.
            if (item.model == null) {
                model.gone()
            } else {
                model.text = item.model
            }
            if (item.serialNumber == null) {
                serial.gone()
            } else {
                serial.text = item.serialNumber
            }
            if (item.ip == null) {
                ip.gone()
            } else {
                ip.text = item.ip
            }
            if (item.version == null) {
                version.gone()
            } else {
                version.text = item.version
            }
            mac.text = item.mac
            // Set on every bind so the lambda captures the item now shown, not the one a recycled
            // holder was first bound to.
            layout.setOnClickListener { clickListener(item) }
        }
    }

fun racsWifiDeviceDelegate(clickListener: (UiWifiDevice) -> Unit): AdapterDelegate<List<UiItem>> =
    adapterDelegate<UiWifiDevice, UiItem>(R.layout.item_wifi_device) {
        val layout: ConstraintLayout = findViewById(R.id.root)
        val ssid: TextView = findViewById(R.id.ssid)
        val bssid: TextView = findViewById(R.id.bssid)
        val level: TextView = findViewById(R.id.quality)
        bind {
            // A null quality hides the row; otherwise the value follows a Russian signal-level
            // label.
            if (item.quality == null) {
                level.gone()
            } else {
                level.text = "Уровень сигнала: ${item.quality}"
            }
            bssid.text = "BSSID: ${item.bssid}"
            ssid.text = "SSID: ${item.ssid}"
            layout.setOnClickListener { clickListener(item) }
        }
    }

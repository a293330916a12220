/*
 * Commands the presenter sends to the devices screen; @AddToEndSingle keeps only the latest call
 * of each method for replay to a view that attaches later.
 */
package com.valsavo.asupr.module.uspd.devices.ui

import com.valsavo.asupr.ui.UiItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface BluetoothDevicesView : MvpView {
    @AddToEndSingle
    fun showNoDevices()

    @AddToEndSingle
    fun showBluetoothDisabled()

    @AddToEndSingle
    fun showNoPermissions()

    @AddToEndSingle
    fun showNoBluetooth()

    @AddToEndSingle
    fun showData(list: List<UiItem>)
}

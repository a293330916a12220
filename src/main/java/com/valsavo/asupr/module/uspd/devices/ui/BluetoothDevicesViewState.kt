/*
 * Implements BluetoothDevicesView by recording each call as a command and forwarding it to every
 * attached view. Each method builds a command, hands it to viewCommands.beforeApply, returns if no
 * view is attached, else calls the same method on each view and then afterApply. The
 * AddToEndSingle strategy keeps only the latest command of each kind, so a view attaching later is
 * replayed, for example, only the last showData list.
 */
package com.valsavo.asupr.module.uspd.devices.ui

import com.valsavo.asupr.ui.UiItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BluetoothDevicesView$$State` : MvpViewState<BluetoothDevicesView>(), BluetoothDevicesView {

    /**
     * apply is what runs when the stored command is replayed to a view that attaches later.
     */
    inner class ShowNoDevicesCommand :
        ViewCommand<BluetoothDevicesView>("showNoDevices", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BluetoothDevicesView) {
            mvpView.showNoDevices()
        }
    }

    override fun showNoDevices() {
        val command = ShowNoDevicesCommand()
        // Recorded before the view check so the call is kept for replay even while no view is
        // attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showNoDevices()
        }
        // Reached only after delivery to attached views; with no view the method already returned
        // above.
        viewCommands.afterApply(command)
    }

    inner class ShowBluetoothDisabledCommand :
        ViewCommand<BluetoothDevicesView>("showBluetoothDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BluetoothDevicesView) {
            mvpView.showBluetoothDisabled()
        }
    }

    override fun showBluetoothDisabled() {
        val command = ShowBluetoothDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBluetoothDisabled()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowNoPermissionsCommand :
        ViewCommand<BluetoothDevicesView>("showNoPermissions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BluetoothDevicesView) {
            mvpView.showNoPermissions()
        }
    }

    override fun showNoPermissions() {
        val command = ShowNoPermissionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showNoPermissions()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowNoBluetoothCommand :
        ViewCommand<BluetoothDevicesView>("showNoBluetooth", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BluetoothDevicesView) {
            mvpView.showNoBluetooth()
        }
    }

    override fun showNoBluetooth() {
        val command = ShowNoBluetoothCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showNoBluetooth()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list it was created with, which is what a replay shows.
     */
    inner class ShowDataCommand(val list: List<UiItem>) :
        ViewCommand<BluetoothDevicesView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BluetoothDevicesView) {
            mvpView.showData(list)
        }
    }

    override fun showData(list: List<UiItem>) {
        val command = ShowDataCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showData(list)
        }
        viewCommands.afterApply(command)
    }
}

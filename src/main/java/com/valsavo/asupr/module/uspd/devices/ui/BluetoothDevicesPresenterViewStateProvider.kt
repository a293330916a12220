/*
 * Gives Moxy a new BluetoothDevicesView$$State as this presenter's view state, which queues and
 * replays view commands.
 */
package com.valsavo.asupr.module.uspd.devices.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BluetoothDevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BluetoothDevicesView$$State`()
    }
}

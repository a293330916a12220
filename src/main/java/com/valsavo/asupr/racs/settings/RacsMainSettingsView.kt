/*
 * Lists what a presenter can ask the settings screen to show or do; every method is marked
 * AddToEndSingle, so only the newest call of each kind is kept for replay to a view that attaches
 * later.
 */
package com.valsavo.asupr.racs.settings

import com.valsavo.asupr.racs.ws.RacsProtocol

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface RacsMainSettingsView : MvpView {
    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun showConnectionState(isOnline: Boolean?)

    @AddToEndSingle
    fun showRacsDeviceInfo(racsInfo: RacsProtocol.RacsDeviceInfo)

    @AddToEndSingle
    fun showToast(message: String)

    @AddToEndSingle
    fun setCardUID(uid: String, SL3: String, profile: String)

    @AddToEndSingle
    fun setUptime(uptime: String)

    @AddToEndSingle
    fun finish()
}

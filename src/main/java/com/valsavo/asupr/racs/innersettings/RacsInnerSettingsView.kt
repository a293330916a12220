/*
 * Lists the screen's view commands, and each annotation picks how Moxy replays that command to a
 * view that reattaches.
 */
package com.valsavo.asupr.racs.innersettings

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RacsInnerSettingsView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of this method in the queue.
     */
    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun showConnectionState(isOnline: Boolean?)

    /**
     * OneExecution delivers a toast once and never replays it.
     */
    @OneExecution
    fun showToast(message: String)
}

/*
 * Two view commands; AddToEndSingle keeps only each command's latest call for views that attach
 * later.
 */
package com.valsavo.asupr.racs

import com.valsavo.asupr.ui.UiItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ScanRacsesView: MvpView {
    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun showMdnsDevicesList(it: List<UiItem>)
}

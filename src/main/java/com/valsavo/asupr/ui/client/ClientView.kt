/*
 * Declares the client screen's display calls; Moxy replays loading state and data to a view, but
 * shows districts only once.
 */
package com.valsavo.asupr.ui.client

import com.valsavo.asupr.ui.UiItem

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ClientView : MvpView {

    @OneExecution
    fun showDistricts()

    @AddToEndSingle
    fun showData(it: List<UiItem>)

    @AddToEndSingle
    fun showLoading(show: Boolean)

}

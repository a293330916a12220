/*
 * Moxy view contract. AddToEndSingle keeps only each command's latest call for replay to
 * reattached views.
 */
package com.valsavo.asupr.ui.apartments

import com.valsavo.asupr.ui.UiItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ApartmentsView : MvpView {
    @AddToEndSingle
    fun showApartmentsList(it: List<UiItem>)

    @AddToEndSingle
    fun showLoading(show: Boolean)
}

/*
 * Commands the floors presenter sends to the screen. Loading and content keep only their latest
 * call for replay, while navigation runs once.
 */
package com.valsavo.asupr.ui.floors

import com.valsavo.asupr.ui.UiItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FloorsView : MvpView {

    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun showContent(list: List<UiItem>)

    @OneExecution
    fun openNextScreen(floor: UiFloor)

}

/*
 * Declares the calls the districts screen accepts. Loading and data keep only their latest call
 * for replay, while opening buildings runs once.
 */
package com.valsavo.asupr.ui.districts

import com.valsavo.asupr.data.ui.UiDistrict

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface IDistrictsView : MvpView {
    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun showData(it: List<UiDistrict>)

    @OneExecution
    fun showChooseBuildings(district: UiDistrict)
}

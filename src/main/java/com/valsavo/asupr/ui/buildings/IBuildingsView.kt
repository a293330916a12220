/*
 * Commands the buildings screen accepts: AddToEndSingle keeps only each command's latest call for
 * replay, and OneExecution delivers a call once.
 */
package com.valsavo.asupr.ui.buildings

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface IBuildingsView : MvpView {
    @AddToEndSingle
    fun showLoading(show: Boolean)


    @AddToEndSingle
    fun showBuildingsList(it: List<UiBuilding>)

    @OneExecution
    fun showChooseBuildings(building: UiBuilding)
}

/*
 * Screen contract for showing device info; only the latest call is kept for replay.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.info

import com.valsavo.asupr.module.uspd.config.entity.UspdInfo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface UspdInfoView: MvpView {
    @AddToEndSingle
    fun showUspdInfo(uspd: UspdInfo)
}

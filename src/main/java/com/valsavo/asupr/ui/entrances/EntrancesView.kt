/*
 * Defines the commands the entrances presenter sends to its screen.
 */
package com.valsavo.asupr.ui.entrances

import com.valsavo.asupr.ui.UiItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * With `AddToEndSingle`, a reattached view is replayed only the latest call of each command.
 */
@AddToEndSingle
interface EntrancesView : MvpView {

    fun showLoading(show: Boolean)

    fun showContent(list: List<UiItem>)
}

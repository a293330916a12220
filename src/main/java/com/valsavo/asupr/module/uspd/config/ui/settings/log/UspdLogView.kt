/*
 * View contract: the log display replays its latest text, while a command is delivered once.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.log

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdLogView: MvpView {
    @AddToEndSingle
    fun showLog(message: String)

    @OneExecution
    fun sendCommand(text: String)

}

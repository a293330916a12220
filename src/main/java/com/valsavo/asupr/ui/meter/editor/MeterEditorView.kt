/*
 * Declares the screen contract that the meter editor presenter drives: filling the form, toggling
 * sections, showing errors, photos and dialogs, and closing. Each method carries a Moxy strategy
 * that decides whether the call is replayed to a recreated view.
 */
package com.valsavo.asupr.ui.meter.editor

import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.ui.UiMeter
import java.io.File
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MeterEditorView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of each such method, so a reattached view gets the
     * last requested state.
     */
    @AddToEndSingle
    fun fillMeter(meter: UiMeter?, waterMeterModels: List<CacheMeterModel>)

    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun showSerialNumberError(show: Boolean, text: String = "")

    /**
     * OneExecution calls such as this toast, close and the exists dialog run once and are not
     * replayed after the view is recreated.
     */
    @OneExecution
    fun showToast(message: String)

    @AddToEndSingle
    fun loadPhoto(photo: File)

    @AddToEndSingle
    fun showPipes(show : Boolean)

    @AddToEndSingle
    fun showTypes(show : Boolean)

    @AddToEndSingle
    fun showProfile(show : Boolean)

    @AddToEndSingle
    fun showSelectUspdBlock(show: Boolean)

    @AddToEndSingle
    fun updateUspdBlock(uspdSerialList: List<String>)

    @AddToEndSingle
    fun setResourceType(reesourceIndex: Int)

    @OneExecution
    fun close()

    @OneExecution
    fun showDialogWaterMeterExists(address: String = "")
}

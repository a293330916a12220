/*
 * Drives the PR editor screen. On creation it loads the PR for the given serial through the
 * interactor and fills the view. While the user types, it checks the serial to toggle the add
 * button. On save it shows loading, saves through the interactor, then closes the screen and shows
 * a toast. All view calls go through viewState.
 */
package com.valsavo.asupr.ui.pr.editor

import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject

class PrEditorPresenter(private val serialNumber: String?) : MvpPresenter<PrEditorView>() {

    private val interactor: PrEditorInteractor by Di.inject()

    init {
        // Runs for a new PR too (null serial), so the interactor forgets an earlier PR's ids.
        presenterScope.launch {
            val pr = interactor.load(serialNumber)
            // A null result leaves the form empty.
            if (pr != null) viewState.fillView(pr)
        }
    }

    fun save(geoUnitId: Int, serial: String, place: String?) {
        presenterScope.launch {
            viewState.showLoading(true)
            interactor.save(serial, geoUnitId, place)
            viewState.showLoading(false)
            // Close comes before the toast. Both are one-time commands, so either one waits in the
            // view state if no view is attached.
            viewState.close()
            viewState.showToast(App.mContext.getString(R.string.pr_succ_to_upload))
        }
    }

    fun validateSerialNumber(serialNumber: String) {
        if (isValidSerialNumber(serialNumber)) {
            viewState.enableAddButton(true)
        } else viewState.enableAddButton(false)
    }

    private fun isValidSerialNumber(serialNumber: String): Boolean {
        // For example, a 4-character serial fails, while any length from 5 through 20 passes.
        return serialNumber.length in 5..20 && serialNumber.isNotEmpty()
    }
}

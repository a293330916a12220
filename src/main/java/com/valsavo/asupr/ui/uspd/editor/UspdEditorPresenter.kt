/*
 * Drives the USPD editor: creation loads the given serial through the interactor and fills the
 * view, save writes the entered values, and each serial edit toggles the add button. Save relies
 * on the ids that load stored in the interactor.
 */
package com.valsavo.asupr.ui.uspd.editor

import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent

class UspdEditorPresenter(
    private val serialNumber: String?
) : MvpPresenter<UspdEditorView>() {

    /**
     * The synchronized lazy resolves the interactor once, so load in init and a later save share
     * its remembered ids.
     */
    @OptIn(KoinInternal::class)
    private val interactor: UspdEditorInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (Di as KoinComponent).getKoin().scopeRegistry.rootScope.get()
    }

    /**
     * Only an existing serial is loaded. A null serial opens an empty editor, and load(null) makes
     * the interactor forget an earlier USPD's ids.
     */
    init {
        presenterScope.launch {
            interactor.load(serialNumber)?.let(viewState::fillView)
        }
    }

    fun save(geoUnitId: Int, serial: String, place: String) {
        presenterScope.launch {
            viewState.showLoading(true)
            interactor.save(serial, geoUnitId, place)
            viewState.showLoading(false)
            viewState.close()
            viewState.showToast(App.mContext.getString(R.string.uspd_succ_saved_to_upload))
        }
    }

    /**
     * For example, a 4-character serial disables the add button and a 5-character one enables it.
     */
    fun validateSerialNumber(serialNumber: String) = if (isValidSerialNumber(serialNumber)) {
        viewState.enableAddButton(true)
    } else {
        viewState.enableAddButton(false)
    }

    private fun isValidSerialNumber(serialNumber: String) =
        serialNumber.length in 5..20 && serialNumber.isNotEmpty()
}

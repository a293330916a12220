/*
 * The presenter holds no state and does nothing when the view first attaches.
 */
package com.valsavo.asupr.racs

import moxy.MvpPresenter

class ScanRacsesPresenter : MvpPresenter<ScanRacsesView>() {
    override fun onFirstViewAttach() {
    }
}

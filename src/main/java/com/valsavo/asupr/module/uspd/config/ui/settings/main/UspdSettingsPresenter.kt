/*
 * Moxy presenter for the settings screen, whose first attach does nothing.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.main

import moxy.MvpPresenter

class UspdSettingsPresenter : MvpPresenter<UspdSettingsView>() {
    override fun onFirstViewAttach() {

    }
}

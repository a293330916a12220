/*
 * Declares the calls LoginPresenter can make on the login screen. Each call's strategy annotation
 * decides whether it is replayed to a view that attaches later: only the latest loading and button
 * states are kept, and messages and navigation are delivered once.
 */
package com.valsavo.asupr.ui.auth

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface LoginView : MvpView {
    @OneExecution
    fun showErrorSnackbar(err: String)

    @OneExecution
    fun showToast(msg: String)

    @OneExecution
    fun onSuccessLogin()

    @AddToEndSingle
    fun showLoading(show: Boolean)

    @AddToEndSingle
    fun enableLoginButton(enable: Boolean)
}

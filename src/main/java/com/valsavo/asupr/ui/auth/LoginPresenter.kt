/*
 * Drives the login screen. It keeps the login button enabled only while both fields have text,
 * lets the user flip the API between production and beta, and signs in by e-mail. login runs in
 * presenterScope and shows a loader around the request. It turns any failure, including a reply
 * that is not successful, into an error snackbar.
 */
package com.valsavo.asupr.ui.auth

import com.valsavo.android.iot.api.authorization.emailTokenRequest
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.ApiConfig
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.getHumanError
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import retrofit2.HttpException

class LoginPresenter : MvpPresenter<LoginView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first start signs in to production.
        if (IOTApi.config == null) IOTApi.setConfiguration(ApiConfig.PRODUCTION)
        viewState.enableLoginButton(false)
    }

    fun checkEmailAndPassword(email: String, password: String) {
        // Uses isNotBlank, so a field that holds only spaces keeps the button disabled.
        viewState.enableLoginButton(email.isNotBlank() && password.isNotBlank())
    }

    /** Switches between production and beta and tells which one is on. */
    fun changeEnvironment() {
        // Compares base URLs, not configs. Beta's URL switches to production, and any other URL,
        // production's included, switches to beta.
        val config = if (IOTApi.baseUrl == ApiConfig.BETA.baseUrl) ApiConfig.PRODUCTION else ApiConfig.BETA
        IOTApi.setConfiguration(config)
        viewState.showToast(App.mContext.getString(R.string.login_environment_changed, config.name))
    }

    /** Gets the tokens (the library stores them), remembers the e-mail and opens the next screen. */
    fun login(email: String, password: String) = presenterScope.launch {
        viewState.showLoading(true)
        val result = runCatching {
            val response = IOTApi.emailTokenRequest(email, password)
            // A reply that is not successful becomes an HttpException, so it reaches onFailure the
            // same way as a network error.
            if (!response.isSuccessful) throw HttpException(response)
        }
        // The loader is hidden before either branch runs, so it also goes away on failure.
        viewState.showLoading(false)
        result.onSuccess {
            UserRepository.email = email
            viewState.onSuccessLogin()
        }.onFailure {
            viewState.showErrorSnackbar(it.getHumanError())
        }
    }
}

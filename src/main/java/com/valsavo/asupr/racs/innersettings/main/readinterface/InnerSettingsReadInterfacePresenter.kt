/*
 * Fills a reader-type spinner from two values that arrive over the web socket and saves the user's
 * pick back over the same connection. Both callbacks push their results into replaying shared
 * flows. The flows are combined, so the view is set up only after both the list and the current
 * type have arrived. A failure anywhere upstream is turned into a message for the view. The
 * selection kept in the presenter is what saveWiegandConfiguration sends.
 */
package com.valsavo.asupr.racs.innersettings.main.readinterface

import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.racs.ws.RacsProtocol.getWiegandInfo
import com.valsavo.asupr.racs.ws.RacsProtocol.getWiegandSelectedType
import com.valsavo.asupr.racs.ws.RacsProtocol.setWiegandSelectedType
import com.valsavo.asupr.racs.ws.WebSocketManager
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import retrofit2.HttpException
import timber.log.Timber

class InnerSettingsReadInterfacePresenter : MvpPresenter<InnerSettingsReadInterfaceView>() {

    /**
     * Stays null until onWiegandSelected is called, and while it is null a save sends nothing.
     */
    private var currentSelectedWiegand: String? = null

    /**
     * With a replay of 1, a value emitted before combine starts collecting is still delivered, so
     * the order in which the callbacks and the collection start does not matter.
     */
    private val _wiegandListFlow = MutableSharedFlow<List<String>>(1)
    private val _wiegandSelectedTypeFlow = MutableSharedFlow<String>(1)

    override fun onFirstViewAttach() {
        // emit is a suspend function, so each callback result is passed on through a coroutine in
        // presenterScope.
        WebSocketManager.wsConnection.getWiegandInfo {
            presenterScope.launch {
                _wiegandListFlow.emit(it)
            }
        }

        WebSocketManager.wsConnection.getWiegandSelectedType {
            presenterScope.launch {
                _wiegandSelectedTypeFlow.emit(it)
            }
        }

        // Emits only after both flows have at least one value, then again on each new value from
        // either flow; indexOf gives -1 when the selected type is not in the list.
        combine(_wiegandListFlow, _wiegandSelectedTypeFlow) { wiegandList, wiegandSelected ->
            wiegandSelected to wiegandList
        }
            .onEach { (wiegandSelected, wiegandList) ->
                viewState.initWiegandSpinner(wiegandList, wiegandList.indexOf(wiegandSelected))
            }
            .catch {
                // catch only sees throwables from combine and onEach, and once it runs the flow
                // completes, so later callback values no longer update the spinner.
                val t = it
                var message = ""
                val mContext = App.mContext
                when (t) {
                    is HttpException -> {
                        // The error body is read as text, and a null body gives an empty message
                        // that then stays empty unless one of the two substrings matches.
                        message = t.response()?.errorBody()?.string() ?: ""
                        if (message.contains("wrong_user_credentials")) {
                            message = mContext.getString(R.string.login_error)
                        } else if (message.contains("уже существует")){
                            message = mContext.getString(R.string.stoyak_exist)
                        }
                    }
                    is UnknownHostException -> {
                        message = "Проверьте ваше интернет соединение"
                    }
                    else -> {
                        message = t.message ?: mContext.getString(R.string.unknown_error)
                    }
                }
                Timber.w(t)
                viewState.showError(message)
            }
            .launchIn(presenterScope)
    }

    /**
     * The toast comes from the write callback, so it appears only after the connection reports
     * back.
     */
    fun saveWiegandConfiguration() {
        currentSelectedWiegand?.let {
            WebSocketManager.wsConnection.setWiegandSelectedType(it) {
                viewState.showToast("Сохранено")
            }
        }
    }

    fun onWiegandSelected(s: String) {
        currentSelectedWiegand = s
    }
}

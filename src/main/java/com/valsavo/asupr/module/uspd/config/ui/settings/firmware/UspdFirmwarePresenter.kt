/*
 * Drives the firmware upload screen: the chosen file Uri sits in a state flow, and each new value
 * is checked by filename to show the name or an error and to toggle the upload button. Uploading
 * pauses socket pinging, streams progress from the interactor into a dialog and then reports
 * success or failure. A separate subscription closes the dialog whenever the connection drops or
 * starts reconnecting.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.firmware

import android.net.Uri
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository
import com.valsavo.asupr.module.uspd.config.ui.settings.firmware.UspdFirmwareInteractor.SendResult
import com.valsavo.asupr.utils.Validator
import com.valsavo.asupr.utils.getFilename
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject

class UspdFirmwarePresenter : MvpPresenter<UspdFirmwareView>() {

  private val firmwareInteractor: UspdFirmwareInteractor by Di.inject()
  /**
   * Null means no file is chosen; the collector set up on first attach reacts to each new value.
   */
  private val firmwareUri = MutableStateFlow<Uri?>(null)

  override fun onFirstViewAttach() {

    UspdConnectionRepository.state
        .filter {
          it is UspdConnectionRepository.UspdState.NotConnected ||
              it is UspdConnectionRepository.UspdState.Connecting
        }
        .onEach { viewState.hideProgressDialog() }
        .launchIn(presenterScope)

    firmwareUri.onEach { uri ->
      if (uri == null) {
        viewState.setFilename(null)
        viewState.disableUploadBtn()
        return@onEach
      }
      val filename = getFilename(App.mContext, uri)
      when {
        Validator.isValidFilename(filename) -> {
          viewState.setFilename(filename)
          viewState.enableUploadBtn()
        }
        else -> {
          viewState.setFilename(null)
          viewState.disableUploadBtn()
          viewState.showFileError()
        }
      }
    }
        .launchIn(presenterScope)
  }

  fun upload() = presenterScope.launch {
    // With no file chosen, the call returns before opening the dialog or pausing pinging.
    val uri = firmwareUri.value ?: return@launch
    viewState.showProgressDialog(SendResult(0, 0))

    // Пока выполняется прошивка прекращаем пинг
    UspdConnectionRepository.socket?.pingEnabled = false

    // Any exception from the flow becomes an error message; pinging is re-enabled and the dialog
    // hidden in both outcomes.
    runCatching {
      firmwareInteractor.update(uri)
          .flowOn(Dispatchers.IO)
          .collect { result ->
            withContext(Dispatchers.Main) { viewState.showProgressDialog(result) }
          }
    }
        .onSuccess { viewState.showFirmwareUpdateSuccess() }
        .onFailure { viewState.showFirmwareUpdateError() }

    // Возобновляем пинг
    UspdConnectionRepository.socket?.pingEnabled = true
    viewState.hideProgressDialog()

  }

  /**
   * Picking the same Uri again emits nothing, because a state flow skips equal values.
   */
  fun onNewUri(uri: Uri) = presenterScope.launch { firmwareUri.value = uri }

}

/*
 * Loads a meter by serial number for the current client from the IoT API and moves the view
 * through progress, then content or stub. A load starts when the first view attaches and again on
 * each refresh. A flag drops refresh calls while a load runs.
 */
package com.valsavo.asupr.ui.meter.status.main

import com.valsavo.asupr.Di
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject
import timber.log.Timber

class MeterStatusPresenter(
    private val serialNumber: String
) : MvpPresenter<MeterStatusView>() {

    private var inProgress = false

    private val iotApi: IotApi by Di.inject()

    override fun onFirstViewAttach() {
        loadWaterMeterInfo(serialNumber)
    }

    fun refresh() {
        if (inProgress) return
        loadWaterMeterInfo(serialNumber)
    }

    private fun loadWaterMeterInfo(serialNumber: String): Job = presenterScope.launch {
        inProgress = true
        viewState.showProgress()
        runCatching {
            iotApi.getMeter(UserRepository.clientId, serialNumber)
        }
            .onSuccess {
                // Only the first returned meter is shown. An empty list, or a first meter with no
                // kind, ends in the stub.
                if (it.isEmpty()) {
                    viewState.showStub()
                } else if (it.first().kind == null) {
                    viewState.showStub()
                } else viewState.showContent(it.first())
            }
            .onFailure {
                Timber.e(it)
                viewState.showStub()
            }
        // Cleared after both success and failure, so a later refresh can load again.
        inProgress = false
    }
}

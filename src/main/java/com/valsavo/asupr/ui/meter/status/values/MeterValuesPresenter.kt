/*
 * Loads a meter's history of readings in pages and passes each load state to MeterValuesView. A
 * Paginator does the work. Its request factory picks the IoT endpoint from the meter kind. Its
 * view controller turns paginator callbacks into view commands posted on the UI thread. refresh
 * and the first view attach both restart loading through the paginator, and loadPage asks it for
 * another page.
 */
package com.valsavo.asupr.ui.meter.status.values

import com.valsavo.asupr.Di
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.MeterValue
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.RxPresenter
import com.valsavo.asupr.utils.Paginator
import com.valsavo.asupr.utils.runOnUi
import org.koin.core.component.inject

class MeterValuesPresenter(
    private val id: Int,
    private val kind: String
) : RxPresenter<MeterValuesView>() {

    /**
     * Resolved lazily from Koin on first access, which happens inside the first page request.
     */
    private val iotApi: IotApi by Di.inject()

    private val paginator = Paginator(factory = object : Paginator.RequestFactory<MeterValue> {
        override suspend fun getPage(page: Int): List<MeterValue> {
            // Hot and cold water meters share one endpoint, and clientId is read again on every
            // request. Any other kind throws from getPage, so that page request fails instead of
            // returning data.
            return when (kind) {
                "electro" -> iotApi.getElectroMeterValues(
                    UserRepository.clientId,
                    id, page
                )
                "heat" -> iotApi.getHeatMeterValues(
                    UserRepository.clientId,
                    id, page
                )
                "hot", "cold" -> iotApi.getWaterMeterValues(
                    UserRepository.clientId,
                    id, page
                )
                else -> throw IllegalStateException("Неизвестный тип счетчика: $kind")
            }
        }
    }, viewController = object : Paginator.ViewController<MeterValue> {
        // Acts only when show is true; nothing here hides the progress.
        override fun showEmptyProgress(show: Boolean) {
            runOnUi {
                if (show) {
                    viewState.showProgress()
                }
            }
        }

        // The error and the show flag are both ignored, so any failure on an empty list, and even
        // a call with show false, ends in the same stub.
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            runOnUi {
                viewState.showStub()
            }
        }

        override fun showEmptyView(show: Boolean) {
            runOnUi {
                viewState.showStub()
            }
        }

        // The show flag is ignored, and the list is passed to the view as received.
        override fun showData(show: Boolean, data: List<MeterValue>) {
            runOnUi {
                viewState.showContent(data)
            }
        }

        override fun showErrorMessage(error: Throwable) {

        }

        override fun showPageProgress(show: Boolean) {

        }

        // Refresh reuses the same showProgress command and shows it even when show is false.
        override fun showRefreshProgress(show: Boolean) {
            runOnUi {
                viewState.showProgress()
            }
        }
    })

    fun refresh() {
        paginator.refresh()
    }

    fun loadPage() {
        paginator.loadNewPage()
    }

    /**
     * Moxy calls this once, when the first view attaches, so the initial load starts without user
     * action and does not run again when a view reattaches.
     */
    override fun onFirstViewAttach() {
        paginator.refresh()
    }

}

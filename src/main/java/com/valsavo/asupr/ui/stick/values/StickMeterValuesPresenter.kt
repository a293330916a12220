/*
 * Loads every stored event once, when the first view attaches, and keeps only those whose serial
 * equals the meter serial passed in. Loading and filtering run on the io scheduler, and results
 * are delivered on the main thread. The view is then told either that there is no data or which
 * values to show. The subscription is added to presenterLifecycle, so it ends with the presenter.
 * Errors are only logged and leave the view unchanged.
 */
package com.valsavo.asupr.ui.stick.values

import com.valsavo.asupr.module.stick.ax.data.HidEventRepository
import com.valsavo.asupr.module.stick.ax.entity.Event
import com.valsavo.asupr.module.stick.ax.usb.AxStickRepository
import com.valsavo.asupr.ui.RxPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class StickMeterValuesPresenter(private val waterMeterSerial: Long) :
    RxPresenter<StickMeterValuesView>() {

    private val allValues = mutableListOf<Event>()

    override fun onFirstViewAttach() {
        HidEventRepository.getAllEvents()
            .map { list -> list.filter { it.serial == waterMeterSerial } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ values ->
                if (values.isEmpty()) {
                    // The list can be empty even when the repository holds events, if they all
                    // belong to other serials.
                    viewState.showNoData()
                } else {
                    viewState.showValues(values)
                }
            }, { Timber.e(it) })
            .addTo(presenterLifecycle)
    }

    fun requestPermissions() = AxStickRepository.requestPermissions()

}

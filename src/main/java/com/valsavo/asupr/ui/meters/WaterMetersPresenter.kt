/*
 * Drives the water-meter list for one geo unit. It streams that unit's meters, pairs each meter
 * with its latest reading, and pushes the result to the view. Readings are fetched once, at
 * construction, into a shared state map. Each update to that map makes the list re-emit.
 */
package com.valsavo.asupr.ui.meters

import com.valsavo.asupr.Di
import com.valsavo.asupr.data.ui.UiMeter
import com.valsavo.asupr.module.meter.MeterValue
import com.valsavo.asupr.module.meter.MeterValueInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject
import timber.log.Timber

class WaterMetersPresenter(private val geoUnitId: Int) : MvpPresenter<IWatermetersView>() {
    private val interactor: MetersInteractor by Di.inject()
    private val meterValueInteractor: MeterValueInteractor by Di.inject()

    /**
     * Keyed by meter server id; a null entry means the fetch returned no reading.
     */
    private val meterValues = MutableStateFlow(mapOf<Int, MeterValue?>())

    init {
        // Load the current value of every meter that is already known to the server
        presenterScope.launch {
            // Only the first emitted list is used, so meters that appear later get no reading
            // loaded here.
            interactor.getWaterMeters(geoUnitId).firstOrNull()?.forEach {
                it.serverId?.let { id ->
                    presenterScope.launch { loadMeterValues(id, it.kind) }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        viewState.showProgress()
        // Emits again when either the meter list or the reading map changes; meters with no server
        // id or no loaded reading get a null value.
        interactor.getWaterMeters(geoUnitId)
            .combine(meterValues) { listMeters, values ->
                listMeters.map { uiMeter ->
                    uiMeter.copy(value = values[uiMeter.serverId])
                }
            }
            .onEach {
                if (it.isEmpty()) viewState.showEmptyWaterMeters()
                else viewState.fillContent(it)
            }
            .catch {
                // After a failure the flow completes, so the view gets no further updates.
                Timber.w(it)
                viewState.showEmptyWaterMeters()
            }
            .launchIn(presenterScope)
    }

    fun startAddWaterMeter() {
        viewState.addMeter(geoUnitId)
    }

    fun waterMeterClick(meter: UiMeter, isEditor: Boolean) {
        viewState.editWaterMeter(geoUnitId, meter, isEditor)
    }

    private suspend fun loadMeterValues(meterId: Int, meterKind: String) {
        val value = meterValueInteractor.getMeterValue(meterId, meterKind)
        // Replaces the map instead of mutating it, so the StateFlow sees a new value and the
        // combine re-emits.
        meterValues.value = meterValues.value.toMutableMap()
            .also {
                it[meterId] = value
            }
            .toMap()
    }
}

/*
 * Loads one meter's details for the info screen and lets the user overwrite its current reading.
 * On first attach it fetches the meter by serial, then fetches its value history by id through the
 * endpoint matching the meter's kind, and binds a UiMeterStatus. A failure in the first fetch or
 * in building the status shows the stub instead. Both paths run in presenterScope and read
 * UserRepository.clientId on every call.
 */
package com.valsavo.asupr.ui.meter.status.info

import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.HeatMeterValue
import com.valsavo.asupr.api.iot.entity.MeterCurrentValue
import com.valsavo.asupr.api.iot.entity.WaterMeterValue
import com.valsavo.asupr.repository.UserRepository
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject
import timber.log.Timber

class MeterInfoPresenter(
    private val id: Int,
    private val serial: String
) : MvpPresenter<MeterInfoView>() {

    private val iotApi: IotApi by Di.inject()

    override fun onFirstViewAttach() {
        refreshData()
    }

    fun editCurrentValue(
        currentValue: String
    ) = presenterScope.launch {
        // A comma decimal separator is accepted, so "12,5" becomes 12.5f.
        val value = currentValue.replace(",", ".").toFloat()
        val result = runCatching {
            iotApi.editMeter(UserRepository.clientId, id, MeterCurrentValue(value))
        }
        // Success and failure both go through showError and differ only in the string shown.
        result.fold(
            onSuccess = {
                viewState.showError(App.mContext.getString(R.string.value_succ_changed))
            },
            onFailure = {
                viewState.showError(App.mContext.getString(R.string.error_changed_curr_value))
                Timber.w(it)
            }
        )
    }

    private fun refreshData() = presenterScope.launch {
        try {
            val meterData = iotApi.getMeter(
                clientId = UserRepository.clientId,
                serial = serial
            )
            // first() throws on an empty list, which reaches the catch and shows the stub.
            val meter = meterData.first()
            val metersValues = runCatching {
                // Only the values request is guarded: an unknown kind or a failed call gives an
                // empty list, so the screen still shows the serial with an unknown charge.
                when (meter.kind) {
                    "electro" -> iotApi.getElectroMeterValues(
                        clientId = UserRepository.clientId,
                        meterId = id
                    )
                    "heat" -> iotApi.getHeatMeterValues(
                        clientId = UserRepository.clientId,
                        meterId = id
                    )
                    "hot", "cold" -> iotApi.getWaterMeterValues(
                        clientId = UserRepository.clientId,
                        meterId = id
                    )
                    else -> {
                        // The message is built but dropped, because getOrElse replaces any failure
                        // with an empty list.
                        throw IllegalStateException(
                            App.mContext.getString(R.string.prefix_unknow_type_of_meter)
                                    + meter.kind
                        )
                    }
                }
            }.getOrElse { emptyList() }
            // Water meter charge takes precedence, heat meter charge is the fallback
            val chargeInt = metersValues.filterIsInstance<WaterMeterValue>()
                .firstOrNull { it.batteryCharge != null }?.batteryCharge
                ?: metersValues.filterIsInstance<HeatMeterValue>()
                    .firstOrNull { it.batteryCharge != null }?.batteryCharge
            // A charge of 80 becomes "80%"; if no value carries a charge, the unknown string is
            // used.
            val charge = chargeInt?.let { "$it%" } ?: App.mContext.getString(R.string.unknown)
            // Only the first five values are kept, in the order the API returned them.
            val meterStatus = UiMeterStatus(
                serialNumber = meter.serial,
                batteryCharge = charge,
                values = metersValues.take(5)
            )
            viewState.bindInfo(meterStatus)
        } catch (e: Exception) {
            viewState.showStub()
            Timber.e(e)
        }

    }
}

/*
 * Fetches the first reading IotApi returns for one meter on the IO dispatcher, using the client id
 * held by UserRepository. It turns that reading into an Electro, Water or Heat MeterValue, chosen
 * by the kind string, with the current time stamped as receivedAt.
 */
package com.valsavo.asupr.module.meter

import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.isoDateFormatter

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class MeterValueInteractor(private val iotApi: IotApi) {

    suspend fun getMeterValue(meterId: Int, kind: String): MeterValue? =
        withContext(Dispatchers.IO) {
            // Any thrown failure is caught here, logged and turned into null, so callers only ever
            // see null on error. This covers a failed request, an unknown kind or a missing
            // eSumHeat.
            runCatching {
                val curDate = isoDateFormatter().format(Date(System.currentTimeMillis()))
                // An empty reading list gives null through firstOrNull, and nothing is logged.
                when (kind) {
                    "electro" -> iotApi
                        .getElectroMeterValues(UserRepository.clientId, meterId)
                        .firstOrNull()
                        ?.let {
                            MeterValue.Electro(
                                it.t1, it.t2, it.t3,
                                it.t4, it.createdAt, curDate
                            )
                        }

                    "hot", "cold" -> iotApi
                        .getWaterMeterValues(UserRepository.clientId, meterId)
                        .firstOrNull()
                        ?.let {
                            // Both "hot" and "cold" use the water endpoint, and only "cold" maps
                            // to COLD, so "hot" becomes HOT.
                            MeterValue.Water(
                                value = it.value,
                                kind = if (kind == "cold") MeterValue.Water.Kind.COLD else MeterValue.Water.Kind.HOT,
                                createdAt = it.createdAt,
                                receivedAt = curDate
                            )
                        }

                    "heat" -> iotApi
                        .getHeatMeterValues(UserRepository.clientId, meterId)
                        .firstOrNull()
                        ?.let {
                            // A reading without eSumHeat throws, and the runCatching above turns
                            // that into null.
                            MeterValue.Heat(
                                value = it.eSumHeat ?: error("Не верное значение eSumHeat"),
                                createdAt = it.createdAt,
                                receivedAt = curDate
                            )
                        }

                    else -> error("Неизвестный тип счетчика: $kind")
                }
            }
                .getOrElse { error ->
                    Timber.w(error)
                    null
                }
        }
}

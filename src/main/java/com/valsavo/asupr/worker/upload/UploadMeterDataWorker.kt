/*
 * Uploads one locally cached meter record to the IoT server as a WorkManager job. doWork checks
 * the input id, UserRepository.clientId, the cached MeterUpload row and its geo unit id, then
 * hands the row to uploadMeter. uploadMeter checks whether the geo unit allows adding meters,
 * looks the meter up by serial number, and either edits the match or creates a new meter. A
 * successful save deletes the cached row. Other failures usually log an ErrorUpload in errorDao
 * and mark the row "error". UserRepository.clientId is read afresh for every server call.
 */
package com.valsavo.asupr.worker.upload

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.GeoUnit
import com.valsavo.asupr.api.iot.entity.Meter
import com.valsavo.asupr.api.iot.entity.MeterBody
import com.valsavo.asupr.api.iot.entity.PollingProfileAttributes
import com.valsavo.asupr.data.cache.upload.errors.ErrorUpload
import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.getErrorFromServer

import java.io.IOException

import org.koin.core.component.inject

import retrofit2.Response

import timber.log.Timber

class UploadMeterDataWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val iotApi: IotApi by Di.inject()
    private val meterDao: UploadMeterDao by Di.inject()
    private val errorDao: UploadErrorDao by Di.inject()

    companion object {
        // Input-data key for the local id of the MeterUpload row to send; a missing key reads as
        // -1 below.
        const val METER_LOCAL_ID = "meter_id"
    }

    override suspend fun doWork(): Result {

        val id = inputData.getInt(METER_LOCAL_ID, -1)

        if (id == -1) {
            Timber.d("Не указан id счетчика")
            return Result.failure()
        }

        // A clientId of -1 counts as no client chosen; the error is stored against the meter id
        // before any database read or network call.
        if (UserRepository.clientId == -1) {
            Timber.d("Не выбран УК")
            errorDao.put(arrayOf(ErrorUpload.meterError(id, App.mContext.getString(R.string.not_choosed_uk))))
            return Result.failure()
        }

        // When the row is missing, nothing is written to errorDao, since there is no row to mark.
        val meter = meterDao.getById(id) ?: run {
            Timber.d("Cчетчик с id $id не существует")
            return Result.failure()
        }

        // Both -1 and 0 count as invalid geo unit ids and fail here without any network call.
        if (meter.geoUnitId == -1 || meter.geoUnitId == 0) {
            Timber.d("Не верный id геоюнита")
            errorDao.put(arrayOf(ErrorUpload.meterError(id, App.mContext.getString(R.string.not_correct_geounit_id))))
            meterDao.put(meter.copy(uploadStatus = "error"))
            return Result.failure()
        }

        return uploadMeter(meter)
    }

    private suspend fun uploadMeter(meterUpload: MeterUpload): Result {

        try {
            val geoUnit: GeoUnit? = iotApi.getGeoUnit(UserRepository.clientId, meterUpload.geoUnitId)

            // Only a returned unit with isMeterAddAvailable false blocks the upload; a null result
            // lets it go on.
            if (geoUnit != null && !geoUnit.isMeterAddAvailable) {
                Timber.d("Для геоюнита с id ${meterUpload.geoUnitId} недоступно добавление счетчиков")
                errorDao.put(
                    arrayOf(
                        ErrorUpload.meterError(
                            meterUpload.id,
                            App.mContext.getString(R.string.for_geounit_unavailable, meterUpload.geoUnitId)
                        )
                    )
                )
                meterDao.put(meterUpload.copy(uploadStatus = "error"))
                return Result.failure()
            }

            // The server stores serial numbers without leading zeros
            val serialNumber = meterUpload.serialNumber.trimStart('0')

            // The lookup uses the trimmed serial, so a local "000123" is searched and sent as
            // "123"; the first match, if any, decides between edit and create.
            val meters: List<Meter> = iotApi.getMeter(UserRepository.clientId, serialNumber)

            val meter = meters.firstOrNull()
            val pollingProfileAttributes = meterUpload.profile?.let { PollingProfileAttributes(it) }
            val meterRequest = MeterBody(
                meterUpload.area,
                meterUpload.geoUnitId,
                meterUpload.kind,
                meterUpload.meterModelId,
                meterUpload.pipe,
                serialNumber,
                meterUpload.uspdDeviceId,
                meterUpload.uspdDeviceId,
                meterUpload.value,
                UserRepository.clientId,
                pollingProfileAttributes
            )
            val jsonObject = JsonObject()
            // The server gets the body wrapped as {"meter": {...}}, not the bare MeterBody.
            jsonObject.add("meter", Gson().toJsonTree(meterRequest))

            val response: Response<Meter>

            if (meter != null) {
                //Редактирование
                response = iotApi.editMeter(UserRepository.clientId, meter.id, jsonObject)
            } else {
                //Создание нового
                response = iotApi.createMeter(UserRepository.clientId, jsonObject)
            }

            // On success the cached row is deleted, so a later run with the same id fails at the
            // lookup in doWork.
            if (response.isSuccessful) {
                val savedMeter = response.body()
                meterDao.delete(meterUpload)
                return Result.success()
            }

            // When the server rejects the request, its error text is saved and the row is marked
            // "error". The result is still success, so WorkManager does not retry the rejected
            // body.
            val message = getErrorFromServer(response.errorBody()?.string())

            errorDao.put(arrayOf(ErrorUpload.meterError(meterUpload.id, message)))
            meterDao.put(meterUpload.copy(uploadStatus = "error"))
            return Result.success()
        } catch (t: IOException) {
            val message = App.mContext.getString(R.string.dont_has_eth_err)
            Timber.d(message)
            errorDao.put(arrayOf(ErrorUpload.meterError(meterUpload.id, message)))
            meterDao.put(meterUpload.copy(uploadStatus = "error"))
            return Result.failure()
        } catch (e: Exception) {
            // Any other exception leaves the row and errorDao unchanged and asks WorkManager to
            // retry the whole job.
            Timber.d("Ошибка, повторная попытка")
            Timber.e(e)
            return Result.retry()
        }
    }
}

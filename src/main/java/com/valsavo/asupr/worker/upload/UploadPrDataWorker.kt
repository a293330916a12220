/*
 * Uploads one locally stored PrUpload, found by the integer id in the worker's input data, to the
 * server. It first looks on the server for a record with the same client id and serial number,
 * then edits it or creates a new one. On success the local row is deleted. On a server rejection
 * or a network failure, an ErrorUpload row is stored and the local row is marked "error".
 */
package com.valsavo.asupr.worker.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.PrBody
import com.valsavo.asupr.data.cache.upload.errors.ErrorUpload
import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.getErrorFromServer
import org.koin.core.component.get
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class UploadPrDataWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /**
     * The DAO and API are resolved lazily from Di on first use, so constructing the worker does
     * not touch the container.
     */
    private val iotApi: IotApi by lazy { Di.get() }
    private val uploadDao: UploadPrDao by lazy { Di.get() }
    private val errorDao: UploadErrorDao by lazy { Di.get() }

    override suspend fun doWork(): Result {
        // A default of -1 marks a missing key, so callers must put LOCAL_PR_ID into the input
        // data.
        val id = inputData.getInt(LOCAL_PR_ID, -1)
        if (id == -1) {
            Timber.d("Id == -1")
            return Result.failure()
        } else if (UserRepository.clientId == -1) {
            Timber.d("Не указан client_id")
            // The error row is stored for this id so the reason is kept, because failure() stops
            // WorkManager from running this work again.
            val errorMsg = App.mContext.getString(R.string.not_choosed_uk)
            val error = ErrorUpload.prError(id, errorMsg)
            errorDao.put(arrayOf(error))
            return Result.failure()
        }

        val upload = uploadDao.getById(id)
        if (upload == null) {
            Timber.e("ППК с id $id не существует")
            return Result.failure()
        }

        val body = PrBody(
            geoUnitId = upload.geoUnitId,
            serial = upload.serialNumber,
            clientId = UserRepository.clientId,
            place = upload.place
        )
        val response: Response<*>
        try {
            // Ищем среди уже существующих ППК данный ППК
            val existingUploads = iotApi.getPr(UserRepository.clientId, upload.serialNumber)
            // Only the first match is used, and any further records with the same serial are
            // ignored.
            val existingUpload = existingUploads.firstOrNull()

            // Если ППК уже существует на сервере, то обновляем его, иначе добавляем новый
            // или обновляем по serverId
            response = if (existingUpload != null) {
                // A server record found by serial takes precedence over the locally saved
                // serverId.
                iotApi.editPr(UserRepository.clientId, existingUpload.id, body)
            } else {
                // A serverId of -1 means the record has no server id yet, so it is created.
                if (upload.serverId == -1) {
                    iotApi.createPr(UserRepository.clientId, body)
                } else {
                    iotApi.editPr(UserRepository.clientId, upload.serverId, body)
                }
            }

            if (response.isSuccessful) {
                uploadDao.delete(upload)
                return Result.success()
            } else {
                // A null or absent error body is passed on to getErrorFromServer unchanged.
                val error = getErrorFromServer(response.errorBody()?.string())
                errorDao.put(arrayOf(ErrorUpload.prError(upload.id, error)))
                uploadDao.put(upload.copy(uploadStatus = "error"))
                // Success is returned so no retry happens, and the row stays marked "error"
                // alongside its error entry.
                return Result.success()
            }
        } catch (ex: IOException) {
            val dontHasEth = App.mContext.getString(R.string.dont_has_eth_err)
            Timber.e(ex)
            errorDao.put(arrayOf(ErrorUpload.prError(upload.id, dontHasEth)))
            uploadDao.put(upload.copy(uploadStatus = "error"))
            // retry() has WorkManager run the work again later, and the row is kept so the next
            // attempt reads it by the same id.
            return Result.retry()
        } catch (ex: Exception) {
            // Other exceptions are only logged and retried, with no error row stored.
            Timber.e(ex)
            return Result.retry()
        }
    }

    companion object {
        const val LOCAL_PR_ID = "pr_id"
    }
}

/*
 * Uploads one locally stored USPD device record to the IoT server, as a WorkManager coroutine job
 * keyed by the record's local id. It first checks that a local id and a client id are present,
 * then loads the pending record and builds the request body. A server-side lookup by serial number
 * chooses between editing and creating. After the call it either deletes the local record or
 * stores an upload error and marks the record with status "error".
 */
package com.valsavo.asupr.worker.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.UspdBody
import com.valsavo.asupr.data.cache.upload.errors.ErrorUpload
import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.getErrorFromServer
import org.koin.core.component.inject
import timber.log.Timber
import java.io.IOException

class UploadUspdDataWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val iotApi: IotApi by Di.inject()
    private val uploadDao: UploadUspdDao by Di.inject()
    private val errorDao: UploadErrorDao by Di.inject()

    companion object {
        // Input-data key for the local record id; if the caller omits it, getInt yields -1 and the
        // job fails without retrying.
        const val USPD_LOCAL_ID = "uspd_id"
    }

    override suspend fun doWork(): Result {
        val id = inputData.getInt(USPD_LOCAL_ID, -1)
        if (id == -1) {
            Timber.d("Id == -1")
            return Result.failure()
        }

        // A client id of -1 means none is selected; the error is stored under the local id so it
        // can be shown, and failure stops further attempts.
        if (UserRepository.clientId == -1) {
            Timber.d("Не указан client_id")
            val error = ErrorUpload.uspdError(
                id,
                App.mContext.getString(R.string.not_choosed_uk)
            )
            errorDao.put(arrayOf(error))
            return Result.failure()
        }

        val uspd = uploadDao.getById(id)

        // A missing record ends the job as a failure and stores no error.
        if (uspd == null) {
            Timber.e("УСПД с id $id не существует")
            return Result.failure()
        }

        val body = UspdBody(
            geoUnitId = uspd.geoUnitId,
            serial = uspd.serialNumber,
            clientId = UserRepository.clientId,
            place = uspd.place
        )

        return try {
            // A device already registered on the server with this serial number is edited instead of created
            val devices = iotApi.getUspd(UserRepository.clientId, uspd.serialNumber)
            val device = devices.firstOrNull()
            // Branch order matters: a server match by serial wins over the stored serverId, e.g.
            // stored serverId 42 but the lookup finds device 7, so device 7 is edited.
            val response = when {
                device != null -> {
                    iotApi.editUspd(UserRepository.clientId, device.id, body)
                }
                uspd.serverId == -1 -> {
                    iotApi.createUspd(UserRepository.clientId, body)
                }
                else -> {
                    iotApi.editUspd(
                        UserRepository.clientId,
                        uspd.serverId,
                        body
                    )
                }
            }

            // An unsuccessful HTTP response still returns success, so WorkManager does not rerun
            // it; the record stays with status "error".
            if (response.isSuccessful) {
                uploadDao.delete(uspd)
            } else {
                val error = getErrorFromServer(response.errorBody()?.string())
                errorDao.put(
                    arrayOf(
                        ErrorUpload.uspdError(
                            uspd.id,
                            error
                        )
                    )
                )
                uploadDao.put(uspd.copy(uploadStatus = "error"))
            }
            Result.success()
        } catch (e: IOException) {
            val error = App.mContext.getString(R.string.dont_has_eth_err)
            Timber.e(e)
            errorDao.put(
                arrayOf(
                    ErrorUpload.uspdError(
                        uspd.id,
                        error
                    )
                )
            )
            uploadDao.put(uspd.copy(uploadStatus = "error"))
            Result.retry()
        } catch (e: Exception) {
            Timber.e(e)
            Result.retry()
        }
    }
}

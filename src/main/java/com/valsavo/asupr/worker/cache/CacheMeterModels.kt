/*
 * Runs as a WorkManager coroutine worker that, when authorized, fetches the meter models for the
 * current client id from the IoT API and caches each one's id, name, area and resource.
 */
package com.valsavo.asupr.worker.cache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.Di
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.repository.UserRepository
import org.koin.core.component.inject
import timber.log.Timber

class CacheMeterModels(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    private val iotApi by Di.inject<IotApi>()
    private val cacheDao by Di.inject<CacheDao>()

    override suspend fun doWork(): Result {
        if (!IOTApi.isAuthorized()) {
            Timber.e("Пользователь не авторизован")
            return Result.failure()
        }

        // A null response body becomes an empty list, so putMeterModel gets no models and the
        // worker still reports success.
        val meters = iotApi.getMeterModels(UserRepository.clientId)
            .body()
            ?.map { CacheMeterModel(it.id, it.name, it.area, it.meterResource) }
            ?: emptyList()

        cacheDao.putMeterModel(*meters.toTypedArray())

        return Result.success()
    }
}

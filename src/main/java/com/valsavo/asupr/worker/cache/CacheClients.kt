/*
 * Runs as a WorkManager coroutine worker that, when the user is authorized, fetches every client
 * from the IoT API page by page and stores each one's id and name in the local cache through
 * CacheDao.
 */
package com.valsavo.asupr.worker.cache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.Di
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.Client
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheClient
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

class CacheClients(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    private val iotApi by Di.inject<IotApi>()
    private val cacheDao by Di.inject<CacheDao>()

    override suspend fun doWork(): Result {
        // Without authorization it returns failure before making any request, so the cached
        // clients stay as they were.
        if (!IOTApi.isAuthorized()) {
            Timber.e("Пользователь не авторизован")
            return Result.failure()
        }

        val clients = getClientsPaginated()
            .map { CacheClient(id = it.id, name = it.name) }
            .toTypedArray()
        cacheDao.putClient(*clients)

        return Result.success()
    }

    private suspend fun getClientsPaginated(): List<Client> {
        val result = mutableListOf<Client>()
        // Pages are numbered from 1, and a null body counts as an empty page, which also ends the
        // loop.
        var page = 1
        while (true) {
            val response = iotApi.getClients(page = page)
            val receivedList = response.body() ?: emptyList()
            result.addAll(receivedList)
            // Continue only while the x-pagination header has an integer "next" and the page was not empty
            val nextPage = response.headers()["x-pagination"]
                ?.let { JSONObject(it).get("next") }
                .let { it is Int && receivedList.isNotEmpty() }
            // A missing header stops paging as well; for example, if page 2 carries a non-integer
            // next, the result holds pages 1 and 2 after two requests.
            if (nextPage.not())
                break
            page++
        }
        return result.toList()
    }
}

/*
 * Reads the stored cache states once and starts a single batch through WorkRepository for each
 * district and building whose state is "progress".
 */
package com.valsavo.asupr.worker.cache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.asupr.Di
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.repository.WorkRepository
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject

class CheckProgressWorkers(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    private val cacheStateDao by Di.inject<CacheStateDao>()

    override suspend fun doWork(): Result {
        // first() takes only the current snapshot of the flow, so the worker finishes rather than
        // observing later changes.
        cacheStateDao.getAll()
            .first()
            .filter { it.state == "progress" }
            .forEach { WorkRepository.startSingleBatch(districtId = it.districtId, buildingId = it.buildingId) }

        return Result.success()
    }
}

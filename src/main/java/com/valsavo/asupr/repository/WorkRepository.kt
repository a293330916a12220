/*
 * Schedules background jobs through WorkManager that fill the offline cache over the network and
 * send locally stored records upstream. Caching and upload requests carry their parameters as
 * WorkManager input Data keyed by id. Building-structure jobs are unique per district and
 * building, so rescheduling one replaces the earlier request. The progress check is unique under a
 * fixed name, while model, client and upload jobs are enqueued as plain one-off requests.
 */
package com.valsavo.asupr.repository

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.worker.cache.CacheBuildingStructureWorker
import com.valsavo.asupr.worker.cache.CacheClients
import com.valsavo.asupr.worker.cache.CacheMeterModels
import com.valsavo.asupr.worker.cache.CheckProgressWorkers
import com.valsavo.asupr.worker.upload.UploadMeterDataWorker
import com.valsavo.asupr.worker.upload.UploadPrDataWorker
import com.valsavo.asupr.worker.upload.UploadUspdDataWorker
import kotlinx.coroutines.flow.first
import org.koin.core.component.get

object WorkRepository {
    private const val CHECK_PROGRESS_WORK = "check_progress_workers"

    fun startSingleBatch(districtId: Int, buildingId: Int) {
        // District 3 and building 17 give the unique name "3_17", so a building has at most one
        // structure job under this name.
        val uniqueBatchName = "$districtId" + "_" + buildingId
        // The job waits until the device has any network connection.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val data = Data.Builder()
            .put("building_id", buildingId)
            .put("district_id", districtId)
            .build()
        // Input data carries "building_id" and "district_id" for the worker.
        val batches = OneTimeWorkRequestBuilder<CacheBuildingStructureWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .build()
        WorkManager.getInstance(App.mContext)
            .enqueueUniqueWork(
                uniqueBatchName,
                ExistingWorkPolicy.REPLACE,
                batches
            )
    }

    // Перезапускает кеширование структуры для всех сохранённых домов
    suspend fun reloadAllBatches() {
        val dao = Di.get<CacheStateDao>()
        // first() takes a single snapshot of the stored states, so later changes to the flow do
        // not trigger more restarts.
        dao.getAll().first().forEach {
            startSingleBatch(it.districtId, it.buildingId)
        }
    }

    // Перезапускает кеширование домов, оставшихся в состоянии "progress"; KEEP не ставит вторую
    // проверку, пока первая ещё в очереди
    fun checkProgressWorkers() {
        val work = OneTimeWorkRequestBuilder<CheckProgressWorkers>().build()
        WorkManager.getInstance(App.mContext)
            .enqueueUniqueWork(CHECK_PROGRESS_WORK, ExistingWorkPolicy.KEEP, work)
    }

    fun cacheWaterMeterModels() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = OneTimeWorkRequestBuilder<CacheMeterModels>()
            .setConstraints(constraints)
            .build()
        // Plain enqueue with no unique name, so repeated calls queue separate runs.
        WorkManager.getInstance(App.mContext)
            .enqueue(work)
    }

    fun cacheClients() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = OneTimeWorkRequestBuilder<CacheClients>()
            .setConstraints(constraints)
            .build()
        // Also not unique, so each call adds another client-caching run.
        WorkManager.getInstance(App.mContext)
            .enqueue(work)
    }

    /**
     * Upload requests set no network constraint, so they start right away whether or not the
     * device is online.
     */
    fun uploadMeter(meter: MeterUpload) {
        // Only the record id is passed, under "meter_id". The worker gets no other field from this
        // request.
        val data = Data.Builder()
            .put("meter_id", meter.id)
            .build()
        val work = OneTimeWorkRequestBuilder<UploadMeterDataWorker>()
            .setInputData(data)
            .build()
        WorkManager.getInstance(App.mContext).enqueue(work)
    }

    fun uploadPr(pr: PrUpload) {
        // The id is sent under "pr_id".
        val data = Data.Builder()
            .put("pr_id", pr.id)
            .build()
        val work = OneTimeWorkRequestBuilder<UploadPrDataWorker>()
            .setInputData(data)
            .build()
        WorkManager.getInstance(App.mContext).enqueue(work)
    }

    fun uploadUspd(uspd: UspdUpload) {
        // The id is sent under "uspd_id".
        val data = Data.Builder()
            .put("uspd_id", uspd.id)
            .build()
        val work = OneTimeWorkRequestBuilder<UploadUspdDataWorker>()
            .setInputData(data)
            .build()
        WorkManager.getInstance(App.mContext).enqueue(work)
    }
}

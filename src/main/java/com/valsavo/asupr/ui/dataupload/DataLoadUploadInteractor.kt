/*
 * Builds one observable list of pending uploads from three queues (meters, PRs and USPDs),
 * attaching any stored error message to each item, and offers per-kind delete and status updates.
 * Each DAO's getAll flow is mapped to UI wrappers, an error lookup runs per record, and the three
 * flows are merged. Deleting removes both the queued record and its error entry.
 */
package com.valsavo.asupr.ui.dataupload

import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.ui.dataupload.entity.UiUploadPr
import com.valsavo.asupr.ui.dataupload.entity.UiUploadUspd
import com.valsavo.asupr.ui.dataupload.entity.UiUploadWaterMeter
import com.valsavo.asupr.ui.dataupload.entity.UploadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class DataLoadUploadInteractor(
    private val meterDao: UploadMeterDao,
    private val prDao: UploadPrDao,
    private val uspdDao: UploadUspdDao,
    private val errorDao: UploadErrorDao
) {

    fun getUploadData(): Flow<List<UploadItem>> {
        // Each error is read when the source list emits, so a change to an error alone does not
        // refresh the items.
        val meters = meterDao.getAll().map {
            it.map { meter ->
                val uiUploadWaterMeter = UiUploadWaterMeter(meter)
                val error = errorDao.getMeterError(id = uiUploadWaterMeter.meter.id)
                uiUploadWaterMeter.errorMessage = error?.message
                uiUploadWaterMeter
            }
        }
        val prs = prDao.getAll().map {
            it.map { meter ->
                val pr = UiUploadPr(meter)
                val error = errorDao.getPrError(id = pr.pr.id)
                pr.errorMessage = error?.message
                pr
            }
        }
        
        val uspds = uspdDao.getAll().map {
            it.map { uspd ->
                val uiUploadUspd = UiUploadUspd(uspd)
                val error = errorDao.getUspdError(id = uiUploadUspd.uspdUpload.id)
                uiUploadUspd.errorMessage = error?.message
                uiUploadUspd
            }
        }
        // combine waits until all three flows have emitted once, then re-emits whenever any one
        // changes; the list order is meters, then PRs, then USPDs.
        return combine(meters, prs, uspds) { meters, prs, uspds -> meters + prs + uspds }
    }

    suspend fun deleteMeterById(id: Int) {
        meterDao.delete(id)
        // Errors share the record's id, so deleting both leaves no leftover error for a removed
        // item.
        errorDao.deleteMeter(id)
    }

    suspend fun setMeterStatus(meter: MeterUpload, status: String) {
        // copy changes only uploadStatus, and put stores that new instance; the caller's object
        // stays as it was.
        meterDao.put(meter.copy(uploadStatus = status))
    }

    suspend fun deletePrById(id: Int) {
        prDao.delete(id)
        errorDao.deletePr(id)
    }

    suspend fun setPrStatus(pr: PrUpload, status: String) {
        prDao.put(pr.copy(uploadStatus = status))
    }

    suspend fun deleteUspdById(id: Int) {
        uspdDao.delete(id)
        errorDao.deleteUspd(id)
    }

    suspend fun setUspdStatus(uspd: UspdUpload, status: String) {
        uspdDao.put(uspd.copy(uploadStatus = status))
    }
}

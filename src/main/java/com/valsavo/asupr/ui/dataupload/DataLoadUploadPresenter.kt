/*
 * Drives the upload screen by subscribing to the interactor's upload-data flow, keeping the latest
 * list in lastData and pushing button flags and list content to the view. Delete mode sets flags
 * on the same item objects held in lastData and collects chosen items in itemsToDelete. Uploads
 * and deletions launch coroutines that change the records, and the list shown refreshes only when
 * the flow emits again. reloadData must cancel the old scope before subscribing, so only one
 * collector writes lastData. Backup and restore go through DbBackup, and a successful restore
 * resubscribes.
 */
package com.valsavo.asupr.ui.dataupload

import android.net.Uri

import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.module.dbsave.DbBackup
import com.valsavo.asupr.repository.WorkRepository
import com.valsavo.asupr.ui.dataupload.entity.UiUploadPr
import com.valsavo.asupr.ui.dataupload.entity.UiUploadUspd
import com.valsavo.asupr.ui.dataupload.entity.UiUploadWaterMeter
import com.valsavo.asupr.ui.dataupload.entity.UploadItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

import org.koin.core.component.inject

class DataLoadUploadPresenter : MvpPresenter<IDataLoadUploadView>() {
    private val interactor: DataLoadUploadInteractor by Di.inject()
    private val dbBackupRestore: DbBackup by Di.inject()
    /**
     * Latest emitted list. Delete-mode methods change flags on these same objects, so the flags
     * persist until the next emission replaces the list.
     */
    private var lastData = listOf<UploadItem>()
    /**
     * Cleared on every emission and on leaving delete mode, so any incoming update drops the
     * current selection.
     */
    private val itemsToDelete = mutableListOf<UploadItem>()
    val hasItemsToDelete
        get() = itemsToDelete.isNotEmpty()

    // Создаём отдельный scope для подписки на БД - отменяем при обновлении данных
    private var dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onFirstViewAttach() {
        reloadData()
    }

    private fun reloadData() {
        // Отменяем предыдущую подписку на БД
        dbScope.cancel()
        // A cancelled scope cannot launch again, so a fresh scope is built for the new
        // subscription.
        dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // Подписываемся на Flow из БД
        interactor.getUploadData()
            .flowOn(Dispatchers.IO)
            .onEach { list ->
                lastData = list
                // Items with status "error" also enable uploading. For example, a list holding
                // only one "error" item gives needUpload true but hasAnythingToUpload false, so
                // the batches are reloaded below.
                val needUpload = list.any { it.status == "need_upload" || it.status == "error" }

                // Если нет записей, ожидающих выгрузки, перезагружаем все пакеты
                val hasAnythingToUpload = list.any { it.status == "need_upload" }
                if (!hasAnythingToUpload) {
                    WorkRepository.reloadAllBatches()
                }

                itemsToDelete.clear()
                // The third flag is passed as true only from the delete-mode methods
                // addItemToDelete and removeItemFromDelete.
                viewState.showButtons(needUpload, list.isNotEmpty(), false)
                viewState.updateContentList(list)
            }
            .catch {
                // Any flow failure hides every button, and collection stops until reloadData
                // subscribes again.
                viewState.showButtons(false, false, false)
            }
            .launchIn(dbScope)
    }

    override fun onDestroy() {
        // Only the DB subscription scope is cancelled here; presenterScope coroutines are handled
        // separately.
        dbScope.cancel()
    }

    fun backup() = presenterScope.launch {
        runCatching {
            dbBackupRestore.backup()
        }.onSuccess { file ->
            viewState.showSuccessShareSnack(App.mContext.getString(R.string.data_succ_saved), file)
        }.onFailure {
            viewState.showToast(App.mContext.getString(R.string.err_when_saved))
        }
    }

    fun restore(uri: Uri) = presenterScope.launch {
        runCatching {
            dbBackupRestore.restore(uri)
        }.onSuccess {
            viewState.showToast(App.mContext.getString(R.string.data_succ_restored))
            // Resubscribes so the list reflects the restored database.
            reloadData()
        }.onFailure {
            viewState.showToast(App.mContext.getString(R.string.error_restored_data))
        }
    }

    fun removeSelected() {
        // Each deletion runs in its own coroutine, so leaveDeleteMode runs before they finish and
        // still shows the old items until the flow emits.
        itemsToDelete.forEach {
            when (it) {
                is UiUploadPr -> deletePr(it)
                is UiUploadUspd -> deleteUspd(it)
                is UiUploadWaterMeter -> deleteWaterMeter(it)
            }
        }
        leaveDeleteMode()
    }

    fun addItemToDelete(item: UploadItem) {
        itemsToDelete.add(item)
        // map returns the same objects with their flags set, so lastData itself is changed.
        // Matching relies on UploadItem equality.
        val newList = lastData.map {
            if (it == item) {
                it.isSelected = true
                it.isInDeleteMode = true
                it
            } else {
                it.isInDeleteMode = true
                it
            }
        }.toList()
        viewState.showButtons(false, false, true)
        viewState.updateContentList(newList)
    }

    fun removeItemFromDelete(item: UploadItem) {
        itemsToDelete.remove(item)
        // The screen stays in delete mode even after the last selected item is removed.
        val newList = lastData.map {
            if (it == item) {
                it.isSelected = false
                it.isInDeleteMode = true
                it
            } else {
                it.isInDeleteMode = true
                it
            }
        }.toList()
        viewState.showButtons(false, false, true)
        viewState.updateContentList(newList)
    }

    fun leaveDeleteMode() {
        val newList = lastData.map {
            it.isInDeleteMode = false
            it.isSelected = false
            it
        }
        itemsToDelete.clear()
        // Проверяем есть ли что выгружать
        val needUpload = newList.any { it.status == "need_upload" || it.status == "error" }
        // Uses the same rule as reloadData: an item with "need_upload" or "error" status enables
        // the upload button.
        viewState.showButtons(needUpload, lastData.isNotEmpty(), false)
        viewState.updateContentList(newList)
    }

    fun removeAllData() {
        // This does not touch itemsToDelete or the view; the list only updates when the flow
        // emits.
        lastData.forEach {
            when (it) {
                is UiUploadPr -> deletePr(it)
                is UiUploadUspd -> deleteUspd(it)
                is UiUploadWaterMeter -> deleteWaterMeter(it)
            }
        }
    }

    fun uploadAll() {
        viewState.showButtons(false, false, false)
        lastData.forEach {
            // Only "uploaded" and "uploading" items are skipped, so "need_upload", "error" and any
            // other status are sent.
            if (it.status == "uploaded" || it.status == "uploading") return@forEach
            when (it) {
                is UiUploadPr -> uploadPr(it.pr)
                is UiUploadUspd -> uploadUspd(it.uspdUpload)
                is UiUploadWaterMeter -> uploadMeter(it.meter)
            }
        }
    }

    fun uploadPr(pr: PrUpload) {
        // The status is set before the work is queued within one coroutine, so the record is
        // already marked "uploading" when the upload starts.
        presenterScope.launch {
            // Ставим статус "выгружается"
            interactor.setPrStatus(pr, "uploading")

            // Запускаем отправку
            WorkRepository.uploadPr(pr)
        }
    }

    fun uploadUspd(uspd: UspdUpload) {
        presenterScope.launch {
            // Ставим статус "выгружается"
            interactor.setUspdStatus(uspd, "uploading")

            // Запускаем отправку
            WorkRepository.uploadUspd(uspd)
        }
    }

    fun uploadMeter(meter: MeterUpload) {
        presenterScope.launch {
            // Ставим статус "выгружается"
            interactor.setMeterStatus(meter, "uploading")

            // Запускаем отправку
            WorkRepository.uploadMeter(meter)
        }
    }

    /**
     * Deletes the record by the id of the wrapped meter, not by the UI item itself.
     */
    private fun deleteWaterMeter(meter: UiUploadWaterMeter) {
        presenterScope.launch {
            interactor.deleteMeterById(meter.meter.id)
        }
    }

    private fun deletePr(pr: UiUploadPr) {
        presenterScope.launch {
            interactor.deletePrById(pr.pr.id)
        }
    }

    private fun deleteUspd(uspd: UiUploadUspd) {
        presenterScope.launch {
            interactor.deleteUspdById(uspd.uspdUpload.id)
        }
    }
}

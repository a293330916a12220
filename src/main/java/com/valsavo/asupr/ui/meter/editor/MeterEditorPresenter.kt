/*
 * Drives the meter edit screen. On creation it loads the meter and the meter models for the area
 * derived from geoUnitType, fills the view, and applies the stored model's resource layout. It
 * then shows the meter's photo from a local file or a URL, and keeps the USPD serial list updated
 * from the cache. saveMeter turns a model list position into a model id and picks the water, heat
 * or electro save call by resource type. On success it shows a toast and closes the view; on
 * failure it shows a dialog, a field error or a toast.
 */
package com.valsavo.asupr.ui.meter.editor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.module.meter.MeterLoadInteractor
import com.valsavo.asupr.module.meter.MeterSaveInteractor
import com.valsavo.asupr.module.meter.SerialNumberException
import com.valsavo.asupr.module.meter.SerialNumberExistsInOtherGeoUnitException
import com.valsavo.asupr.module.metermodel.MeterModelInteractor
import com.valsavo.asupr.module.photo.PhotoPrepareInteractor
import com.valsavo.asupr.ui.buildings.BuildingsActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject
import timber.log.Timber

/**
 * localId and serverId are both null for a new meter; this decides which success toast saveMeter
 * shows, and both are passed to every save call.
 */
class MeterEditorPresenter(
    private val geoUnitId: Int,
    private val geoUnitType: String,
    private val localId: Int?,
    private val serverId: Int?,
) : MvpPresenter<MeterEditorView>() {

    private val meterSaveInteractor: MeterSaveInteractor by Di.inject()
    private val meterModelInteractor: MeterModelInteractor by Di.inject()
    private val photoPrepareInteractor: PhotoPrepareInteractor by Di.inject()
    private val meterLoadInteractor: MeterLoadInteractor by Di.inject()
    private val cacheDao: CacheDao by Di.inject()

    /**
     * Only an exact, case-sensitive "Building" gives "chmd"; every other type gives "imd", which
     * selects the models and meter data that are loaded.
     */
    private val area: String
        get() = if (geoUnitType == "Building") "chmd" else "imd"

    init {
        presenterScope.launch {
            runCatching {
                // The result is destructured as the model list and a nullable meter; a null meter
                // fills the view without existing data and skips preselection and photo loading.
                meterLoadInteractor.getUiMeter(localId, serverId, area)
            }.onSuccess { (uiMeterModels, uiMeter) ->

                viewState.fillMeter(uiMeter, uiMeterModels)

                // If the stored model id is not in the list, no block visibility or resource type
                // is set.
                if (uiMeter != null) {
                    uiMeterModels.find { it.id == uiMeter.meterModelId }
                        ?.let { onModelSelected(it) }
                }

                // A local photo file takes priority over photoUrl and is copied into the cache
                // first, so the view shows the copy; the URL is used only when there is no local
                // path.
                uiMeter?.photo?.absolutePath?.let {
                    loadNewPhoto(photoPrepareInteractor.copyToCache(it).absolutePath)
                } ?: uiMeter?.photoUrl?.let {
                    loadAndCachePhoto(it)
                }
            }.onFailure {
                // A load failure is only logged; the USPD subscription below still starts because
                // it sits outside runCatching.
                Timber.w(it)
            }

            // With no current building id, -1 is queried; collect() suspends while the flow keeps
            // emitting, so this coroutine stays active after the initial load.
            cacheDao.getUspdByBuildingId(
                BuildingsActivity.currentBuildingGeoUnitId ?: -1
            )
                .map {
                    // USPDs without a serial number are dropped, so the view receives only
                    // non-null serials.
                    it.mapNotNull { uspd ->
                        uspd.serialNumber
                    }
                }
                .onEach {
                    viewState.updateUspdBlock(it)
                }
                .collect()
        }
    }

    /**
     * Each resource sets its own visibility for the pipe, type, USPD and profile blocks plus a
     * resource index: water 0, heat 2, electro 3. Any other meterResource changes nothing.
     */
    fun onModelSelected(model: CacheMeterModel): Job = presenterScope.launch {
        when (model.meterResource) {
            "water" -> {
                viewState.showPipes(true)
                viewState.showTypes(true)
                viewState.showSelectUspdBlock(false)
                viewState.showProfile(false)

                // saveMeter maps index 0 to hot water; index 1, cold, is never set here.
                viewState.setResourceType(0)
            }

            "heat" -> {
                viewState.showPipes(true)
                viewState.showTypes(false)
                viewState.showSelectUspdBlock(false)
                viewState.showProfile(false)

                viewState.setResourceType(2)
            }

            "electro" -> {
                viewState.showProfile(true)
                viewState.showPipes(false)
                viewState.showTypes(false)
                viewState.showSelectUspdBlock(true)

                viewState.setResourceType(3)
            }
        }
    }

    fun loadNewPhoto(photo: String) {
        viewState.loadPhoto(File(photo))
    }

    fun saveMeter(
        pipe: Int,
        resourceType: Int,
        meterModelIndex: Int,
        serialNumber: String,
        startValue: String,
        photoPath: String,
        profile: Int?,
        uspdId: String?,
        checkSerial: Boolean = true,
    ): Job = presenterScope.launch {
        runCatching {
            // meterModelIndex is a position in the area's model list, not an id; an index with no
            // model throws here and ends in the generic toast branch.
            val meterModelId = (meterModelInteractor.getMeterModelFromIndex(
                meterModelIndex,
                area
            )
                ?: error("Счетчика по индексу $meterModelIndex не существует в базе")).id
            // Types 0 and 1 save a water meter; any value other than 0, 1 or 2, including the 3
            // set for electro models, saves an electro meter with profile and uspdId but no pipe.
            when (resourceType) {
                0, 1 -> meterSaveInteractor.saveWaterMeter(
                    geoUnitId,
                    pipe,
                    if (resourceType == 0) "hot" else "cold",
                    meterModelId,
                    serialNumber,
                    startValue,
                    photoPath,
                    localId,
                    serverId,
                    checkSerial
                )

                2 -> meterSaveInteractor.saveHeatMeter(
                    geoUnitId,
                    pipe,
                    meterModelId,
                    serialNumber,
                    startValue,
                    photoPath,
                    localId,
                    serverId,
                    checkSerial
                )

                else -> {
                    // strip leading zeros, keeping a lone "0"
                    val trimmedSerialNumber = serialNumber.replaceFirst("^0+(?!$)".toRegex(), "")
                    meterSaveInteractor.saveElectroMeter(
                        geoUnitId,
                        meterModelId,
                        trimmedSerialNumber,
                        startValue,
                        profile,
                        photoPath,
                        localId,
                        uspdId,
                        serverId,
                        checkSerial
                    )
                }
            }
        }.onSuccess {
            if (serverId == null && localId == null) {
                viewState.showToast(App.mContext.getString(R.string.meter_succ_added))
            } else {
                viewState.showToast(App.mContext.getString(R.string.meter_succ_changed))
            }
            viewState.close()
        }.onFailure {
            Timber.w(it)
            // Clears any earlier serial error first, so a failure of another kind does not leave a
            // stale message on the field.
            viewState.showSerialNumberError(false, "")

            // Branches are tried in order: an other-geo-unit clash opens a dialog, a plain serial
            // error marks the field, and anything else shows its message, or its toString when
            // there is none.
            when (it) {
                is SerialNumberExistsInOtherGeoUnitException -> {
                    viewState.showDialogWaterMeterExists(it.message!!)
                }

                is SerialNumberException -> {
                    viewState.showSerialNumberError(true, it.message!!)
                }

                else -> {
                    viewState.showToast(it.message ?: it.toString())
                }
            }
        }
    }

    /**
     * Returns the cached copy without showing it.
     */
    fun cachePhoto(path: String): File {
        return photoPrepareInteractor.copyToCache(path)
    }

    private fun loadAndCachePhoto(url: String) {
        // An empty URL skips the network load and leaves the photo unset.
        if (url.isEmpty()) return

        Picasso.get().load(url).into(object : Target {

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

            // The bitmap is saved to the cache and that file is shown, so the view always gets a
            // File, as with a local photo; a null bitmap shows nothing.
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.let {
                    val file = photoPrepareInteractor.saveBitmapToCache(it)
                    viewState.loadPhoto(file)
                }
            }

            // A failed download is ignored, so the photo stays empty.
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            }

        })
    }
}

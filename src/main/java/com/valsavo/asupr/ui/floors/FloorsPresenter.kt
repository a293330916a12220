/*
 * Drives the screen that lists one entrance's floors together with the building's USPD entries. On
 * first attach it shows loading and merges three DAO flows into one list: floors, then
 * non-uploaded upload rows, then cached USPD rows. It pushes each merged list to the view. The
 * first error ends the stream; it is logged and loading is hidden. Floor clicks go straight to the
 * view for navigation.
 */
package com.valsavo.asupr.ui.floors

import android.text.TextUtils
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.ui.uspd.editor.UiUspd
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import org.koin.core.component.inject
import retrofit2.HttpException
import timber.log.Timber

class FloorsPresenter(private val buildingId: Int, private val entranceId: Int) : MvpPresenter<FloorsView>() {

    private val cacheDao by Di.inject<CacheDao>()
    private val uploadUspdDao by Di.inject<UploadUspdDao>()

    override fun onFirstViewAttach() {
        viewState.showLoading(true)

        // combine emits nothing until all three flows have emitted once, then re-emits on any
        // change. For example, 3 floors, 1 pending upload and 2 cached items give a list of 6 in
        // that order.
        combine(cachedFloor(), uploadUspd(), cachedUspd()) { floor, uspdUpload, uspdNotUpload ->
            floor + uspdUpload + uspdNotUpload
        }
            .onEach {
                // This runs on every emission, so loading is hidden again after each database
                // change, not only the first.
                viewState.showLoading(false)
                viewState.showContent(it)
            }
            .catch { error ->
                val context = App.mContext
                // Error texts are resolved here but not shown; only the loading state is reset
                if (error is HttpException) {
                    // The error body is read here; a null response or body gives an empty string,
                    // which matches neither case.
                    val errorBody = error.response()?.errorBody()?.string().orEmpty()
                    when {
                        errorBody.contains("wrong_user_credentials") -> context.getString(R.string.login_error)
                        errorBody.contains("уже существует") -> context.getString(R.string.stoyak_exist)
                    }
                } else if (error !is UnknownHostException && error.message == null) {
                    context.getString(R.string.unknown_error)
                }

                // Once catch runs, the combined flow is complete, so later database changes are
                // not shown while this presenter lives.
                Timber.w(error)
                viewState.showLoading(false)
            }
            .launchIn(presenterScope)
    }

    fun onFloorClick(element: UiFloor) {
        viewState.openNextScreen(element)
    }

    private fun cachedUspd(): Flow<List<UiUspd>> {
        // Cached rows are always marked "uploaded". A missing serial number falls back to the
        // uuid, then to an empty string.
        return cacheDao.getUspdByBuildingId(buildingId).map { uspdsCache ->
            uspdsCache.map { uspdCache ->
                UiUspd(
                    geoUnitId = uspdCache.geoUnitId,
                    serialNumber = uspdCache.serialNumber ?: uspdCache.uuid.orEmpty(),
                    place = uspdCache.place.orEmpty(),
                    status = "uploaded"
                )
            }
        }
    }

    private fun uploadUspd(): Flow<List<UiUspd>> {
        // Rows whose uploadStatus is "uploaded" are dropped; the rest keep their own status text.
        return uploadUspdDao.getAll(buildingId).map { uspdsUpload ->
            uspdsUpload.filter { it.uploadStatus != "uploaded" }.map { uspdUpload ->
                UiUspd(
                    serialNumber = uspdUpload.serialNumber,
                    geoUnitId = uspdUpload.geoUnitId,
                    place = uspdUpload.place.orEmpty(),
                    status = uspdUpload.uploadStatus
                )
            }
        }
    }

    private fun cachedFloor(): Flow<List<UiFloor>> {
        return cacheDao.getFloors(buildingId, entranceId).map { floorsCache ->
            floorsCache.map { floorCache ->
                UiFloor(
                    floorId = floorCache.id,
                    entranceId = entranceId,
                    buildingId = buildingId,
                    name = floorCache.name
                )
            }.sortedWith { o1, o2 ->
                // Non-numeric (and empty) names go first, by text; numeric names are ordered by value
                val n1 = o1.name.takeIf { TextUtils.isDigitsOnly(it) }?.toIntOrNull()
                // A digit-only name too large for Int turns null here and is sorted as text.
                // Example: "10", "B", "2" sorts to "B", "2", "10".
                val n2 = o2.name.takeIf { TextUtils.isDigitsOnly(it) }?.toIntOrNull()
                when {
                    n1 == null && n2 == null -> o1.name.compareTo(o2.name)
                    n1 == null -> -1
                    n2 == null -> 1
                    else -> n1.compareTo(n2)
                }
            }
        }
    }
}

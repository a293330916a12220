/*
 * Builds UiBuilding rows for one district, either from the paged server API or from the local
 * cache, and adds each building's cache-job state, last update time, error message and cached
 * counts. Both public methods return flows whose mapping re-runs on every emission of the
 * cache-state or cache-error tables. States are plain strings: "idle" when no job row exists, and
 * "done" becomes "old" after two days. Counts are looked up only for "done" or "old".
 */
package com.valsavo.asupr.ui.buildings

import android.text.format.DateUtils
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.models.batch.Building
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.CacheErrorDao
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.data.cache.cache.model.CacheState
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.isoDateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.json.JSONObject
import java.util.Date

class BuildingsInteractor(
    private val iotApi: IotApi,
    private val cacheDao: CacheDao,
    private val cacheStateDao: CacheStateDao,
    private val cacheErrorDao: CacheErrorDao,
) {
    fun getFromApi(districtId: Int): Flow<List<UiBuilding>> {
        val errorsFlow = cacheErrorDao.getAll()
        // The combine lambda can suspend, so it pages through the whole server listing inside it,
        // and each new emission from either table repeats all of those network calls.
        return cacheStateDao.getAll().combine(errorsFlow) { works, errors ->
            val buildings = getServerHouses(districtId)
            buildings.map {
                val state = getState(works, it.id)
                UiBuilding(
                    id = it.id,
                    address = it.address ?: "",
                    cacheState = state,
                    showDownloadButton = true,
                    cachedAt = getWorkTime(works, it.id),
                    error = errors.find { error -> error.districtId == districtId && error.buildingId == it.id }
                        ?.message,
                    meterCount = getMeterCount(it.id, state),
                    prCount = getPrCount(it.id, state),
                    uspdCount = getUspdCount(it.id, state)
                )
            }
        }
    }

    fun getFromCache(districtId: Int): Flow<List<UiBuilding>> {
        // Unlike getFromApi, only buildings in state "done" or "old" are kept, and the download
        // button is hidden.
        return combine(
            cacheDao.getBuildings(districtId),
            cacheStateDao.getAll(),
            cacheErrorDao.getAll()
        ) { buildings, works, errors ->
            buildings.map {
                val state = getState(works, it.id)
                UiBuilding(
                    id = it.id,
                    address = it.address,
                    cacheState = state,
                    showDownloadButton = false,
                    cachedAt = getWorkTime(works, it.id),
                    error = errors.find { error -> error.districtId == districtId && error.buildingId == it.id }
                        ?.message,
                    meterCount = getMeterCount(it.id, state),
                    prCount = getPrCount(it.id, state),
                    uspdCount = getUspdCount(it.id, state)
                )
            }.filter { it.cacheState == "done" || it.cacheState == "old" }
        }
    }

    private suspend fun getServerHouses(districtId: Int): List<Building> {
        val buildings = mutableListOf<Building>()

        var page = 1
        var hasNextPage: Boolean
        // Pages are requested from 1 upward. The loop stops when the x-pagination header is
        // absent, when its "next" value is not an Int, or when a page is empty. A null body counts
        // as an empty page.
        do {
            val response = iotApi.getBuildings(
                clientId = UserRepository.clientId,
                districtId = districtId,
                page = page

            )
            val pageBuildings = response.body() ?: emptyList()
            buildings.addAll(pageBuildings)
            val pagination = response.headers()["x-pagination"]
            if (pagination != null) {
                val paginationObject = JSONObject(pagination)
                // The header is parsed as a JSON object, and get throws if "next" is missing. For
                // example, {"next": 3} fetches another page, while {"next": null} yields
                // JSONObject.NULL, which is not an Int, so paging ends.
                hasNextPage = paginationObject["next"] is Int && pageBuildings.isNotEmpty()
            } else {
                hasNextPage = false
            }
            page++

        } while (hasNextPage)

        return buildings.toList()
    }

    private fun getState(works: List<CacheState>, id: Int): String {
        // find takes the first row whose buildingId matches, so duplicate rows for a building are
        // ignored after the first.
        val state = works.find { it.buildingId == id }?.state ?: "idle"

        if (state == "idle") return state

        if (state == "done") {
            val updatedAt = works.find { it.buildingId == id }?.updatedAt
            if (updatedAt is String) {
                val date = isoDateFormatter().parse(updatedAt)
                val now = Date().time
                // A finished cache older than two days is reported as outdated
                if (date.time + DateUtils.DAY_IN_MILLIS * 2 + 200 < now) {
                    return "old"
                }
            }
        }
        return state
    }

    private fun getWorkTime(works: List<CacheState>, id: Int): String {
        val updatedAt = works.find { it.buildingId == id }?.updatedAt
        // A missing or empty timestamp returns "" without calling the formatter.
        if (!updatedAt.isNullOrEmpty()) {
            return Formatter.formatAppDate(updatedAt)
        }
        return ""
    }

    /**
     * This and the two count helpers below follow the same rule: they query the cache only for
     * "done" or "old" buildings and return null otherwise, which is distinct from a cached count
     * of zero.
     */
    private suspend fun getMeterCount(
        buildingId: Int,
        state: String,
    ): Int? {
        return if (state in listOf("done", "old")) {
            cacheDao.getMeterCount(buildingId)
        } else null
    }

    private suspend fun getPrCount(
        buildingId: Int,
        state: String,
    ): Int? {
        return if (state in listOf("done", "old")) {
            cacheDao.getPrCount(buildingId)
        } else null
    }

    private suspend fun getUspdCount(
        buildingId: Int,
        state: String,
    ): Int? {
        return if (state in listOf("done", "old")) {
            cacheDao.getUspdCount(buildingId)
        } else null
    }
}

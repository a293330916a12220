/*
 * Refreshes the locally cached layout of one building as a WorkManager coroutine job. doWork
 * checks the input ids and authorization, then fetches the building structure. cacheStructure
 * first deletes the building's old rows in one Room transaction. It then flattens the geo-unit
 * tree and maps meters, PR devices, USPD devices and geo units to cache entities, linking floors
 * and apartments through their parent id lists. A second transaction writes the new rows and a
 * done state. Failures write an error state plus a CacheError message, and thrown exceptions ask
 * WorkManager to retry.
 */
package com.valsavo.asupr.worker.cache

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.api.iot.entity.GeoUnit
import com.valsavo.asupr.api.iot.entity.Structure
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.CacheDb
import com.valsavo.asupr.data.cache.cache.CacheErrorDao
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.data.cache.cache.model.CacheApartment
import com.valsavo.asupr.data.cache.cache.model.CacheBkfn
import com.valsavo.asupr.data.cache.cache.model.CacheBuilding
import com.valsavo.asupr.data.cache.cache.model.CacheEntrance
import com.valsavo.asupr.data.cache.cache.model.CacheError
import com.valsavo.asupr.data.cache.cache.model.CacheFloor
import com.valsavo.asupr.data.cache.cache.model.CachePr
import com.valsavo.asupr.data.cache.cache.model.CacheState
import com.valsavo.asupr.data.cache.cache.model.CacheUspd
import com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.utils.getErrorFromServer
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Expects BUILDING_ID and DISTRICT_ID in its input data. Only a successful result writes
 * CacheState.doneState for that building.
 */
class CacheBuildingStructureWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Each dependency is resolved through its delegate on first access. cacheDb only opens
     * transactions, while the three DAOs do all reads and writes.
     */
    private val iotApi: IotApi by Di.inject()
    private val cacheDb: CacheDb by Di.inject()
    private val cacheDao: CacheDao by Di.inject()
    private val cacheStateDao: CacheStateDao by Di.inject()
    private val cacheErrorDao: CacheErrorDao by Di.inject()


    override suspend fun doWork(): Result {
        // -1 is the default returned for a missing key, so it marks an id the caller did not pass.
        // Both ids are required.
        val buildingId = inputData.getInt(BUILDING_ID, -1)
        val districtId = inputData.getInt(DISTRICT_ID, -1)

        if (buildingId == -1 || districtId == -1) {
            Timber.d("Building id or district id is not set")
            return Result.failure()
        }

        // Without authorization the job records an error state and a localized message. It returns
        // failure rather than retry, so WorkManager does not rerun it.
        if (!IOTApi.isAuthorized()) {
            Timber.d("Token empty")
            cacheStateDao.put(CacheState.errorState(buildingId, districtId))

            val errorMessage = App.mContext.getString(R.string.auth_error)
            cacheErrorDao.put(CacheError(districtId = districtId, buildingId = buildingId, message = errorMessage))

            return Result.failure()
        }

        try {
            // Any exception thrown from here on, including network errors and errors inside
            // cacheStructure, reaches the catch below and becomes a retry.
            val structRes = iotApi.getBuildingStructure(UserRepository.clientId, buildingId)

            if (structRes.isSuccessful) {
                // A successful response with a null body throws a NullPointerException here, which
                // the catch turns into Result.retry().
                val struct = structRes.body()!!

                return cacheStructure(districtId, buildingId, struct)
            } else {
                // A non-success HTTP response stores an error state and the message parsed from
                // the error body, then fails without retrying.
                cacheStateDao.put(CacheState.errorState(buildingId, districtId))
                val errorMessage = getErrorFromServer(structRes.errorBody()?.string())
                cacheErrorDao.put(CacheError(districtId = districtId, buildingId = buildingId, message = errorMessage))

                return Result.failure()
            }
        } catch (ex: Exception) {
            // Result.retry() lets WorkManager reschedule the job under its backoff policy.
            Timber.w(ex)
            return Result.retry()
        }
    }

    private suspend fun cacheStructure(districtId: Int, buildingId: Int, struct: Structure): Result {
        cacheDb.withTransaction {
            // Floor ids are read before deleteFloors runs, because the PR rows are removed per
            // floor id and those ids would be unreadable afterwards.
            val deletedFloorIds = cacheDao.allFloors(buildingId).map { it.id }

            Timber.d("Удаление подъездов")
            cacheDao.deleteEntrances(buildingId)
            Timber.d("Удаление БКФН")
            cacheDao.deleteBkfns(buildingId)
            Timber.d("Удаление этажей")
            cacheDao.deleteFloors(buildingId)
            Timber.d("Удаление счетчиков")
            cacheDao.deleteMeters(buildingId)
            Timber.d("Удаление собственностей")
            cacheDao.deleteApartments(buildingId)
            Timber.d("Удаление ПР")
            deletedFloorIds.forEach { cacheDao.deletePr(it) }
            Timber.d("Удаление УСПД")
            cacheDao.deleteUspd(buildingId)
        }
        Timber.d("Разбор структуры")
        // This runs after the delete transaction has already committed. An empty structure
        // therefore leaves the building with no cached rows and an error state.
        val structureList: List<GeoUnit> = struct.flattenStructure()

        if (structureList.isEmpty()) {
            Timber.d("Структура пуста")
            cacheStateDao.put(CacheState.errorState(buildingId, districtId))

            val errorMessage = App.mContext.getString(R.string.struct_empty)
            cacheErrorDao.put(CacheError(districtId = districtId, buildingId = buildingId, message = errorMessage))

            return Result.failure()
        }

        Timber.d("Кэширование счетчиков")
        // Null lists and null entries become an empty list. Missing area or kind become "", a
        // missing pipeIdentifier becomes 1, and a missing startValue becomes 0f.
        val waterMeters =
            struct.meters?.filterNotNull()?.map { meter ->
                CacheWaterMeter(
                    meter.id,
                    buildingId,
                    meter.geoUnitId,
                    "",
                    meter.createdAt,
                    meter.installedOn,
                    meter.area ?: "",
                    meter.kind ?: "",
                    meter.nextInspectionOn,
                    "",
                    meter.pipeIdentifier ?: 1,
                    meter.uspdDeviceId.toString(),
                    meter.meterProfileAttributes?.port,
                    meter.serial,
                    meter.startValue?.toFloat() ?: 0.toFloat(),
                    meter.meterModelId
                )
            } ?: listOf()

        Timber.d("Кэширование ППК")
        // Each PR device keeps its own geoUnitId and is tagged with buildingId, so deletePr and
        // putPr stay consistent per building.
        val prs = struct.prDevices?.filterNotNull()?.map { pr ->
            CachePr(
                pr.id,
                pr.geoUnitId,
                buildingId,
                pr.serial,
                pr.place
            )
        } ?: listOf()

        // A null device list or null entries give an empty list, the same as for meters and PR
        // devices.
        val uspds = struct.uspdDevices?.filterNotNull()?.map { uspd ->
            CacheUspd(
                uspd.id,
                uspd.geoUnitId,
                buildingId,
                uspd.serial,
                uspd.uuid,
                uspd.place
            )
        } ?: listOf()

        Timber.d("Кэширование УСПД $uspds")

        Timber.d("Кэширование подъездов")
        // Entrances are built first because the floor and apartment mapping below look up their
        // ids in this list.
        val entrances =
            structureList
                .filter { it.type == "Entrance" }
                .map { CacheEntrance(it.id, it.name, it.shortName, buildingId) }

        val bkfns =
            structureList
                .filter { it.type == "Bkfn" }
                .mapNotNull {
                    // A Bkfn without parentId throws inside runCatching. The resulting null makes
                    // mapNotNull drop that unit instead of failing the whole job.
                    runCatching {
                        CacheBkfn(it.id, buildingId, it.parentId!!, it.name)
                    }.getOrNull()
                }

        Timber.d("Кэширование этажей")
        val floors =
            structureList
                .filter { it.type == "Floor" }
                .mapNotNull {
                    // A floor is cached only if one of its parentIds matches a cached entrance.
                    // Otherwise it is skipped.
                    val entranceId = getEntranceId(it, entrances) ?: return@mapNotNull null
                    CacheFloor(it.id, buildingId, entranceId, it.name, it.shortName)
                }

        Timber.d("Кэширование квартир")
        val apartments =
            structureList
                .filter { it.type == "Apartment" }
                .mapNotNull {
                    val entranceId = getEntranceId(it, entrances) ?: return@mapNotNull null
                    // An apartment needs both a matching entrance and a matching floor. If either
                    // lookup returns null, the apartment is dropped.
                    val floorId = getFloorId(it, floors) ?: return@mapNotNull null
                    CacheApartment(it.id, buildingId, floorId, entranceId, it.name, it.shortName)
                }

        // All inserts and the done state commit together, so doneState is stored only when every
        // write succeeds.
        cacheDb.withTransaction {
            Timber.d("Запись в базу зданий")
            cacheDao.putBuilding(CacheBuilding(buildingId, districtId, struct.fullName ?: ""))
            Timber.d("Запись в базу подъездов")
            cacheDao.putEntrance(*entrances.toTypedArray())
            Timber.d("Запись в базу БКФН")
            cacheDao.putBkfn(*bkfns.toTypedArray())
            Timber.d("Запись в базу этажей")
            cacheDao.putFloor(*floors.toTypedArray())
            Timber.d("Запись в базу квартир")
            cacheDao.putApartment(*apartments.toTypedArray())
            Timber.d("Запись в базу счетчиков")
            cacheDao.putMeter(*waterMeters.toTypedArray())
            Timber.d("Запись в базу ППК")
            cacheDao.putPr(*prs.toTypedArray())
            Timber.d("Запись в базу УСПД")
            cacheDao.putUspd(*uspds.toTypedArray())
            Timber.d("Запись состояния в базу")
            cacheStateDao.put(CacheState.doneState(buildingId, districtId))
        }

        return Result.success()
    }

    /**
     * Returns the id of the first entrance whose id appears among the unit's parentIds. For
     * example, parents [5, 12] and entrances with ids 12 and 30 give 12. Null parentIds give null.
     */
    private fun getEntranceId(geoUnit: GeoUnit, entrances: List<CacheEntrance>): Int? {
        val parentIds = geoUnit.parentIds?.map { it.toInt() } ?: return null
        return entrances.firstOrNull { entrance -> parentIds.contains(entrance.id) }?.id
    }

    /**
     * Uses the same matching as getEntranceId, against floors. For example, parents [12, 40] and a
     * floor with id 40 give 40.
     */
    private fun getFloorId(geoUnit: GeoUnit, floors: List<CacheFloor>): Int? {
        val parentIds = geoUnit.parentIds?.map { it.toInt() } ?: return null
        return floors.firstOrNull { floor -> parentIds.contains(floor.id) }?.id
    }

    /**
     * Walks the tree depth first and adds each child's descendants before the child itself. For an
     * entrance E with floor F holding apartment A, calling this on E yields [A, F]; the receiver
     * itself is not included.
     */
    fun GeoUnit.flattenChildren(): List<GeoUnit> {
        val flattenList = mutableListOf<GeoUnit>()
        this.children?.forEach {
            if (!it.children.isNullOrEmpty()) {
                flattenList.addAll(it.flattenChildren())
            }
            flattenList.add(it)
        }
        return flattenList.toList()
    }

    /**
     * Applies the same post-order walk to the root children, skipping null roots and adding each
     * root after its subtree. For a root E with floor F and apartment A, the result is [A, F, E].
     */
    fun Structure.flattenStructure(): List<GeoUnit> {
        val flattenList = mutableListOf<GeoUnit>()
        this.children?.filterNotNull()?.forEach {
            if (!it.children.isNullOrEmpty()) {
                flattenList.addAll(it.flattenChildren())
            }
            flattenList.add(it)
        }

        return flattenList.toList()
    }

    companion object {
        /**
         * Keys for the worker's input data. Callers must put both as Int values, or doWork fails
         * immediately.
         */
        const val DISTRICT_ID = "district_id"
        const val BUILDING_ID = "building_id"
    }
}

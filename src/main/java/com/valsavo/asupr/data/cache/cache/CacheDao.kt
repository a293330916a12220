/*
 * Room DAO over the local cache tables. Reads that return Flow re-emit whenever Room sees the
 * queried table change; suspend reads return one snapshot, and nullable single-row reads give null
 * when nothing matches. Every insert uses REPLACE, so a row whose primary key already exists is
 * deleted and rewritten rather than failing. The delete-by-building and delete-by-floor methods
 * pair with the put methods so a caller can clear a scope before writing fresh rows; the DAO
 * itself does not enforce that order.
 */
package com.valsavo.asupr.data.cache.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.valsavo.asupr.data.cache.cache.model.CacheApartment
import com.valsavo.asupr.data.cache.cache.model.CacheBkfn
import com.valsavo.asupr.data.cache.cache.model.CacheBuilding
import com.valsavo.asupr.data.cache.cache.model.CacheClient
import com.valsavo.asupr.data.cache.cache.model.CacheDistrict
import com.valsavo.asupr.data.cache.cache.model.CacheEntrance
import com.valsavo.asupr.data.cache.cache.model.CacheFloor
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.cache.cache.model.CachePr
import com.valsavo.asupr.data.cache.cache.model.CacheUspd
import com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheDao {
    @Query("SELECT * FROM ${CacheDistrict.TABLE_NAME}")
    fun getDistricts(): Flow<List<CacheDistrict>>

    /**
     * Filters on the primary key, so the emitted list holds at most one district.
     */
    @Query("SELECT * FROM ${CacheDistrict.TABLE_NAME} WHERE id == :id")
    fun getDistricts(id: Int): Flow<List<CacheDistrict>>

    /**
     * With zero arguments nothing is written; an existing id is overwritten.
     */
    @Insert(onConflict = REPLACE)
    suspend fun putDistrict(vararg district: CacheDistrict)

    @Query("SELECT * FROM ${CacheBuilding.TABLE_NAME}")
    fun getBuildings(): Flow<List<CacheBuilding>>

    /**
     * No ORDER BY, so row order is whatever SQLite returns.
     */
    @Query("SELECT * FROM ${CacheBuilding.TABLE_NAME} WHERE districtId == :districtId")
    fun getBuildings(districtId: Int): Flow<List<CacheBuilding>>

    @Insert(onConflict = REPLACE)
    suspend fun putBuilding(vararg building: CacheBuilding)

    /**
     * Returns null when no building has this id.
     */
    @Query("SELECT * FROM ${CacheBuilding.TABLE_NAME} WHERE id == :id")
    suspend fun getBuildingById(id: Int): CacheBuilding?

    @Insert(onConflict = REPLACE)
    suspend fun putEntrance(vararg entrance: CacheEntrance)

    @Query("SELECT * FROM ${CacheEntrance.TABLE_NAME} WHERE buildingId == :buildingId")
    fun getEntrances(buildingId: Int): Flow<List<CacheEntrance>>

    @Insert(onConflict = REPLACE)
    suspend fun putFloor(vararg floor: CacheFloor)

    /**
     * Same query as getFloors(buildingId), but returns one list instead of observing changes.
     */
    @Query("SELECT * FROM ${CacheFloor.TABLE_NAME} WHERE buildingId == :buildingId")
    suspend fun allFloors(buildingId: Int): List<CacheFloor>

    @Query("SELECT * FROM ${CacheFloor.TABLE_NAME} WHERE buildingId == :buildingId")
    fun getFloors(buildingId: Int): Flow<List<CacheFloor>>

    /**
     * The entranceId column is compared with the value passed as entrance, not with an entrance
     * name.
     */
    @Query("SELECT * FROM ${CacheFloor.TABLE_NAME} WHERE buildingId == :buildingId AND entranceId == :entrance")
    fun getFloors(buildingId: Int, entrance: Int): Flow<List<CacheFloor>>

    /**
     * Removes every floor of the building, across all entrances.
     */
    @Query("DELETE FROM ${CacheFloor.TABLE_NAME} WHERE buildingId == :buildingId")
    suspend fun deleteFloors(buildingId: Int)

    @Insert(onConflict = REPLACE)
    suspend fun putMeter(vararg waterMeter: CacheWaterMeter)

    /**
     * The geoUnitId parameter is matched against the apartmentId column; if several meters share
     * apartment and kind, Room returns the first row read.
     */
    @Query("SELECT * FROM ${CacheWaterMeter.TABLE_NAME} WHERE apartmentId = :geoUnitId AND kind = :kind")
    suspend fun getMeter(geoUnitId: Int, kind: String): CacheWaterMeter?

    @Query("SELECT * FROM ${CacheWaterMeter.TABLE_NAME} WHERE serialNumber = :serial")
    suspend fun getMeter(serial: String): CacheWaterMeter?

    @Query("SELECT * FROM ${CacheWaterMeter.TABLE_NAME} WHERE id = :id")
    suspend fun getMeter(id: Int): CacheWaterMeter?

    @Query("SELECT * FROM ${CacheWaterMeter.TABLE_NAME} WHERE apartmentId = :geoUnitId")
    fun getMeters(geoUnitId: Int): Flow<List<CacheWaterMeter>>

    /**
     * pipe is compared against the pipeIdentifier column.
     */
    @Query("SELECT * FROM ${CacheWaterMeter.TABLE_NAME} WHERE apartmentId = :geoUnitId AND pipeIdentifier = :pipe")
    suspend fun getMeters(geoUnitId: Int, pipe: Int): List<CacheWaterMeter>

    /**
     * An existing primary key is replaced, not duplicated.
     */
    @Insert(onConflict = REPLACE)
    suspend fun putUspd(vararg uspd: CacheUspd)

    /**
     * Null when no USPD has this serial number.
     */
    @Query("SELECT * FROM ${CacheUspd.TABLE_NAME} WHERE serialNumber = :serial")
    suspend fun getUspd(serial: String): CacheUspd?

    @Query("SELECT * FROM ${CacheUspd.TABLE_NAME} WHERE geoUnitId = :geoUnitId")
    fun getUspd(geoUnitId: Int): Flow<List<CacheUspd>>

    /**
     * Returns 0 when the building has no rows.
     */
    @Query("SELECT COUNT(*) FROM ${CachePr.TABLE_NAME} WHERE buildingId = :buildingId")
    suspend fun getPrCount(buildingId: Int): Int

    /**
     * Counts by the buildingId column, the same scope that deleteMeters clears.
     */
    @Query("SELECT COUNT(*) FROM ${CacheWaterMeter.TABLE_NAME} WHERE buildingId = :buildingId")
    suspend fun getMeterCount(buildingId: Int): Int

    /**
     * Filters on geoUnitBuildingId, unlike getUspd(geoUnitId), which filters the geoUnitId column.
     */
    @Query("SELECT * FROM ${CacheUspd.TABLE_NAME} WHERE geoUnitBuildingId = :geoUnitBuildingId")
    fun getUspdByBuildingId(geoUnitBuildingId: Int): Flow<List<CacheUspd>>

    /**
     * Despite the parameter name, this compares with buildingId, so it removes all meters of one
     * building.
     */
    @Query("DELETE FROM ${CacheWaterMeter.TABLE_NAME} WHERE buildingId = :geoUnitId")
    suspend fun deleteMeters(geoUnitId: Int)

    /**
     * Uses the same geoUnitBuildingId scope as deleteUspd and getUspdByBuildingId.
     */
    @Query("SELECT COUNT(*) FROM ${CacheUspd.TABLE_NAME} WHERE geoUnitBuildingId = :geoUnitId")
    suspend fun getUspdCount(geoUnitId: Int): Int

    /**
     * Removes every USPD whose geoUnitBuildingId matches.
     */
    @Query("DELETE FROM ${CacheUspd.TABLE_NAME} WHERE geoUnitBuildingId = :geoUnitId")
    suspend fun deleteUspd(geoUnitId: Int)

    @Insert(onConflict = REPLACE)
    suspend fun putPr(vararg pr: CachePr)

    /**
     * The geoUnitId parameter is compared with the floorId column.
     */
    @Query("SELECT * FROM ${CachePr.TABLE_NAME} WHERE floorId = :geoUnitId")
    fun getPr(geoUnitId: Int): Flow<List<CachePr>>

    /**
     * Neither suspend nor a Flow, so the query runs synchronously on the calling thread.
     */
    @Query("SELECT * FROM ${CachePr.TABLE_NAME} WHERE serialNumber = :serial")
    fun getPr(serial: String): CachePr?

    @Query("DELETE FROM ${CachePr.TABLE_NAME} WHERE floorId = :floorId")
    suspend fun deletePr(floorId: Int)

    /**
     * CacheEntrance ids are generated on insert, so re-inserting entrances with id 0 adds new
     * rows; clearing the building first keeps one copy.
     */
    @Query("DELETE FROM ${CacheEntrance.TABLE_NAME} WHERE buildingId == :buildingId")
    suspend fun deleteEntrances(buildingId: Int)

    @Insert(onConflict = REPLACE)
    suspend fun putMeterModel(vararg meter: CacheMeterModel)

    /**
     * Exact string match on area; an unknown area emits an empty list.
     */
    @Query("SELECT * FROM ${CacheMeterModel.TABLE_NAME} WHERE area = :area")
    fun getMeterModels(area: String): Flow<List<CacheMeterModel>>

    /**
     * Null when no model has this name; with duplicates, the first row read is returned.
     */
    @Query("SELECT * FROM ${CacheMeterModel.TABLE_NAME} WHERE name = :name")
    suspend fun getMeterModelByName(name: String): CacheMeterModel?

    @Insert(onConflict = REPLACE)
    suspend fun putClient(vararg district: CacheClient)

    @Query("SELECT * FROM ${CacheClient.TABLE_NAME}")
    fun getClients(): Flow<List<CacheClient>>

    /**
     * Null when no apartment has this id.
     */
    @Query("SELECT * FROM ${CacheApartment.TABLE_NAME} WHERE id = :id")
    suspend fun getApartmentById(id: Int): CacheApartment?

    @Query("SELECT * FROM ${CacheApartment.TABLE_NAME}")
    fun getApartments(): Flow<List<CacheApartment>>

    /**
     * All three ids must match. Names sort as text, so "10" comes before "9".
     */
    @Query("SELECT * FROM ${CacheApartment.TABLE_NAME} WHERE floorId = :floorId AND entranceId = :entranceId AND buildingId = :buildingId ORDER BY name ASC")
    fun getApartments(
        buildingId: Int,
        entranceId: Int,
        floorId: Int
    ): Flow<List<CacheApartment>>

    /**
     * Same text ordering by name as the filtered overload.
     */
    @Query("SELECT * FROM ${CacheApartment.TABLE_NAME} WHERE buildingId = :buildingId ORDER BY name ASC")
    fun getApartments(buildingId: Int): Flow<List<CacheApartment>>

    @Insert(onConflict = REPLACE)
    suspend fun putApartment(vararg apartment: CacheApartment)

    /**
     * CacheBkfn ids are generated when left at 0, so each such insert adds a row.
     */
    @Insert(onConflict = REPLACE)
    suspend fun putBkfn(vararg bkfn: CacheBkfn)

    @Query("DELETE FROM ${CacheApartment.TABLE_NAME} WHERE buildingId = :buildingId")
    suspend fun deleteApartments(buildingId: Int)

    /**
     * Clears generated-id rows that REPLACE cannot match on re-insert.
     */
    @Query("DELETE FROM ${CacheBkfn.TABLE_NAME} WHERE buildingId = :buildingId")
    suspend fun deleteBkfns(buildingId: Int)

    @Query("SELECT * FROM ${CacheBkfn.TABLE_NAME} WHERE buildingId = :buildingId")
    fun getBkfns(buildingId: Int): Flow<List<CacheBkfn>>

    /**
     * Both buildingId and parentId must match.
     */
    @Query("SELECT * FROM ${CacheBkfn.TABLE_NAME} WHERE buildingId = :buildingId AND parentId = :parentId")
    fun getBkfns(buildingId: Int, parentId: Int): Flow<List<CacheBkfn>>
}

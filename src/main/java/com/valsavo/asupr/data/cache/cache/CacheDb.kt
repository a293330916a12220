/*
 * Room database that maps thirteen entity classes to tables and serves them through three DAOs. It
 * is at schema version 2; a file still at version 1 is upgraded by MIGRATION_1_2, which only runs
 * if it is passed to the Room builder. With exportSchema false, no schema JSON is written at build
 * time.
 */
package com.valsavo.asupr.data.cache.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsavo.asupr.data.cache.cache.model.CacheApartment
import com.valsavo.asupr.data.cache.cache.model.CacheBkfn
import com.valsavo.asupr.data.cache.cache.model.CacheBuilding
import com.valsavo.asupr.data.cache.cache.model.CacheClient
import com.valsavo.asupr.data.cache.cache.model.CacheDistrict
import com.valsavo.asupr.data.cache.cache.model.CacheEntrance
import com.valsavo.asupr.data.cache.cache.model.CacheError
import com.valsavo.asupr.data.cache.cache.model.CacheFloor
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.cache.cache.model.CachePr
import com.valsavo.asupr.data.cache.cache.model.CacheState
import com.valsavo.asupr.data.cache.cache.model.CacheUspd
import com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter

/**
 * Only classes listed here get tables; a DAO query against an unlisted entity fails at compile
 * time.
 */
@Database(
    entities = [
        CacheState::class,
        CacheError::class,
        CacheDistrict::class,
        CacheBuilding::class,
        CacheEntrance::class,
        CacheFloor::class,
        CacheWaterMeter::class,
        CacheUspd::class,
        CachePr::class,
        CacheMeterModel::class,
        CacheClient::class,
        CacheApartment::class,
        CacheBkfn::class
    ],
    version = 2,
    exportSchema = false
)
/**
 * Room generates the subclass that implements these DAO getters.
 */
abstract class CacheDb : RoomDatabase() {
    abstract fun cacheStateDao(): CacheStateDao
    abstract fun cacheErrorDao(): CacheErrorDao
    abstract fun cacheDao(): CacheDao

    companion object {
        // Version 2 adds the cache_error table
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The columns and constraints must match CacheError exactly, since Room checks the
                // migrated schema and throws on any mismatch.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cache_error` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`districtId` INTEGER NOT NULL, " +
                        "`buildingId` INTEGER NOT NULL, " +
                        "`message` TEXT NOT NULL)"
                )
            }
        }
    }
}

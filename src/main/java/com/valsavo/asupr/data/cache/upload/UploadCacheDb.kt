/*
 * Defines the Room database that stores pending uploads (meters, pr, uspd and errors) at schema
 * version 4. Each entity is reached through its abstract DAO getter, which Room implements.
 * MIGRATION_3_4 rebuilds meter storage from a version 3 install: it creates the new table, copies
 * the old rows across, then drops the old table.
 */
package com.valsavo.asupr.data.cache.upload

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsavo.asupr.data.cache.upload.errors.ErrorUpload
import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload

/**
 * Room rejects an upgrade from an older version unless a migration ending at this version is
 * supplied.
 */
@Database(
    entities = [MeterUpload::class, PrUpload::class, UspdUpload::class, ErrorUpload::class],
    version = 4,
    exportSchema = false
)
abstract class UploadCacheDb : RoomDatabase() {

    abstract fun meterDao(): UploadMeterDao
    abstract fun prDao(): UploadPrDao
    abstract fun uspdDao(): UploadUspdDao
    abstract fun errorDao(): UploadErrorDao

    companion object {
        // v3 -> v4: water_meter_upload is moved to meter_upload, pipeIdentifier becomes pipe
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These columns and constraints must match the MeterUpload entity exactly, or
                // Room's schema check fails when the database opens.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `meter_upload` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`kind` TEXT NOT NULL, " +
                        "`area` TEXT NOT NULL, " +
                        "`geoUnitId` INTEGER NOT NULL, " +
                        "`serialNumber` TEXT NOT NULL, " +
                        "`value` REAL NOT NULL, " +
                        "`meterModelId` INTEGER NOT NULL, " +
                        "`photoPath` TEXT, " +
                        "`uspdDeviceId` TEXT, " +
                        "`meterId` INTEGER, " +
                        "`pipe` INTEGER, " +
                        "`profile` INTEGER, " +
                        "`uploadStatus` TEXT NOT NULL" +
                        ")"
                )
                // Rows keep their ids and pipeIdentifier is copied into pipe. uspdDeviceId and
                // profile are not selected, so every migrated row has NULL in them.
                database.execSQL(
                    "INSERT INTO `meter_upload` (`id`, `kind`, `area`, `geoUnitId`, " +
                        "`serialNumber`, `value`, `meterModelId`, `photoPath`, " +
                        "`meterId`, `pipe`, `uploadStatus`) " +
                        "SELECT `id`, `kind`, `area`, `geoUnitId`, `serialNumber`, " +
                        "`value`, `meterModelId`, `photoPath`, `meterId`, " +
                        "`pipeIdentifier`, `uploadStatus` FROM `water_meter_upload`"
                )
                // The drop must come after the copy, or the old rows would be lost.
                database.execSQL("DROP TABLE IF EXISTS `water_meter_upload`")
            }
        }
    }

}

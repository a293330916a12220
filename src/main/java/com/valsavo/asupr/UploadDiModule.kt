/*
 * Registers the Room upload cache database as a Koin singleton, then derives four DAO singletons
 * and a backup helper from it. Each DAO definition resolves the database through get(), so they
 * all share one instance, which is created lazily on first request.
 */
package com.valsavo.asupr

import androidx.room.Room
import androidx.room.RoomDatabase
import com.valsavo.asupr.data.cache.upload.UploadCacheDb
import com.valsavo.asupr.module.dbsave.DbBackup
import com.valsavo.asupr.module.dbsave.UploadCacheDbBackupRestore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object UploadDiModule {
    operator fun invoke(module: Module) {

        // Upload cache
        module.single {
            // TRUNCATE journaling keeps the database without a write-ahead log file. Version 3 to
            // 4 uses the declared migration, other version gaps drop and recreate the tables, and
            // queries may run on the main thread.
            Room.databaseBuilder(App.mContext, UploadCacheDb::class.java, "upload-cache")
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .addMigrations(UploadCacheDb.MIGRATION_3_4)
                .allowMainThreadQueries()
                .build()
        }

        // PR upload dao
        module.single {
            (get() as UploadCacheDb).prDao()
        }

        // USPD upload dao
        module.single {
            (get() as UploadCacheDb).uspdDao()
        }

        // Meter Upload dao
        module.single {
            (get() as UploadCacheDb).meterDao()
        }

        // Errors upload dao
        module.single {
            (get() as UploadCacheDb).errorDao()
        }

        // Backup
        module.single<DbBackup> {
            // get() resolves by the constructor's second parameter type, and the helper is exposed
            // only as DbBackup.
            UploadCacheDbBackupRestore(
                androidContext(),
                get()
            )
        }
    }
}

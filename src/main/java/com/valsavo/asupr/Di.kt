/*
 * Collects the app's Koin definitions into modules grouped by concern, such as system services,
 * the offline database with its DAOs, and module declarations kept elsewhere; modules yields the
 * list that DiModuleList builds.
 */
package com.valsavo.asupr

import android.content.Context
import android.hardware.usb.UsbManager
import androidx.room.Room
import com.valsavo.asupr.data.cache.cache.CacheDb
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.module

/** The Koin container of the app and its modules (see DiModuleList). */
object Di : KoinComponent {

    /**
     * This is a getter, so DiModuleList runs again on every read rather than once.
     */
    val modules: List<Module> get() = DiModuleList()

    /** System services and the ContentResolver that definitions get. */
    internal val android = module {
        single { androidContext().getSystemService(Context.USB_SERVICE) as UsbManager }
        single { androidContext().contentResolver }
    }

    internal val server = module(moduleDeclaration = DiServerModule)

    /** The offline cache: the database and its three DAOs. */
    internal val cache = module {
        // One database for the whole app, opened on App.mContext, which App.onCreate sets before
        // it starts Koin. Migration 1 to 2 is applied when it matches; any other version gap
        // recreates the tables and drops the cached rows.
        single {
            Room.databaseBuilder(App.mContext, CacheDb::class.java, "cache")
                .addMigrations(CacheDb.MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
        single { get<CacheDb>().cacheDao() }
        single { get<CacheDb>().cacheStateDao() }
        single { get<CacheDb>().cacheErrorDao() }
    }

    internal val upload = module { UploadDiModule(this) }

    internal val interactor = module(moduleDeclaration = DiInteractorModule)

    internal val stick = module { StickDiModule(this) }

    internal val deviceConfigurator = DeviceConfiguratorModule

    internal val utils = module { UtilsDiModule(this) }
}

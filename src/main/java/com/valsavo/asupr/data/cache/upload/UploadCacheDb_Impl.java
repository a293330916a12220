/*
 * Provides the Room database behind the upload queues: four tables (meter_upload, pr_upload,
 * uspd_upload, ErrorUpload) plus the lazily built DAOs that read and write them. createOpenHelper
 * hands Room a delegate for schema version 4, which creates the tables on a fresh file, drops them
 * on a destructive migration and checks an existing file against the expected layout after
 * opening. onOpen stores the live database and starts the invalidation tracker, which watches the
 * same four tables so observing queries re-run after writes. clearAllTables empties all four
 * tables in one transaction, then checkpoints and vacuums.
 */
package com.valsavo.asupr.data.cache.upload;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao;
import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao_Impl;
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao;
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao_Impl;
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao;
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao_Impl;
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao;
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadCacheDb_Impl extends UploadCacheDb {
  // Each DAO field is volatile because the accessors below use double-checked locking: a thread
  // that reads a non-null value without taking the lock must see a fully constructed DAO.
  private volatile UploadMeterDao _uploadMeterDao;

  private volatile UploadPrDao _uploadPrDao;

  private volatile UploadUspdDao _uploadUspdDao;

  private volatile UploadErrorDao _uploadErrorDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 4 is the one MIGRATION_3_4 leads to: the tables below are exactly what it
    // leaves behind, so a migrated file passes onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // The SQL here and the expectations in onValidateSchema describe the same tables, so
      // changing a column in one place without the other makes the next open fail validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Thirteen columns: id, kind, area, geoUnitId, serialNumber, value, meterModelId and
        // uploadStatus are NOT NULL, while photoPath, uspdDeviceId, meterId, pipe and profile may
        // hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meter_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `area` TEXT NOT NULL, `geoUnitId` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `value` REAL NOT NULL, `meterModelId` INTEGER NOT NULL, `photoPath` TEXT, `uspdDeviceId` TEXT, `meterId` INTEGER, `pipe` INTEGER, `profile` INTEGER, `uploadStatus` TEXT NOT NULL)");
        // pr_upload and uspd_upload have identical column layouts and differ only in table name;
        // server_id is the one column here written in snake_case.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pr_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `geoUnitId` INTEGER NOT NULL, `place` TEXT, `uploadStatus` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `uspd_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `geoUnitId` INTEGER NOT NULL, `place` TEXT, `uploadStatus` TEXT NOT NULL)");
        // No foreign key is declared, so SQLite neither checks nor cascades forId against any
        // other table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ErrorUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `forId` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL)");
        // room_master_table keeps a single row holding the schema identity hash; INSERT OR REPLACE
        // overwrites that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must be the same string passed to RoomOpenHelper below, because later opens
        // compare the stored value with it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '254995823905c9572349e82947561fbd')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `meter_upload`");
        db.execSQL("DROP TABLE IF EXISTS `pr_upload`");
        db.execSQL("DROP TABLE IF EXISTS `uspd_upload`");
        db.execSQL("DROP TABLE IF EXISTS `ErrorUpload`");
        // mCallbacks is read once into a local so the null check and the loop work on the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Tables already exist by the time this runs, so it only tells registered callbacks that a
      // new database file was made.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set and the tracker initialised before user callbacks run, so the base class
      // and the tracker already use this connection when a callback touches the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step; it clears FTS sync triggers so a migration does not fire
      // them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds in the file; the first mismatch, checked in the order meter, pr,
      // uspd, ErrorUpload, ends the check with an invalid result.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value; only id has position 1, and a null default means the file's column must declare
        // no DEFAULT.
        final HashMap<String, TableInfo.Column> _columnsMeterUpload = new HashMap<String, TableInfo.Column>(13);
        _columnsMeterUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("geoUnitId", new TableInfo.Column("geoUnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("meterModelId", new TableInfo.Column("meterModelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("uspdDeviceId", new TableInfo.Column("uspdDeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("meterId", new TableInfo.Column("meterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("pipe", new TableInfo.Column("pipe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("profile", new TableInfo.Column("profile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterUpload.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so a file whose meter_upload table carries any index or foreign key
        // fails the equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeterUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeterUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeterUpload = new TableInfo("meter_upload", _columnsMeterUpload, _foreignKeysMeterUpload, _indicesMeterUpload);
        final TableInfo _existingMeterUpload = TableInfo.read(db, "meter_upload");
        // The failure message names the table, the entity class, and the expected and found
        // layouts, which is what a maintainer reads when opening crashes after a schema change.
        if (!_infoMeterUpload.equals(_existingMeterUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "meter_upload(com.valsavo.asupr.data.cache.upload.meter.MeterUpload).\n"
                  + " Expected:\n" + _infoMeterUpload + "\n"
                  + " Found:\n" + _existingMeterUpload);
        }
        final HashMap<String, TableInfo.Column> _columnsPrUpload = new HashMap<String, TableInfo.Column>(6);
        _columnsPrUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrUpload.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrUpload.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrUpload.put("geoUnitId", new TableInfo.Column("geoUnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrUpload.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrUpload.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrUpload = new TableInfo("pr_upload", _columnsPrUpload, _foreignKeysPrUpload, _indicesPrUpload);
        final TableInfo _existingPrUpload = TableInfo.read(db, "pr_upload");
        if (!_infoPrUpload.equals(_existingPrUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "pr_upload(com.valsavo.asupr.data.cache.upload.pr.PrUpload).\n"
                  + " Expected:\n" + _infoPrUpload + "\n"
                  + " Found:\n" + _existingPrUpload);
        }
        final HashMap<String, TableInfo.Column> _columnsUspdUpload = new HashMap<String, TableInfo.Column>(6);
        _columnsUspdUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUspdUpload.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUspdUpload.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUspdUpload.put("geoUnitId", new TableInfo.Column("geoUnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUspdUpload.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUspdUpload.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUspdUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUspdUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUspdUpload = new TableInfo("uspd_upload", _columnsUspdUpload, _foreignKeysUspdUpload, _indicesUspdUpload);
        final TableInfo _existingUspdUpload = TableInfo.read(db, "uspd_upload");
        if (!_infoUspdUpload.equals(_existingUspdUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "uspd_upload(com.valsavo.asupr.data.cache.upload.uspd.UspdUpload).\n"
                  + " Expected:\n" + _infoUspdUpload + "\n"
                  + " Found:\n" + _existingUspdUpload);
        }
        final HashMap<String, TableInfo.Column> _columnsErrorUpload = new HashMap<String, TableInfo.Column>(4);
        _columnsErrorUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorUpload.put("forId", new TableInfo.Column("forId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorUpload.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorUpload.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrorUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrorUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrorUpload = new TableInfo("ErrorUpload", _columnsErrorUpload, _foreignKeysErrorUpload, _indicesErrorUpload);
        final TableInfo _existingErrorUpload = TableInfo.read(db, "ErrorUpload");
        if (!_infoErrorUpload.equals(_existingErrorUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "ErrorUpload(com.valsavo.asupr.data.cache.upload.errors.ErrorUpload).\n"
                  + " Expected:\n" + _infoErrorUpload + "\n"
                  + " Found:\n" + _existingErrorUpload);
        }
        // All four tables matched, so Room may use the file as is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "254995823905c9572349e82947561fbd");
    // The database file name comes from the builder's configuration; for Room a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Which helper class actually runs depends on the factory in config, not on this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Neither shadow tables nor views exist here, so both maps are empty; the listed names must
  // match the created tables or writes to a missing one go unnoticed by observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "meter_upload","pr_upload","uspd_upload","ErrorUpload");
  }

  // Throws on the main thread unless the builder allowed main-thread queries, because the deletes
  // and VACUUM below are blocking disk work.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction: either every table is emptied or, on failure, none
      // is changed. DELETE does not reset AUTOINCREMENT counters, so new rows continue numbering
      // after the cleared ones.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `meter_upload`");
      _db.execSQL("DELETE FROM `pr_upload`");
      _db.execSQL("DELETE FROM `uspd_upload`");
      _db.execSQL("DELETE FROM `ErrorUpload`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log first moves the deletions into the main file, so VACUUM
      // can then shrink it; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation needs, letting Room
  // check at build time that each one was supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UploadMeterDao.class, UploadMeterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadPrDao.class, UploadPrDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadUspdDao.class, UploadUspdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadErrorDao.class, UploadErrorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so this set is always empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so any version change relies on the migrations or fallback given to
  // the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first check avoids the lock once the DAO exists; the second, inside synchronized(this),
  // stops two racing threads from both constructing one, so every call returns the same instance.
  @Override
  public UploadMeterDao meterDao() {
    if (_uploadMeterDao != null) {
      return _uploadMeterDao;
    } else {
      synchronized(this) {
        if(_uploadMeterDao == null) {
          _uploadMeterDao = new UploadMeterDao_Impl(this);
        }
        return _uploadMeterDao;
      }
    }
  }

  // Same double-checked pattern as meterDao, guarding the single pr DAO.
  @Override
  public UploadPrDao prDao() {
    if (_uploadPrDao != null) {
      return _uploadPrDao;
    } else {
      synchronized(this) {
        if(_uploadPrDao == null) {
          _uploadPrDao = new UploadPrDao_Impl(this);
        }
        return _uploadPrDao;
      }
    }
  }

  // Same double-checked pattern as meterDao, guarding the single uspd DAO.
  @Override
  public UploadUspdDao uspdDao() {
    if (_uploadUspdDao != null) {
      return _uploadUspdDao;
    } else {
      synchronized(this) {
        if(_uploadUspdDao == null) {
          _uploadUspdDao = new UploadUspdDao_Impl(this);
        }
        return _uploadUspdDao;
      }
    }
  }

  // Same double-checked pattern as meterDao; the error DAO shares this database and its
  // transactions with the other three.
  @Override
  public UploadErrorDao errorDao() {
    if (_uploadErrorDao != null) {
      return _uploadErrorDao;
    } else {
      synchronized(this) {
        if(_uploadErrorDao == null) {
          _uploadErrorDao = new UploadErrorDao_Impl(this);
        }
        return _uploadErrorDao;
      }
    }
  }
}

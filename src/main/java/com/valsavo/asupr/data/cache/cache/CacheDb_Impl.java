/*
 * Backs a Room database that caches district, building, floor, entrance, property, meter, device,
 * client, batch-state and error rows in fourteen tables, and hands out three DAOs over them.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper. Room calls that delegate to create
 * the tables in a new file, drop them on destructive migration, run registered callbacks, and
 * check the stored schema against the expected shapes in onValidateSchema.
 * createInvalidationTracker and clearAllTables repeat the same fourteen table names, so adding,
 * renaming or removing a table means editing the create, drop, validate, tracker and clear lists
 * together. The DAO getters each build one shared instance on first use.
 */
package com.valsavo.asupr.data.cache.cache;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDb_Impl extends CacheDb {
  // Set once by cacheDao(). It is volatile so the unlocked fast-path read in the getter sees an
  // instance fully built inside the synchronized block, not a half-published one.
  private volatile CacheDao _cacheDao;

  // Set once by cacheStateDao(). It is volatile for the same lock-free first check that the other
  // DAO fields rely on.
  private volatile CacheStateDao _cacheStateDao;

  // Set once by cacheErrorDao(). It follows the same volatile, lazily initialised pattern as the
  // other two DAO fields.
  private volatile CacheErrorDao _cacheErrorDao;

  // Builds the SQLite helper for this database. The schema delegate, its version and the two hash
  // strings go into a RoomOpenHelper callback, and the factory from the configuration turns that
  // callback and the file name into the helper Room opens. Room compares the first hash with the
  // one stored in the file, so that string and the CREATE statements must change together, or an
  // existing file will be rejected on open.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 9 passed to the delegate is the schema version. Room compares it with the version stored
    // in the file to decide whether to create, migrate or just open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already holds some of
        // these tables does not abort partway through. Column types and NOT NULL flags here must
        // agree exactly with the expected columns built in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_district` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_building` (`id` INTEGER NOT NULL, `districtId` INTEGER NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // cache_floor, cache_entrance and cache_error use AUTOINCREMENT ids that SQLite assigns on
        // insert. The other tables take their id from the caller, so inserting two rows with the
        // same id conflicts on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_floor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `buildingId` INTEGER NOT NULL, `entranceId` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_entrance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `buildingId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_scheme` (`id` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, `entrance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_property` (`id` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, `floorId` INTEGER NOT NULL, `entranceId` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In cache_watermeter, only installationAt, nextInspectionAt, uspdDeviceId and profile may
        // be NULL. Those four are the same columns marked not-null false in the validation map
        // further down.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_watermeter` (`id` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, `apartmentId` INTEGER NOT NULL, `checkStatus` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `installationAt` TEXT, `area` TEXT NOT NULL, `kind` TEXT NOT NULL, `nextInspectionAt` TEXT, `photoUrl` TEXT NOT NULL, `pipeIdentifier` INTEGER NOT NULL, `uspdDeviceId` TEXT, `profile` INTEGER, `serialNumber` TEXT NOT NULL, `valueStart` REAL NOT NULL, `waterMeterModelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_watermeter_model` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `area` TEXT NOT NULL, `meterResource` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // batch_work is keyed by buildingId rather than an id column, so it can hold at most one
        // state row per building.
        db.execSQL("CREATE TABLE IF NOT EXISTS `batch_work` (`buildingId` INTEGER NOT NULL, `districtId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`buildingId`))");
        // CacheUspd, CachePr and CacheClient keep their class-style names as table names. Those
        // exact strings, with their case, are reused in the drop, validate, tracker and clear
        // lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheUspd` (`id` INTEGER NOT NULL, `geoUnitId` INTEGER NOT NULL, `geoUnitBuildingId` INTEGER NOT NULL, `serialNumber` TEXT, `uuid` TEXT, `place` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CachePr` (`id` INTEGER NOT NULL, `floorId` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `place` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheClient` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_error` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `districtId` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, `message` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_bkfn` (`id` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The master table is created with the others so that Room can later read back which
        // schema built this file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id. The stored string must equal
        // the first hash given to RoomOpenHelper, which compares them when it opens an existing
        // file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cf44c269df6383687790aca1e866253')");
      }

      // Used for destructive migration. It drops the fourteen data tables and then notifies
      // callbacks, but it leaves room_master_table in place.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cache_district`");
        db.execSQL("DROP TABLE IF EXISTS `cache_building`");
        db.execSQL("DROP TABLE IF EXISTS `cache_floor`");
        db.execSQL("DROP TABLE IF EXISTS `cache_entrance`");
        db.execSQL("DROP TABLE IF EXISTS `cache_scheme`");
        db.execSQL("DROP TABLE IF EXISTS `cache_property`");
        db.execSQL("DROP TABLE IF EXISTS `cache_watermeter`");
        db.execSQL("DROP TABLE IF EXISTS `cache_watermeter_model`");
        db.execSQL("DROP TABLE IF EXISTS `batch_work`");
        db.execSQL("DROP TABLE IF EXISTS `CacheUspd`");
        db.execSQL("DROP TABLE IF EXISTS `CachePr`");
        db.execSQL("DROP TABLE IF EXISTS `CacheClient`");
        db.execSQL("DROP TABLE IF EXISTS `cache_error`");
        db.execSQL("DROP TABLE IF EXISTS `cache_bkfn`");
        // The callback list is read into a local once, so the null check and the loop see the same
        // list. It is null when the builder registered no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs the registered onCreate callbacks for a newly created file. RoomOpenHelper calls this
      // right after createAllTables, so callbacks can already write to every table.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time the file is opened.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned first because the invalidation tracker setup and the user
        // callbacks that follow both work through it.
        mDatabase = db;
        // Starts change tracking on this connection for the tables named in
        // createInvalidationTracker, before any callback can run queries.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers left in the file before migrations change
      // tables, so a migration cannot fail on a trigger that still points at an old table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: the schema declares no full-text-search tables, so there are no sync triggers
      // to recreate after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks each of the fourteen tables in a fixed order. For each one it builds the expected
      // TableInfo, reads the actual one with TableInfo.read, and returns a failure on the first
      // mismatch with text naming the table, the entity class and both shapes. Later tables are
      // not checked once one fails. The success result is returned only when every table matches.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map capacity equals the table's column count. Each Column takes the name, the type
        // affinity, the not-null flag, the primary-key position and a default value. Position 1
        // marks the first key column and 0 a non-key column, so only id here is the key.
        final HashMap<String, TableInfo.Column> _columnsCacheDistrict = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheDistrict.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheDistrict.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean no foreign keys or indices are expected. If an entity later declares
        // an index, it also has to appear here and in the CREATE statements, or the equality check
        // below fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheDistrict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheDistrict = new TableInfo("cache_district", _columnsCacheDistrict, _foreignKeysCacheDistrict, _indicesCacheDistrict);
        final TableInfo _existingCacheDistrict = TableInfo.read(db, "cache_district");
        // Equality covers the table name, the columns, the foreign keys and the indices. A single
        // differing flag, such as one nullable column, is enough to reject the file.
        if (!_infoCacheDistrict.equals(_existingCacheDistrict)) {
          // The message gives the table name, the entity class in parentheses, and then the
          // expected and found shapes, so a mismatch can be traced to one column.
          return new RoomOpenHelper.ValidationResult(false, "cache_district(com.valsavo.asupr.data.cache.cache.model.CacheDistrict).\n"
                  + " Expected:\n" + _infoCacheDistrict + "\n"
                  + " Found:\n" + _existingCacheDistrict);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheBuilding = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheBuilding.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheBuilding.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheBuilding.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheBuilding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheBuilding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheBuilding = new TableInfo("cache_building", _columnsCacheBuilding, _foreignKeysCacheBuilding, _indicesCacheBuilding);
        final TableInfo _existingCacheBuilding = TableInfo.read(db, "cache_building");
        if (!_infoCacheBuilding.equals(_existingCacheBuilding)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_building(com.valsavo.asupr.data.cache.cache.model.CacheBuilding).\n"
                  + " Expected:\n" + _infoCacheBuilding + "\n"
                  + " Found:\n" + _existingCacheBuilding);
        }
        // The expected id of cache_floor records only type, not-null and key position 1, the same
        // as the non-AUTOINCREMENT tables. AUTOINCREMENT is therefore not part of this comparison.
        final HashMap<String, TableInfo.Column> _columnsCacheFloor = new HashMap<String, TableInfo.Column>(5);
        _columnsCacheFloor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFloor.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFloor.put("entranceId", new TableInfo.Column("entranceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFloor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFloor.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheFloor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheFloor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheFloor = new TableInfo("cache_floor", _columnsCacheFloor, _foreignKeysCacheFloor, _indicesCacheFloor);
        final TableInfo _existingCacheFloor = TableInfo.read(db, "cache_floor");
        if (!_infoCacheFloor.equals(_existingCacheFloor)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_floor(com.valsavo.asupr.data.cache.cache.model.CacheFloor).\n"
                  + " Expected:\n" + _infoCacheFloor + "\n"
                  + " Found:\n" + _existingCacheFloor);
        }
        // cache_entrance columns go into the map in a different order from cache_floor. Because
        // they are keyed by name, only the set of columns and their attributes matter.
        final HashMap<String, TableInfo.Column> _columnsCacheEntrance = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheEntrance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntrance.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntrance.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntrance.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheEntrance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheEntrance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheEntrance = new TableInfo("cache_entrance", _columnsCacheEntrance, _foreignKeysCacheEntrance, _indicesCacheEntrance);
        final TableInfo _existingCacheEntrance = TableInfo.read(db, "cache_entrance");
        if (!_infoCacheEntrance.equals(_existingCacheEntrance)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_entrance(com.valsavo.asupr.data.cache.cache.model.CacheEntrance).\n"
                  + " Expected:\n" + _infoCacheEntrance + "\n"
                  + " Found:\n" + _existingCacheEntrance);
        }
        // The cache_scheme column is named entrance and holds an INTEGER, unlike the entranceId
        // columns elsewhere. Validation uses this exact name.
        final HashMap<String, TableInfo.Column> _columnsCacheScheme = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheScheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheScheme.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheScheme.put("entrance", new TableInfo.Column("entrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheScheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheScheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheScheme = new TableInfo("cache_scheme", _columnsCacheScheme, _foreignKeysCacheScheme, _indicesCacheScheme);
        final TableInfo _existingCacheScheme = TableInfo.read(db, "cache_scheme");
        if (!_infoCacheScheme.equals(_existingCacheScheme)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_scheme(com.valsavo.asupr.data.cache.cache.model.CacheScheme).\n"
                  + " Expected:\n" + _infoCacheScheme + "\n"
                  + " Found:\n" + _existingCacheScheme);
        }
        // Six columns are expected for cache_property, and id is its only key column.
        final HashMap<String, TableInfo.Column> _columnsCacheProperty = new HashMap<String, TableInfo.Column>(6);
        _columnsCacheProperty.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheProperty.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheProperty.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheProperty.put("entranceId", new TableInfo.Column("entranceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheProperty.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheProperty.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheProperty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheProperty = new TableInfo("cache_property", _columnsCacheProperty, _foreignKeysCacheProperty, _indicesCacheProperty);
        final TableInfo _existingCacheProperty = TableInfo.read(db, "cache_property");
        if (!_infoCacheProperty.equals(_existingCacheProperty)) {
          // For this table the message names the CacheApartment entity, so the class to look at
          // for a cache_property mismatch is CacheApartment.
          return new RoomOpenHelper.ValidationResult(false, "cache_property(com.valsavo.asupr.data.cache.cache.model.CacheApartment).\n"
                  + " Expected:\n" + _infoCacheProperty + "\n"
                  + " Found:\n" + _existingCacheProperty);
        }
        // Sixteen columns are expected for cache_watermeter. The four built with not-null false
        // must stay nullable in both the entity and the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCacheWatermeter = new HashMap<String, TableInfo.Column>(16);
        _columnsCacheWatermeter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("apartmentId", new TableInfo.Column("apartmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("checkStatus", new TableInfo.Column("checkStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("installationAt", new TableInfo.Column("installationAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("nextInspectionAt", new TableInfo.Column("nextInspectionAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("pipeIdentifier", new TableInfo.Column("pipeIdentifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("uspdDeviceId", new TableInfo.Column("uspdDeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("profile", new TableInfo.Column("profile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // valueStart is the only REAL column in the schema, so its affinity must stay REAL for the
        // comparison to pass.
        _columnsCacheWatermeter.put("valueStart", new TableInfo.Column("valueStart", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeter.put("waterMeterModelId", new TableInfo.Column("waterMeterModelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheWatermeter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheWatermeter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheWatermeter = new TableInfo("cache_watermeter", _columnsCacheWatermeter, _foreignKeysCacheWatermeter, _indicesCacheWatermeter);
        final TableInfo _existingCacheWatermeter = TableInfo.read(db, "cache_watermeter");
        if (!_infoCacheWatermeter.equals(_existingCacheWatermeter)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_watermeter(com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter).\n"
                  + " Expected:\n" + _infoCacheWatermeter + "\n"
                  + " Found:\n" + _existingCacheWatermeter);
        }
        // cache_watermeter_model has four not-null columns keyed by id, and its message names the
        // CacheMeterModel entity.
        final HashMap<String, TableInfo.Column> _columnsCacheWatermeterModel = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheWatermeterModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeterModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeterModel.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWatermeterModel.put("meterResource", new TableInfo.Column("meterResource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheWatermeterModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheWatermeterModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheWatermeterModel = new TableInfo("cache_watermeter_model", _columnsCacheWatermeterModel, _foreignKeysCacheWatermeterModel, _indicesCacheWatermeterModel);
        final TableInfo _existingCacheWatermeterModel = TableInfo.read(db, "cache_watermeter_model");
        if (!_infoCacheWatermeterModel.equals(_existingCacheWatermeterModel)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_watermeter_model(com.valsavo.asupr.data.cache.cache.model.CacheMeterModel).\n"
                  + " Expected:\n" + _infoCacheWatermeterModel + "\n"
                  + " Found:\n" + _existingCacheWatermeterModel);
        }
        // In batch_work the key column at position 1 is buildingId, matching the PRIMARY KEY in
        // its CREATE statement. No id column is expected.
        final HashMap<String, TableInfo.Column> _columnsBatchWork = new HashMap<String, TableInfo.Column>(4);
        _columnsBatchWork.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchWork.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchWork.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchWork.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchWork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchWork = new TableInfo("batch_work", _columnsBatchWork, _foreignKeysBatchWork, _indicesBatchWork);
        final TableInfo _existingBatchWork = TableInfo.read(db, "batch_work");
        if (!_infoBatchWork.equals(_existingBatchWork)) {
          // The batch_work table is reported under the CacheState entity, which is the class to
          // look at when this check fails.
          return new RoomOpenHelper.ValidationResult(false, "batch_work(com.valsavo.asupr.data.cache.cache.model.CacheState).\n"
                  + " Expected:\n" + _infoBatchWork + "\n"
                  + " Found:\n" + _existingBatchWork);
        }
        // In CacheUspd, serialNumber, uuid and place are expected as nullable text. The three
        // integer columns are not null.
        final HashMap<String, TableInfo.Column> _columnsCacheUspd = new HashMap<String, TableInfo.Column>(6);
        _columnsCacheUspd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheUspd.put("geoUnitId", new TableInfo.Column("geoUnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheUspd.put("geoUnitBuildingId", new TableInfo.Column("geoUnitBuildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheUspd.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheUspd.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheUspd.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheUspd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheUspd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheUspd = new TableInfo("CacheUspd", _columnsCacheUspd, _foreignKeysCacheUspd, _indicesCacheUspd);
        final TableInfo _existingCacheUspd = TableInfo.read(db, "CacheUspd");
        if (!_infoCacheUspd.equals(_existingCacheUspd)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheUspd(com.valsavo.asupr.data.cache.cache.model.CacheUspd).\n"
                  + " Expected:\n" + _infoCacheUspd + "\n"
                  + " Found:\n" + _existingCacheUspd);
        }
        // In CachePr, serialNumber is not null while place is nullable. That differs from
        // CacheUspd, where serialNumber may be null.
        final HashMap<String, TableInfo.Column> _columnsCachePr = new HashMap<String, TableInfo.Column>(5);
        _columnsCachePr.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachePr.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachePr.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachePr.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachePr.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachePr = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachePr = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachePr = new TableInfo("CachePr", _columnsCachePr, _foreignKeysCachePr, _indicesCachePr);
        final TableInfo _existingCachePr = TableInfo.read(db, "CachePr");
        if (!_infoCachePr.equals(_existingCachePr)) {
          return new RoomOpenHelper.ValidationResult(false, "CachePr(com.valsavo.asupr.data.cache.cache.model.CachePr).\n"
                  + " Expected:\n" + _infoCachePr + "\n"
                  + " Found:\n" + _existingCachePr);
        }
        // CacheClient expects only two columns, id as the key and a not-null name.
        final HashMap<String, TableInfo.Column> _columnsCacheClient = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheClient.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheClient = new TableInfo("CacheClient", _columnsCacheClient, _foreignKeysCacheClient, _indicesCacheClient);
        final TableInfo _existingCacheClient = TableInfo.read(db, "CacheClient");
        if (!_infoCacheClient.equals(_existingCacheClient)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheClient(com.valsavo.asupr.data.cache.cache.model.CacheClient).\n"
                  + " Expected:\n" + _infoCacheClient + "\n"
                  + " Found:\n" + _existingCacheClient);
        }
        // The expected id of cache_error is INTEGER, not-null and key position 1, matching its
        // AUTOINCREMENT declaration in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCacheError = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheError.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheError.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheError.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheError.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheError = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheError = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheError = new TableInfo("cache_error", _columnsCacheError, _foreignKeysCacheError, _indicesCacheError);
        final TableInfo _existingCacheError = TableInfo.read(db, "cache_error");
        if (!_infoCacheError.equals(_existingCacheError)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_error(com.valsavo.asupr.data.cache.cache.model.CacheError).\n"
                  + " Expected:\n" + _infoCacheError + "\n"
                  + " Found:\n" + _existingCacheError);
        }
        // cache_bkfn has four not-null columns. Its parentId is an ordinary INTEGER column, since
        // no foreign key is expected for it.
        final HashMap<String, TableInfo.Column> _columnsCacheBkfn = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheBkfn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheBkfn.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheBkfn.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheBkfn.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheBkfn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheBkfn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheBkfn = new TableInfo("cache_bkfn", _columnsCacheBkfn, _foreignKeysCacheBkfn, _indicesCacheBkfn);
        final TableInfo _existingCacheBkfn = TableInfo.read(db, "cache_bkfn");
        if (!_infoCacheBkfn.equals(_existingCacheBkfn)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_bkfn(com.valsavo.asupr.data.cache.cache.model.CacheBkfn).\n"
                  + " Expected:\n" + _infoCacheBkfn + "\n"
                  + " Found:\n" + _existingCacheBkfn);
        }
        // Reached only after all fourteen comparisons have matched. A null message goes with a
        // valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4cf44c269df6383687790aca1e866253", "2a623e2d92fa7e63f4a3c8cbe977aafa");
    // The file name comes from the builder's configuration, and a null name gives an in-memory
    // database. The callback attached here is the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, which decides the SQLite
    // implementation behind it. The callback runs when that helper first opens the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes Room reports to observers. Both maps are empty because the
  // schema has no shadow tables and no views. An observer that names a table not in this list is
  // rejected, so each new table has to be added here too.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_district","cache_building","cache_floor","cache_entrance","cache_scheme","cache_property","cache_watermeter","cache_watermeter_model","batch_work","CacheUspd","CachePr","CacheClient","cache_error","cache_bkfn");
  }

  // Deletes every row from the fourteen tables in one transaction, then checkpoints and compacts
  // the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this method on a background
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database's own begin and end, not the raw connection, so
      // Room's change tracking also sees that these tables were modified.
      super.beginTransaction();
      // The delete order does not matter because no foreign keys link the tables. If any DELETE
      // throws, setTransactionSuccessful is skipped and every earlier delete rolls back.
      _db.execSQL("DELETE FROM `cache_district`");
      _db.execSQL("DELETE FROM `cache_building`");
      _db.execSQL("DELETE FROM `cache_floor`");
      _db.execSQL("DELETE FROM `cache_entrance`");
      _db.execSQL("DELETE FROM `cache_scheme`");
      _db.execSQL("DELETE FROM `cache_property`");
      _db.execSQL("DELETE FROM `cache_watermeter`");
      _db.execSQL("DELETE FROM `cache_watermeter_model`");
      _db.execSQL("DELETE FROM `batch_work`");
      _db.execSQL("DELETE FROM `CacheUspd`");
      _db.execSQL("DELETE FROM `CachePr`");
      _db.execSQL("DELETE FROM `CacheClient`");
      _db.execSQL("DELETE FROM `cache_error`");
      _db.execSQL("DELETE FROM `cache_bkfn`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction, then runs the checkpoint and VACUUM as well, even
      // when a delete failed and the transaction rolled back.
      super.endTransaction();
      // A full WAL checkpoint copies the log back into the main database file. The cursor it
      // returns is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped whenever an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation asks for. Room uses this
  // map to check that those converters were supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheStateDao.class, CacheStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheErrorDao.class, CacheErrorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is always empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list: no automatic migrations exist, so moving a file from an older version
  // depends on migrations or fallback options given to the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the volatile read avoids the lock once the instance exists. For
  // example, if two threads both see null at first, one builds the instance inside the lock and
  // the other then finds it set and returns the same object. All three getters lock on this
  // database object.
  @Override
  public CacheDao cacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }

  // Same lazy pattern as cacheDao(). It shares the lock on this database, so first calls to
  // different getters wait for each other briefly.
  @Override
  public CacheStateDao cacheStateDao() {
    if (_cacheStateDao != null) {
      return _cacheStateDao;
    } else {
      synchronized(this) {
        if(_cacheStateDao == null) {
          _cacheStateDao = new CacheStateDao_Impl(this);
        }
        return _cacheStateDao;
      }
    }
  }

  // Same lazy, locked creation as the other getters. Once the field is set, it always returns that
  // one instance.
  @Override
  public CacheErrorDao cacheErrorDao() {
    if (_cacheErrorDao != null) {
      return _cacheErrorDao;
    } else {
      synchronized(this) {
        if(_cacheErrorDao == null) {
          _cacheErrorDao = new CacheErrorDao_Impl(this);
        }
        return _cacheErrorDao;
      }
    }
  }
}

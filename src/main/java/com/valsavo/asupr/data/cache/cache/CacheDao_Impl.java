/*
 * Implements CacheDao over one RoomDatabase. Each entity table has an INSERT OR REPLACE adapter,
 * deletes keyed by one integer column use shared prepared statements, and reads either return one
 * snapshot from a suspend call or a Flow that keeps re-running its query. Every write goes through
 * CoroutinesRoom.execute on the transaction executor and inside an explicit transaction, so a
 * batch lands whole or not at all, and the Flows watching that table re-emit once it commits. Rows
 * become entities through the private read helpers, which every query of a table shares. One
 * lookup, getPr by serial, blocks the calling thread instead.
 */
package com.valsavo.asupr.data.cache.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.asupr.data.cache.cache.model.CacheApartment;
import com.valsavo.asupr.data.cache.cache.model.CacheBkfn;
import com.valsavo.asupr.data.cache.cache.model.CacheBuilding;
import com.valsavo.asupr.data.cache.cache.model.CacheClient;
import com.valsavo.asupr.data.cache.cache.model.CacheDistrict;
import com.valsavo.asupr.data.cache.cache.model.CacheEntrance;
import com.valsavo.asupr.data.cache.cache.model.CacheFloor;
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel;
import com.valsavo.asupr.data.cache.cache.model.CachePr;
import com.valsavo.asupr.data.cache.cache.model.CacheUspd;
import com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Hand-written in the form Room 2.6 generates: suspend methods run on Room's executors, Flow
 * methods re-query whenever one of their tables is invalidated. Rows are read by column name
 * in read<Entity>.
 */
public final class CacheDao_Impl implements CacheDao {
    /**
     * The database that every method here reads and writes. Its invalidation tracker is what wakes
     * the Flow readers after a write to one of their tables commits.
     */
    private final RoomDatabase db;
    /**
     * There is one adapter per entity table. Each keeps a compiled insert statement and, given an
     * array, binds and executes it once per element, so putting five districts is five executions
     * of one statement inside the caller's transaction.
     */
    private final EntityInsertionAdapter<CacheDistrict> insertionAdapterOfCacheDistrict;
    private final EntityInsertionAdapter<CacheBuilding> insertionAdapterOfCacheBuilding;
    private final EntityInsertionAdapter<CacheEntrance> insertionAdapterOfCacheEntrance;
    private final EntityInsertionAdapter<CacheFloor> insertionAdapterOfCacheFloor;
    private final EntityInsertionAdapter<CacheWaterMeter> insertionAdapterOfCacheWaterMeter;
    private final EntityInsertionAdapter<CacheUspd> insertionAdapterOfCacheUspd;
    private final EntityInsertionAdapter<CachePr> insertionAdapterOfCachePr;
    private final EntityInsertionAdapter<CacheMeterModel> insertionAdapterOfCacheMeterModel;
    private final EntityInsertionAdapter<CacheClient> insertionAdapterOfCacheClient;
    private final EntityInsertionAdapter<CacheApartment> insertionAdapterOfCacheApartment;
    private final EntityInsertionAdapter<CacheBkfn> insertionAdapterOfCacheBkfn;
    /**
     * Shared delete statements, each taking one integer at index 1. A statement is compiled on
     * first acquire and reused afterwards, so every acquire must be paired with a release;
     * otherwise later callers compile a fresh copy each time.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteFloors;
    private final SharedSQLiteStatement preparedStmtOfDeleteMeters;
    private final SharedSQLiteStatement preparedStmtOfDeleteUspd;
    private final SharedSQLiteStatement preparedStmtOfDeletePr;
    private final SharedSQLiteStatement preparedStmtOfDeleteEntrances;
    private final SharedSQLiteStatement preparedStmtOfDeleteApartments;
    private final SharedSQLiteStatement preparedStmtOfDeleteBkfns;

    /**
     * Only creates the adapter and statement objects. No SQL is compiled or run until a method
     * first acquires one, so the constructor does no database work.
     */
    public CacheDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfCacheDistrict = new EntityInsertionAdapter<CacheDistrict>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheDistrict value) {
                // Bind indices must follow the column list in createQuery: id at 1, address at 2,
                // name at 3. Strings are null-checked because a null has to go through bindNull,
                // so a district without a name is stored as NULL.
                statement.bindLong(1, value.getId());
                if (value.getAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAddress());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // When the new row clashes with a stored one on a unique key, REPLACE deletes the
                // stored row and inserts the new one. Nothing of the old row survives, not even
                // columns the new object leaves null. Unlike entrances and floors, the id is bound
                // unchanged here, so 0 is written as 0.
                return "INSERT OR REPLACE INTO `cache_district` (`id`,`address`,`name`) VALUES (?,?,?)";
            }
        };
        this.insertionAdapterOfCacheBuilding = new EntityInsertionAdapter<CacheBuilding>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheBuilding value) {
                // districtId is bound as a plain number on every insert; only the address can be
                // stored as NULL.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getDistrictId());
                if (value.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAddress());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // A building put again with another districtId shows up under the new district.
                // Any write to cache_building wakes every getBuildings Flow, so the lists for both
                // the old and the new district re-run.
                return "INSERT OR REPLACE INTO `cache_building` (`id`,`districtId`,`address`) VALUES (?,?,?)";
            }
        };
        this.insertionAdapterOfCacheEntrance = new EntityInsertionAdapter<CacheEntrance>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheEntrance value) {
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAddress());
                }
                // buildingId goes last, at index 4, as it does in the column list and in the
                // constructor call of readCacheEntrance. The two text columns before it may be
                // NULL.
                statement.bindLong(4, value.getBuildingId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // An id of 0 is bound as NULL through nullif, so a new row gets its key from
                // the database.
                return "INSERT OR REPLACE INTO `cache_entrance` (`id`,`name`,`address`,`buildingId`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.insertionAdapterOfCacheFloor = new EntityInsertionAdapter<CacheFloor>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheFloor value) {
                // Five bindings. entranceId at 3 is what getFloors(buildingId, entrance) filters
                // on, and buildingId at 2 is what allFloors, getFloors and deleteFloors match.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getBuildingId());
                statement.bindLong(3, value.getEntranceId());
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // An id of 0 is bound as NULL through nullif, so a new row gets its key from
                // the database.
                return "INSERT OR REPLACE INTO `cache_floor` (`id`,`buildingId`,`entranceId`,`name`,`address`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.insertionAdapterOfCacheWaterMeter = new EntityInsertionAdapter<CacheWaterMeter>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheWaterMeter value) {
                // Sixteen placeholders, bound in column-list order: the ids at 1 to 3, text at 4
                // to 10, pipeIdentifier 11, uspdDeviceId 12, profile 13, serialNumber 14,
                // valueStart 15 and waterMeterModelId 16. Adding a column means renumbering every
                // later index here and in the query.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getBuildingId());
                statement.bindLong(3, value.getApartmentId());
                if (value.getCheckStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCheckStatus());
                }
                if (value.getCreatedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCreatedAt());
                }
                if (value.getInstallationAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getInstallationAt());
                }
                if (value.getArea() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getArea());
                }
                if (value.getKind() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getKind());
                }
                if (value.getNextInspectionAt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getNextInspectionAt());
                }
                if (value.getPhotoUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPhotoUrl());
                }
                statement.bindLong(11, value.getPipeIdentifier());
                if (value.getUspdDeviceId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getUspdDeviceId());
                }
                // profile is a nullable integer. Null is stored as NULL, and readCacheWaterMeter
                // checks isNull before getInt, so a meter saved without a profile comes back with
                // null rather than 0.
                if (value.getProfile() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getProfile());
                }
                if (value.getSerialNumber() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSerialNumber());
                }
                // valueStart is the one floating-point column and is bound as a double.
                // pipeIdentifier and waterMeterModelId, on either side of it, are plain integers
                // that are never stored as NULL from here.
                statement.bindDouble(15, value.getValueStart());
                statement.bindLong(16, value.getWaterMeterModelId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // Putting a meter whose key matches a stored one replaces it whole. That includes
                // apartmentId, kind, pipeIdentifier and serialNumber, the columns that the
                // getMeter and getMeters lookups filter on.
                return "INSERT OR REPLACE INTO `cache_watermeter` (`id`,`buildingId`,`apartmentId`,`checkStatus`,`createdAt`,`installationAt`,`area`,`kind`,`nextInspectionAt`,`photoUrl`,`pipeIdentifier`,`uspdDeviceId`,`profile`,`serialNumber`,`valueStart`,`waterMeterModelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.insertionAdapterOfCacheUspd = new EntityInsertionAdapter<CacheUspd>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheUspd value) {
                // Two integer links besides the id: geoUnitId at 2, which getUspd(int) filters on,
                // and geoUnitBuildingId at 3, which getUspdByBuildingId, getUspdCount and
                // deleteUspd match.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getGeoUnitId());
                statement.bindLong(3, value.getGeoUnitBuildingId());
                if (value.getSerialNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSerialNumber());
                }
                if (value.getUuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUuid());
                }
                if (value.getPlace() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPlace());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // This table is named CacheUspd rather than in the cache_ style of the others. The
                // Flow readers register that exact name, so renaming it means changing the queries
                // and the watched table lists together.
                return "INSERT OR REPLACE INTO `CacheUspd` (`id`,`geoUnitId`,`geoUnitBuildingId`,`serialNumber`,`uuid`,`place`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.insertionAdapterOfCachePr = new EntityInsertionAdapter<CachePr>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CachePr value) {
                // floorId at 2 comes before buildingId at 3 here. deletePr and getPr(int) select
                // by floorId, while getPrCount counts by buildingId.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getFloorId());
                statement.bindLong(3, value.getBuildingId());
                if (value.getSerialNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSerialNumber());
                }
                if (value.getPlace() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPlace());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CachePr` (`id`,`floorId`,`buildingId`,`serialNumber`,`place`) VALUES (?,?,?,?,?)";
            }
        };
        this.insertionAdapterOfCacheMeterModel = new EntityInsertionAdapter<CacheMeterModel>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheMeterModel value) {
                // name, area and meterResource may all be NULL. getMeterModels matches on area and
                // getMeterModelByName matches on name, both with =, which is never true against
                // NULL, so a model stored without them is returned by neither.
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getArea() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getArea());
                }
                if (value.getMeterResource() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMeterResource());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `cache_watermeter_model` (`id`,`name`,`area`,`meterResource`) VALUES (?,?,?,?)";
            }
        };
        this.insertionAdapterOfCacheClient = new EntityInsertionAdapter<CacheClient>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheClient value) {
                // Only id and name. getClients reads the table whole, so every stored client
                // appears in its list.
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CacheClient` (`id`,`name`) VALUES (?,?)";
            }
        };
        this.insertionAdapterOfCacheApartment = new EntityInsertionAdapter<CacheApartment>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheApartment value) {
                // Stored in cache_property. The three location ids are bound as buildingId 2,
                // floorId 3 and entranceId 4, an order that differs from the parameter order of
                // getApartments(buildingId, entranceId, floorId).
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getBuildingId());
                statement.bindLong(3, value.getFloorId());
                statement.bindLong(4, value.getEntranceId());
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAddress());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `cache_property` (`id`,`buildingId`,`floorId`,`entranceId`,`name`,`address`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.insertionAdapterOfCacheBkfn = new EntityInsertionAdapter<CacheBkfn>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheBkfn value) {
                // parentId at 3 is a plain integer. getBkfns(buildingId, parentId) returns the
                // rows of one building whose parentId equals a given value.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getBuildingId());
                statement.bindLong(3, value.getParentId());
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `cache_bkfn` (`id`,`buildingId`,`parentId`,`name`) VALUES (?,?,?,?)";
            }
        };
        this.preparedStmtOfDeleteFloors = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes every floor row of one building in one statement; == is SQLite equality,
                // the same as =. Apartments, meters and PRs on those floors are left for their own
                // deletes.
                return "DELETE FROM cache_floor WHERE buildingId == ?";
            }
        };
        this.preparedStmtOfDeleteMeters = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // deleteMeters binds its one argument here, so it is matched against buildingId
                // and clears all meters of that building at once.
                return "DELETE FROM cache_watermeter WHERE buildingId = ?";
            }
        };
        this.preparedStmtOfDeleteUspd = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Keyed by geoUnitBuildingId, the same column that getUspdCount and
                // getUspdByBuildingId read. It is not the geoUnitId column that getUspd(int)
                // filters on.
                return "DELETE FROM CacheUspd WHERE geoUnitBuildingId = ?";
            }
        };
        this.preparedStmtOfDeletePr = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Keyed by floorId only; this DAO has no statement that clears CachePr rows by
                // buildingId.
                return "DELETE FROM CachePr WHERE floorId = ?";
            }
        };
        this.preparedStmtOfDeleteEntrances = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Clears the entrances of one building. Floors keep their entranceId values after
                // it runs.
                return "DELETE FROM cache_entrance WHERE buildingId == ?";
            }
        };
        this.preparedStmtOfDeleteApartments = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Clears all apartments of one building in cache_property, whatever floor or
                // entrance they sit on.
                return "DELETE FROM cache_property WHERE buildingId = ?";
            }
        };
        this.preparedStmtOfDeleteBkfns = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Clears all rows of one building in cache_bkfn, whatever their parentId.
                return "DELETE FROM cache_bkfn WHERE buildingId = ?";
            }
        };
    }

    /**
     * Observes cache_district. The query runs when the Flow is collected and again after each
     * committed write to that table, and each time it emits the full list, which is empty when
     * nothing is cached.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheDistrict>> getDistricts() {
        // Acquired once per returned Flow and not released after a run, because each re-emission
        // runs it again. It goes back to the pool only when the callable is reclaimed (see
        // finalize).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_district", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_district"}, new Callable<List<CacheDistrict>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheDistrict> call() throws Exception {
                // The cursor is closed in finally, so a row that fails to map still closes it
                // before the exception reaches the Flow collector.
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    // Presized to the row count so the list does not have to grow while it fills.
                    final List<CacheDistrict> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheDistrict(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Called only when the garbage collector reclaims this callable, which lives as long
            // as the Flow can re-query. Releasing the statement earlier would let another query
            // take it over while this Flow still runs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The id is bound once here, outside the callable, so every re-run of this Flow uses the same
     * id; watching another district takes another call. The result is a list, and it is empty when
     * no district has that id.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheDistrict>> getDistricts(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_district WHERE id == ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_district"}, new Callable<List<CacheDistrict>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheDistrict> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheDistrict> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheDistrict(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs on Room's transaction executor (true as the second argument) and wraps the whole array
     * in one transaction. If any element fails to insert, endTransaction runs without the success
     * mark and none of the batch is kept. An empty array commits and changes nothing.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putDistrict(final CacheDistrict[] district, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The transaction is begun inside the callable, so it belongs to the executor
                // thread that runs the whole batch.
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheDistrict.insert(district);
                    // Must come after the insert and before endTransaction. The finally block then
                    // commits, and only at that point are the district Flows woken.
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs in finally, so the transaction is closed on both paths; without the
                    // success mark it rolls back instead of committing.
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Every building in the cache, in whatever order SQLite returns them. It re-emits after any
     * write to cache_building.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheBuilding>> getBuildings() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_building", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_building"}, new Callable<List<CacheBuilding>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheBuilding> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheBuilding> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheBuilding(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Worked example: getBuildings(4) emits the buildings stored with districtId 4. Any write to
     * cache_building re-runs it, even one that touches only district 7, so a collector can receive
     * an equal list again.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheBuilding>> getBuildings(final int districtId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_building WHERE districtId == ?", 1);
        _statement.bindLong(1, districtId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_building"}, new Callable<List<CacheBuilding>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheBuilding> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheBuilding> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheBuilding(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same single-transaction pattern as putDistrict, for cache_building.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putBuilding(final CacheBuilding[] building, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheBuilding.insert(building);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * One-shot read on the query executor, outside a transaction. The statement is released in
     * finally because nothing runs it again, unlike in the Flow readers.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getBuildingById(final int id, final Continuation<? super CacheBuilding> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_building WHERE id == ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheBuilding>() {
            @Override // java.util.concurrent.Callable
            public CacheBuilding call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    // moveToFirst is false on an empty result, which gives null; when several rows
                    // match, only the first is mapped.
                    return _cursor.moveToFirst() ? readCacheBuilding(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict. The adapter turns an id of 0 into NULL, so each put
     * of an entrance whose id is still 0 inserts a new row rather than replacing one. The object
     * passed in keeps id 0, since insert returns nothing here.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putEntrance(final CacheEntrance[] entrance, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheEntrance.insert(entrance);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Entrances of one building. The list re-emits after each write to cache_entrance, including
     * deleteEntrances, which makes it emit an empty list for that building.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheEntrance>> getEntrances(final int buildingId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_entrance WHERE buildingId == ?", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_entrance"}, new Callable<List<CacheEntrance>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheEntrance> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheEntrance> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheEntrance(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same as putEntrance: floors with id 0 get a key from the database, and the others replace
     * the stored floor that has their id.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putFloor(final CacheFloor[] floor, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheFloor.insert(floor);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Snapshot counterpart of getFloors(buildingId): the same query runs once on the query
     * executor, so writes made after it returns are not seen. The list is empty when the building
     * has no floors.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object allFloors(final int buildingId, final Continuation<? super List<CacheFloor>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_floor WHERE buildingId == ?", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<CacheFloor>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheFloor> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheFloor> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheFloor(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Live form of allFloors: one building's floors, re-emitted after each write to cache_floor.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheFloor>> getFloors(final int buildingId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_floor WHERE buildingId == ?", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_floor"}, new Callable<List<CacheFloor>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheFloor> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheFloor> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheFloor(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Worked example: getFloors(7, 3) binds 7 at index 1 and 3 at index 2, matching buildingId = 7
     * AND entranceId = 3. Floors that building 7 stores under another entranceId are left out.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheFloor>> getFloors(final int buildingId, final int entrance) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_floor WHERE buildingId == ? AND entranceId == ?", 2);
        _statement.bindLong(1, buildingId);
        _statement.bindLong(2, entrance);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_floor"}, new Callable<List<CacheFloor>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheFloor> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheFloor> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheFloor(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The shared statement is acquired and bound before the transaction opens and is released in
     * the outer finally, so it goes back even if the delete or the commit throws. The affected-row
     * count is discarded, and a building with no floors still commits.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deleteFloors(final int buildingId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeleteFloors.acquire();
                _stmt.bindLong(1, buildingId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeleteFloors.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict, for cache_watermeter.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putMeter(final CacheWaterMeter[] waterMeter, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheWaterMeter.insert(waterMeter);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * First meter of one apartment with the given kind; the argument named geoUnitId is matched
     * against apartmentId. There is no ORDER BY, so if several meters share both values, SQLite
     * decides which one comes back. Returns null when none match.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getMeter(final int geoUnitId, final String kind, final Continuation<? super CacheWaterMeter> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter WHERE apartmentId = ? AND kind = ?", 2);
        _statement.bindLong(1, geoUnitId);
        _statement.bindString(2, kind);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheWaterMeter>() {
            @Override // java.util.concurrent.Callable
            public CacheWaterMeter call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readCacheWaterMeter(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Looks up by serialNumber and returns the first match or null. A meter stored with a NULL
     * serial is never matched, since = against NULL is never true.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getMeter(final String serial, final Continuation<? super CacheWaterMeter> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter WHERE serialNumber = ?", 1);
        _statement.bindString(1, serial);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheWaterMeter>() {
            @Override // java.util.concurrent.Callable
            public CacheWaterMeter call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readCacheWaterMeter(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lookup by id; returns null when no row has that id.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getMeter(final int id, final Continuation<? super CacheWaterMeter> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheWaterMeter>() {
            @Override // java.util.concurrent.Callable
            public CacheWaterMeter call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readCacheWaterMeter(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * All meters of one apartment, kept live: geoUnitId is matched against apartmentId. The list
     * re-emits after any write to cache_watermeter, such as putMeter or deleteMeters.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheWaterMeter>> getMeters(final int geoUnitId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter WHERE apartmentId = ?", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_watermeter"}, new Callable<List<CacheWaterMeter>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheWaterMeter> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheWaterMeter> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheWaterMeter(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot list of one apartment's meters on one pipe. Worked example: getMeters(12, 2) binds
     * 12 to apartmentId and 2 to pipeIdentifier. The list is empty when none match.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getMeters(final int geoUnitId, final int pipe, final Continuation<? super List<CacheWaterMeter>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter WHERE apartmentId = ? AND pipeIdentifier = ?", 2);
        _statement.bindLong(1, geoUnitId);
        _statement.bindLong(2, pipe);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<CacheWaterMeter>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheWaterMeter> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheWaterMeter> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheWaterMeter(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict, for CacheUspd.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putUspd(final CacheUspd[] uspd, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheUspd.insert(uspd);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * First device with this serialNumber, or null. There is no ORDER BY, so with duplicates
     * SQLite decides which row is returned.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getUspd(final String serial, final Continuation<? super CacheUspd> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheUspd WHERE serialNumber = ?", 1);
        _statement.bindString(1, serial);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheUspd>() {
            @Override // java.util.concurrent.Callable
            public CacheUspd call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readCacheUspd(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Live list of the devices whose geoUnitId equals the argument. The other link column,
     * geoUnitBuildingId, is read by getUspdByBuildingId.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheUspd>> getUspd(final int geoUnitId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheUspd WHERE geoUnitId = ?", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"CacheUspd"}, new Callable<List<CacheUspd>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheUspd> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheUspd> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheUspd(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * COUNT(*) always returns one row, so moveToFirst succeeds and the result is the count itself:
     * three PR rows with buildingId 12 give 3, and none give 0. The fallback 0 covers only a
     * cursor with no row at all.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getPrCount(final int buildingId, final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CachePr WHERE buildingId = ?", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.execute(this.db, false, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts the meters with this buildingId, read the same way as getPrCount; deleteMeters on the
     * same id brings it to 0.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getMeterCount(final int buildingId, final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cache_watermeter WHERE buildingId = ?", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.execute(this.db, false, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Live list of devices by geoUnitBuildingId, the column that deleteUspd and getUspdCount use;
     * deleteUspd on the same id makes it emit an empty list.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheUspd>> getUspdByBuildingId(final int geoUnitBuildingId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheUspd WHERE geoUnitBuildingId = ?", 1);
        _statement.bindLong(1, geoUnitBuildingId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"CacheUspd"}, new Callable<List<CacheUspd>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheUspd> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheUspd> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheUspd(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same acquire, transaction and release order as deleteFloors. The argument is matched against
     * buildingId, so every meter of that building goes, across all of its apartments.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deleteMeters(final int geoUnitId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeleteMeters.acquire();
                _stmt.bindLong(1, geoUnitId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeleteMeters.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Counts by geoUnitBuildingId, as deleteUspd does, so after deleteUspd(x) this returns 0 for
     * the same x.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getUspdCount(final int geoUnitId, final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CacheUspd WHERE geoUnitBuildingId = ?", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.execute(this.db, false, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same acquire, transaction and release order as deleteFloors. It removes the devices whose
     * geoUnitBuildingId equals the argument.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deleteUspd(final int geoUnitId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeleteUspd.acquire();
                _stmt.bindLong(1, geoUnitId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeleteUspd.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict, for CachePr.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putPr(final CachePr[] pr, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCachePr.insert(pr);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * PRs of one floor: the argument is matched against floorId. The Flow watches CachePr, so
     * deletePr on that floor makes it emit an empty list.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CachePr>> getPr(final int geoUnitId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CachePr WHERE floorId = ?", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"CachePr"}, new Callable<List<CachePr>>() {
            @Override // java.util.concurrent.Callable
            public List<CachePr> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CachePr> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCachePr(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The one blocking method in this DAO. It uses no coroutine and no executor; the query runs on
     * the calling thread and returns the first row with this serial, or null.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public CachePr getPr(final String serial) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CachePr WHERE serialNumber = ?", 1);
        _statement.bindString(1, serial);
        // Room does not allow blocking queries inside a suspending Room transaction; this check
        // throws there instead of running the query.
        this.db.assertNotSuspendingTransaction();
        // Runs on the caller's thread. The database built in Di allows main-thread queries, so a
        // call from the UI thread is not rejected.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? readCachePr(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same acquire, transaction and release order as deleteFloors. This DAO has no delete of
     * CachePr by building, so clearing a building's PRs takes one call per floor id, for instance
     * the ids returned by allFloors.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deletePr(final int floorId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeletePr.acquire();
                _stmt.bindLong(1, floorId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeletePr.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same acquire, transaction and release order as deleteFloors, on cache_entrance by
     * buildingId.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deleteEntrances(final int buildingId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeleteEntrances.acquire();
                _stmt.bindLong(1, buildingId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeleteEntrances.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict, for cache_watermeter_model.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putMeterModel(final CacheMeterModel[] meter, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheMeterModel.insert(meter);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Watches cache_watermeter_model, not cache_watermeter, so putting meters does not re-run it
     * while putting models does. Models with a NULL area never appear.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheMeterModel>> getMeterModels(final String area) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter_model WHERE area = ?", 1);
        _statement.bindString(1, area);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_watermeter_model"}, new Callable<List<CacheMeterModel>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheMeterModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheMeterModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheMeterModel(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * First model with exactly this name, or null. SQLite's = is case-sensitive by default, so
     * "abc" does not find "ABC".
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getMeterModelByName(final String name, final Continuation<? super CacheMeterModel> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_watermeter_model WHERE name = ?", 1);
        _statement.bindString(1, name);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheMeterModel>() {
            @Override // java.util.concurrent.Callable
            public CacheMeterModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readCacheMeterModel(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict, writing CacheClient rows; getClients re-emits after
     * it commits.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putClient(final CacheClient[] district, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheClient.insert(district);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Every cached client, re-emitted after each write to CacheClient.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheClient>> getClients() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheClient", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"CacheClient"}, new Callable<List<CacheClient>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheClient> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheClient> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheClient(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Apartment by id from cache_property, or null when no row has that id.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object getApartmentById(final int id, final Continuation<? super CacheApartment> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_property WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<CacheApartment>() {
            @Override // java.util.concurrent.Callable
            public CacheApartment call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readCacheApartment(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The whole cache_property table with no ORDER BY; the filtered overloads below sort by name.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheApartment>> getApartments() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_property", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_property"}, new Callable<List<CacheApartment>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheApartment> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheApartment> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheApartment(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Parameters arrive as (building, entrance, floor) but are bound in the order of the WHERE
     * clause. Worked example: getApartments(5, 2, 9) binds 9, 2 and 5, matching floorId = 9 AND
     * entranceId = 2 AND buildingId = 5. ORDER BY name compares text, so "10" sorts before "9",
     * and NULL names come first.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheApartment>> getApartments(final int buildingId, final int entranceId, final int floorId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_property WHERE floorId = ? AND entranceId = ? AND buildingId = ? ORDER BY name ASC", 3);
        _statement.bindLong(1, floorId);
        _statement.bindLong(2, entranceId);
        _statement.bindLong(3, buildingId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_property"}, new Callable<List<CacheApartment>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheApartment> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheApartment> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheApartment(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * All apartments of one building across its entrances and floors, ordered by name in the same
     * text-wise way.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheApartment>> getApartments(final int buildingId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_property WHERE buildingId = ? ORDER BY name ASC", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_property"}, new Callable<List<CacheApartment>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheApartment> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheApartment> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheApartment(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same transaction pattern as putDistrict, for cache_property.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putApartment(final CacheApartment[] apartment, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheApartment.insert(apartment);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as putDistrict, for cache_bkfn.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object putBkfn(final CacheBkfn[] bkfn, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheDao_Impl.this.db.beginTransaction();
                try {
                    CacheDao_Impl.this.insertionAdapterOfCacheBkfn.insert(bkfn);
                    CacheDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same acquire, transaction and release order as deleteFloors. It clears a building's
     * apartments, so the getApartments Flows for that building emit empty lists.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deleteApartments(final int buildingId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeleteApartments.acquire();
                _stmt.bindLong(1, buildingId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeleteApartments.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same acquire, transaction and release order as deleteFloors, on cache_bkfn by buildingId.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Object deleteBkfns(final int buildingId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = CacheDao_Impl.this.preparedStmtOfDeleteBkfns.acquire();
                _stmt.bindLong(1, buildingId);
                try {
                    CacheDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        CacheDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CacheDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    CacheDao_Impl.this.preparedStmtOfDeleteBkfns.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * All rows of one building in cache_bkfn, kept live.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheBkfn>> getBkfns(final int buildingId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_bkfn WHERE buildingId = ?", 1);
        _statement.bindLong(1, buildingId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_bkfn"}, new Callable<List<CacheBkfn>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheBkfn> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheBkfn> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheBkfn(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Worked example: getBkfns(3, 0) emits the rows of building 3 whose parentId is 0. A row with
     * any other parentId shows up only under that value.
     */
    @Override // com.valsavo.asupr.data.cache.cache.CacheDao
    public Flow<List<CacheBkfn>> getBkfns(final int buildingId, final int parentId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_bkfn WHERE buildingId = ? AND parentId = ?", 2);
        _statement.bindLong(1, buildingId);
        _statement.bindLong(2, parentId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_bkfn"}, new Callable<List<CacheBkfn>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheBkfn> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CacheDao_Impl.this.db, _statement, false, null);
                try {
                    final List<CacheBkfn> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCacheBkfn(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Maps the cursor's current row and does not move the cursor; the caller's moveToNext or
     * moveToFirst does that. Column indices are looked up by name on every call, so once per row,
     * and a column missing from the result throws IllegalArgumentException.
     */
    private static CacheApartment readCacheApartment(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
        final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
        final int _cursorIndexOfEntranceId = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        // Integer columns go straight through getInt, while each text column is checked with
        // isNull first, so NULL becomes null.
        return new CacheApartment(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfBuildingId), _cursor.getInt(_cursorIndexOfFloorId), _cursor.getInt(_cursorIndexOfEntranceId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
    }

    /**
     * Same by-name lookup as the other helpers; parentId is read as a plain int.
     */
    private static CacheBkfn readCacheBkfn(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        return new CacheBkfn(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfBuildingId), _cursor.getInt(_cursorIndexOfParentId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
    }

    /**
     * Used by both the Flow and the one-shot building reads, so getBuildingById gets exactly the
     * same mapping.
     */
    private static CacheBuilding readCacheBuilding(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "districtId");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        return new CacheBuilding(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfDistrictId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
    }

    /**
     * Two columns; name may come back null.
     */
    private static CacheClient readCacheClient(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        return new CacheClient(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
    }

    /**
     * Reads address before name, the same order in which the adapter binds them.
     */
    private static CacheDistrict readCacheDistrict(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        return new CacheDistrict(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
    }

    /**
     * buildingId is read last, matching the constructor's last parameter.
     */
    private static CacheEntrance readCacheEntrance(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
        return new CacheEntrance(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.getInt(_cursorIndexOfBuildingId));
    }

    /**
     * Five columns: id, buildingId and entranceId as ints, with name and address nullable.
     */
    private static CacheFloor readCacheFloor(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
        final int _cursorIndexOfEntranceId = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        return new CacheFloor(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfBuildingId), _cursor.getInt(_cursorIndexOfEntranceId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
    }

    /**
     * All three text columns may come back null.
     */
    private static CacheMeterModel readCacheMeterModel(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
        final int _cursorIndexOfMeterResource = CursorUtil.getColumnIndexOrThrow(_cursor, "meterResource");
        return new CacheMeterModel(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea), _cursor.isNull(_cursorIndexOfMeterResource) ? null : _cursor.getString(_cursorIndexOfMeterResource));
    }

    /**
     * floorId is passed before buildingId, the same order in which the adapter binds them.
     */
    private static CachePr readCachePr(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
        final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
        return new CachePr(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfFloorId), _cursor.getInt(_cursorIndexOfBuildingId), _cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber), _cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace));
    }

    /**
     * Shared by getUspd, getUspdByBuildingId and the serial lookup.
     */
    private static CacheUspd readCacheUspd(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGeoUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoUnitId");
        final int _cursorIndexOfGeoUnitBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoUnitBuildingId");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
        return new CacheUspd(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfGeoUnitId), _cursor.getInt(_cursorIndexOfGeoUnitBuildingId), _cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber), _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid), _cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace));
    }

    /**
     * Sixteen columns are passed in constructor order. Among the integers, only profile is checked
     * with isNull and so can come back null; valueStart is read with getFloat.
     */
    private static CacheWaterMeter readCacheWaterMeter(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
        final int _cursorIndexOfApartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "apartmentId");
        final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfInstallationAt = CursorUtil.getColumnIndexOrThrow(_cursor, "installationAt");
        final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfNextInspectionAt = CursorUtil.getColumnIndexOrThrow(_cursor, "nextInspectionAt");
        final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
        final int _cursorIndexOfPipeIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "pipeIdentifier");
        final int _cursorIndexOfUspdDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "uspdDeviceId");
        final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfValueStart = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStart");
        final int _cursorIndexOfWaterMeterModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMeterModelId");
        return new CacheWaterMeter(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfBuildingId), _cursor.getInt(_cursorIndexOfApartmentId), _cursor.isNull(_cursorIndexOfCheckStatus) ? null : _cursor.getString(_cursorIndexOfCheckStatus), _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt), _cursor.isNull(_cursorIndexOfInstallationAt) ? null : _cursor.getString(_cursorIndexOfInstallationAt), _cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea), _cursor.isNull(_cursorIndexOfKind) ? null : _cursor.getString(_cursorIndexOfKind), _cursor.isNull(_cursorIndexOfNextInspectionAt) ? null : _cursor.getString(_cursorIndexOfNextInspectionAt), _cursor.isNull(_cursorIndexOfPhotoUrl) ? null : _cursor.getString(_cursorIndexOfPhotoUrl), _cursor.getInt(_cursorIndexOfPipeIdentifier), _cursor.isNull(_cursorIndexOfUspdDeviceId) ? null : _cursor.getString(_cursorIndexOfUspdDeviceId), _cursor.isNull(_cursorIndexOfProfile) ? null : _cursor.getInt(_cursorIndexOfProfile), _cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber), _cursor.getFloat(_cursorIndexOfValueStart), _cursor.getInt(_cursorIndexOfWaterMeterModelId));
    }

    /**
     * Empty, because every field of these entities maps directly to an integer, real or text
     * column, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

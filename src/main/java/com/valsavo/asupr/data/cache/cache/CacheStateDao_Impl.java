/*
 * Persists CacheState records in the batch_work table through Room, with deletes matched on
 * buildingId. The constructor prepares an insert-or-replace adapter, a delete-by-buildingId
 * adapter and a shared DELETE-all statement on one RoomDatabase. put, remove and removeAll are
 * blocking calls that each open their own transaction and roll back if the statement throws.
 * getAll returns a Flow that re-queries the full table whenever Room marks batch_work as changed.
 */
package com.valsavo.asupr.data.cache.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.asupr.data.cache.cache.model.CacheState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class CacheStateDao_Impl implements CacheStateDao {
    private final RoomDatabase db;
    private final EntityDeletionOrUpdateAdapter<CacheState> deletionAdapterOfCacheState;
    private final EntityInsertionAdapter<CacheState> insertionAdapterOfCacheState;
    private final SharedSQLiteStatement preparedStmtOfRemoveAll;

    public CacheStateDao_Impl(final RoomDatabase db) {
        this.db = db;
        // Binds buildingId, districtId, state and updatedAt to placeholders 1 to 4, in the order
        // of the column list.
        this.insertionAdapterOfCacheState = new EntityInsertionAdapter<CacheState>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheState value) {
                statement.bindLong(1, value.getBuildingId());
                statement.bindLong(2, value.getDistrictId());
                // state and updatedAt may be null and go in as SQL NULL, since bindString does not
                // accept null.
                if (value.getState() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getState());
                }
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUpdatedAt());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // No nullif here, so buildingId is stored exactly as given. OR REPLACE overwrites
                // a conflicting row: if buildingId is the key, two puts for building 7 keep only
                // the later state and updatedAt.
                return "INSERT OR REPLACE INTO `batch_work` (`buildingId`,`districtId`,`state`,`updatedAt`) VALUES (?,?,?,?)";
            }
        };
        // Only buildingId is bound, so the match ignores districtId, state and updatedAt of the
        // passed object.
        this.deletionAdapterOfCacheState = new EntityDeletionOrUpdateAdapter<CacheState>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, CacheState value) {
                statement.bindLong(1, value.getBuildingId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "DELETE FROM `batch_work` WHERE `buildingId` = ?";
            }
        };
        // Compiled once and reused across removeAll calls through acquire/release.
        this.preparedStmtOfRemoveAll = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM batch_work";
            }
        };
    }

    @Override // com.valsavo.asupr.data.cache.cache.CacheStateDao
    public void put(CacheState cacheState) {
        // Blocking write; the assertion stops it from being called inside a suspending Room
        // transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Even a single-row insert is wrapped in a transaction, so Room notifies getAll
            // observers only after it commits.
            this.insertionAdapterOfCacheState.insert(cacheState);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.valsavo.asupr.data.cache.cache.CacheStateDao
    public void remove(CacheState cacheState) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Deletes the row whose buildingId matches this object; no match deletes nothing and
            // raises no error.
            this.deletionAdapterOfCacheState.handle(cacheState);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.valsavo.asupr.data.cache.cache.CacheStateDao
    public void removeAll() {
        this.db.assertNotSuspendingTransaction();
        // Released in the outer finally so the shared statement is returned even when the delete
        // or commit throws.
        SupportSQLiteStatement _stmt = this.preparedStmtOfRemoveAll.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.preparedStmtOfRemoveAll.release(_stmt);
        }
    }

    @Override // com.valsavo.asupr.data.cache.cache.CacheStateDao
    public Flow<List<CacheState>> getAll() {
        // One query object serves every re-run of the Flow and goes back to Room's pool in
        // finalize when the Callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch_work", 0);
        // Watching batch_work means each put, remove or removeAll triggers a fresh read and a new
        // emitted list.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"batch_work"}, new Callable<List<CacheState>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheState> call() throws Exception {
                Cursor _cursor = DBUtil.query(CacheStateDao_Impl.this.db, _statement, false, null);
                try {
                    // Name-based lookup makes the mapping independent of column order and throws
                    // if a column is absent.
                    int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
                    int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "districtId");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // Presized to the row count; an empty table gives an empty list.
                    List<CacheState> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The nullable text columns are checked with isNull first, so a NULL state
                        // or updatedAt comes back as Java null.
                        CacheState _item = new CacheState(_cursor.getInt(_cursorIndexOfBuildingId), _cursor.getInt(_cursorIndexOfDistrictId), _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState), _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failure while mapping still frees the cursor.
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
     * Empty because the entity uses only int and String columns, which need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

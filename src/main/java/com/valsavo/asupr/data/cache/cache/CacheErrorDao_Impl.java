/*
 * Stores, deletes and reads CacheError rows in the cache_error table through Room. The constructor
 * builds an insert adapter, a delete-by-id adapter and a shared DELETE-all statement on one
 * RoomDatabase, and the methods reuse them. put is a suspending call. remove and removeAll block
 * the calling thread, each in its own transaction. getAll returns a Flow that re-reads the whole
 * table whenever Room reports that cache_error changed. A write commits only when
 * setTransactionSuccessful runs before endTransaction; if an exception skips it, the transaction
 * rolls back.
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

import com.valsavo.asupr.data.cache.cache.model.CacheError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class CacheErrorDao_Impl implements CacheErrorDao {
    private final RoomDatabase db;
    private final EntityDeletionOrUpdateAdapter<CacheError> deletionAdapterOfCacheError;
    private final EntityInsertionAdapter<CacheError> insertionAdapterOfCacheError;
    private final SharedSQLiteStatement preparedStmtOfRemoveAll;

    public CacheErrorDao_Impl(final RoomDatabase db) {
        this.db = db;
        // Binds a CacheError to the four placeholders in the same order as the column list: id,
        // districtId, buildingId, message.
        this.insertionAdapterOfCacheError = new EntityInsertionAdapter<CacheError>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CacheError value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getDistrictId());
                statement.bindLong(3, value.getBuildingId());
                // A null message is bound as SQL NULL because bindString does not accept null.
                if (value.getMessage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMessage());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // nullif turns an id of 0 into NULL so the database assigns a new id. Any other id
                // that already has a row replaces that row, so putting id 5 twice leaves one row
                // holding the second message.
                return "INSERT OR REPLACE INTO `cache_error` (`id`,`districtId`,`buildingId`,`message`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // Deletes match on id alone; the other fields of the passed CacheError play no part.
        this.deletionAdapterOfCacheError = new EntityDeletionOrUpdateAdapter<CacheError>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, CacheError value) {
                statement.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "DELETE FROM `cache_error` WHERE `id` = ?";
            }
        };
        // Compiled once and handed out through acquire/release, so repeated removeAll calls reuse
        // the same statement.
        this.preparedStmtOfRemoveAll = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM cache_error";
            }
        };
    }

    @Override
    public Object put(final CacheError[] errors, Continuation<? super Unit> $completion) {
        // The true flag makes Room run the Callable on its transaction executor. The explicit
        // begin/end below wraps the whole array, so either every error is stored or none are.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CacheErrorDao_Impl.this.db.beginTransaction();
                try {
                    CacheErrorDao_Impl.this.insertionAdapterOfCacheError.insert(errors);
                    CacheErrorDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheErrorDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void remove(CacheError... errors) {
        // Guards against calling this blocking method from inside a suspending Room transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the id delete once per element; an id with no row affects nothing and raises no
            // error.
            this.deletionAdapterOfCacheError.handleMultiple(errors);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void removeAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared slot even if the delete or commit throws.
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

    @Override
    public Flow<List<CacheError>> getAll() {
        // One query object serves every re-run of this Flow and is returned to Room's pool in
        // finalize once the Callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_error", 0);
        // The table array is what Room watches, so any put, remove or removeAll on cache_error
        // makes the Flow emit a freshly read list.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"cache_error"}, new Callable<List<CacheError>>() {
            @Override // java.util.concurrent.Callable
            public List<CacheError> call() throws Exception {
                Cursor _cursor = DBUtil.query(CacheErrorDao_Impl.this.db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter,
                    // and a missing column throws instead of filling the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "districtId");
                    int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    List<CacheError> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        CacheError _item = new CacheError(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfDistrictId), _cursor.getInt(_cursorIndexOfBuildingId), _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so an exception while mapping rows still frees the cursor.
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
     * Empty because every column maps to int or String, which need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

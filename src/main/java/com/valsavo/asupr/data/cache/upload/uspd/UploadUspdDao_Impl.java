/*
 * Stores and reads rows of the uspd_upload table for coroutine callers. List reads are Flows that
 * Room re-runs after each committed change to uspd_upload. Single lookups are suspend calls that
 * return one UspdUpload or null. Each write is wrapped in its own transaction on Room's
 * transaction executor. The insert, delete and shared delete statements are created once in the
 * constructor and reused across calls, each use bracketed by acquire and release. All rows are
 * converted by readUspdUpload, which needs the six uspd_upload columns by name.
 */
package com.valsavo.asupr.data.cache.upload.uspd;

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
public final class UploadUspdDao_Impl implements UploadUspdDao {
    /**
     * This database supplies the executors, the transactions and the invalidation tracker that the
     * uspd_upload Flows listen to.
     */
    private final RoomDatabase db;
    /**
     * Used by put. Because of OR REPLACE, inserting an id that already exists overwrites that row
     * instead of raising a constraint error.
     */
    private final EntityInsertionAdapter<UspdUpload> insertionAdapterOfUspdUpload;
    /**
     * Removes a UspdUpload by matching its id alone; the entity's other fields are not bound.
     */
    private final EntityDeletionOrUpdateAdapter<UspdUpload> deletionAdapterOfUspdUpload;
    /**
     * Shared delete statement: acquire returns the cached compiled form when it is not in use, and
     * release frees it for the next caller.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteById;
    /**
     * Holder used by deleteBySerial; its SQL filters on the id column.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteBySerial;
    private final SharedSQLiteStatement preparedStmtOfDelete;

    /**
     * Nothing touches the database here; each holder compiles its SQL lazily on first acquire.
     */
    public UploadUspdDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfUspdUpload = new EntityInsertionAdapter<UspdUpload>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, UspdUpload value) {
                // Bind order matches the column list in createQuery: id, server_id, serialNumber,
                // geoUnitId, place, uploadStatus at positions 1 to 6.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getServerId());
                // Each nullable text field is checked, so a null value is written as SQL NULL
                // through bindNull rather than given to bindString.
                if (value.getSerialNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSerialNumber());
                }
                statement.bindLong(4, value.getGeoUnitId());
                if (value.getPlace() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPlace());
                }
                if (value.getUploadStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUploadStatus());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // An id of 0 is bound as NULL through nullif, so a new row gets its key from
                // the database.
                return "INSERT OR REPLACE INTO `uspd_upload` (`id`,`server_id`,`serialNumber`,`geoUnitId`,`place`,`uploadStatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.deletionAdapterOfUspdUpload = new EntityDeletionOrUpdateAdapter<UspdUpload>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, UspdUpload value) {
                // Fills the one placeholder of the keyed DELETE with the entity's id.
                statement.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "DELETE FROM `uspd_upload` WHERE `id` = ?";
            }
        };
        this.preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM uspd_upload WHERE id = ?";
            }
        };
        this.preparedStmtOfDeleteBySerial = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM uspd_upload WHERE id = ?";
            }
        };
        this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM uspd_upload WHERE id = ?";
            }
        };
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Flow<List<UspdUpload>> getAllCached() {
        // This holder lives as long as the Flow and is reused each time the query re-runs, so it
        // is released only when the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM uspd_upload", 0);
        // The table list ties this Flow to uspd_upload: every committed insert or delete there
        // triggers a new query and a new emitted list.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"uspd_upload"}, new Callable<List<UspdUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<UspdUpload> call() throws Exception {
                // The copy flag is false, so rows are read straight from the database cursor.
                final Cursor _cursor = DBUtil.query(UploadUspdDao_Impl.this.db, _statement, false, null);
                try {
                    // The list starts at the cursor's row count. A table with no rows yields an
                    // empty list rather than null.
                    final List<UspdUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readUspdUpload(_cursor));
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, even when converting a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Flow<List<UspdUpload>> getAll() {
        // Runs the same unfiltered SELECT as getAllCached, with a separate holder and a separate
        // Flow for each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM uspd_upload", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"uspd_upload"}, new Callable<List<UspdUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<UspdUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadUspdDao_Impl.this.db, _statement, false, null);
                try {
                    final List<UspdUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readUspdUpload(_cursor));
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

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Flow<List<UspdUpload>> getNotUploaded() {
        // The filter is an exact text match on need_upload. A NULL uploadStatus never matches,
        // because comparing NULL with anything is not true in SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM uspd_upload WHERE uploadStatus = 'need_upload'", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"uspd_upload"}, new Callable<List<UspdUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<UspdUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadUspdDao_Impl.this.db, _statement, false, null);
                try {
                    final List<UspdUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readUspdUpload(_cursor));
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

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object getBySerial(final String serial, final Continuation<? super UspdUpload> $completion) {
        // LIMIT 1 stops after the first row with this serial number; with no ORDER BY, which
        // duplicate comes back is up to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM uspd_upload WHERE serialNumber = ? LIMIT 1", 1);
        _statement.bindString(1, serial);
        // A one-shot read: the Callable runs a single time, so its finally block releases the
        // holder as soon as the query ends.
        return CoroutinesRoom.execute(this.db, false, new Callable<UspdUpload>() {
            @Override // java.util.concurrent.Callable
            public UspdUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadUspdDao_Impl.this.db, _statement, false, null);
                try {
                    // When nothing matches, moveToFirst is false and the suspend call resumes with
                    // null.
                    return _cursor.moveToFirst() ? readUspdUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object getById(final int id, final Continuation<? super UspdUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM uspd_upload WHERE id = ? LIMIT 1", 1);
        // bindLong takes the int id widened to long; an id with no row gives null.
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<UspdUpload>() {
            @Override // java.util.concurrent.Callable
            public UspdUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadUspdDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readUspdUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Flow<List<UspdUpload>> getAll(final int geoUnitId) {
        // The geo unit filter is bound once, when the Flow is created. Later emissions reuse that
        // value, and a change to any uspd_upload row triggers a re-query, whichever geo unit the
        // row belongs to.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM uspd_upload WHERE geoUnitId = ?", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"uspd_upload"}, new Callable<List<UspdUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<UspdUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadUspdDao_Impl.this.db, _statement, false, null);
                try {
                    final List<UspdUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readUspdUpload(_cursor));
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

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
        // The true flag sends this write to Room's transaction executor.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Binding happens before the transaction starts. The outer finally releases the
                // holder whether the delete succeeds or throws.
                final SupportSQLiteStatement _stmt = UploadUspdDao_Impl.this.preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                try {
                    UploadUspdDao_Impl.this.db.beginTransaction();
                    try {
                        // The count of deleted rows is ignored, so an id that matches nothing
                        // still finishes without error.
                        _stmt.executeUpdateDelete();
                        // Marking success after the delete is what lets endTransaction commit it;
                        // if the delete throws, the mark is skipped and the delete is rolled back.
                        UploadUspdDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadUspdDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadUspdDao_Impl.this.preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object deleteBySerial(final int serial, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = UploadUspdDao_Impl.this.preparedStmtOfDeleteBySerial.acquire();
                // The int argument is bound to the one placeholder of
                // preparedStmtOfDeleteBySerial's SQL, where it is matched against id.
                _stmt.bindLong(1, serial);
                try {
                    UploadUspdDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadUspdDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadUspdDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadUspdDao_Impl.this.preparedStmtOfDeleteBySerial.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object put(final UspdUpload pr, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Begin, upsert, mark success, end: the commit at endTransaction invalidates
                // uspd_upload, and that invalidation drives the Flows above to re-query.
                UploadUspdDao_Impl.this.db.beginTransaction();
                try {
                    // With an id of 0, nullif turns the key into NULL and SQLite assigns a new
                    // one. Any other id replaces the row with that key. The new key is not
                    // reported back.
                    UploadUspdDao_Impl.this.insertionAdapterOfUspdUpload.insert(pr);
                    UploadUspdDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadUspdDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object delete(final UspdUpload pr, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UploadUspdDao_Impl.this.db.beginTransaction();
                try {
                    // handle binds the id and runs the keyed DELETE; a missing row is not treated
                    // as an error.
                    UploadUspdDao_Impl.this.deletionAdapterOfUspdUpload.handle(pr);
                    UploadUspdDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadUspdDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
    public Object delete(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Follows the same acquire, bind, transaction and release pattern as deleteById,
                // with its own statement holder.
                final SupportSQLiteStatement _stmt = UploadUspdDao_Impl.this.preparedStmtOfDelete.acquire();
                _stmt.bindLong(1, id);
                try {
                    UploadUspdDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadUspdDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadUspdDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadUspdDao_Impl.this.preparedStmtOfDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Finds each column by name on every call, so the column order of SELECT * does not matter. A
     * missing column throws from getColumnIndexOrThrow. The text columns map NULL to null, and the
     * integer columns go through getInt, so a NULL there is read as 0.
     */
    private static UspdUpload readUspdUpload(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfGeoUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoUnitId");
        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
        final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
        return new UspdUpload(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfServerId), _cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber), _cursor.getInt(_cursorIndexOfGeoUnitId), _cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace), _cursor.isNull(_cursorIndexOfUploadStatus) ? null : _cursor.getString(_cursorIndexOfUploadStatus));
    }

    /**
     * Room asks for the converters this DAO needs, and there are none, since every field is an
     * integer or text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

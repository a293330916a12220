/*
 * Stores and reads upload error records in the ErrorUpload table; each record is tied to a forId
 * and carries a type of PR, METER or USPD. Writes go through put, delete and the three per-type
 * deleters, and each write runs in its own transaction. Lookups by forId return one record or
 * null. The three list flows emit a fresh list after any write to ErrorUpload. Every read turns
 * cursor rows into ErrorUpload objects through readErrorUpload, and the statements built in the
 * constructor are reused by every call for the life of the object.
 */
package com.valsavo.asupr.data.cache.upload.errors;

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
public final class UploadErrorDao_Impl implements UploadErrorDao {
    /**
     * Database that every statement, transaction and query here runs against; its invalidation of
     * ErrorUpload is what restarts the three flows.
     */
    private final RoomDatabase db;
    /**
     * Upsert adapter used by put; bind indexes 1 to 4 must keep the column order id, forId, type,
     * message written in its INSERT text.
     */
    private final EntityInsertionAdapter<ErrorUpload> insertionAdapterOfErrorUpload;
    /**
     * Matches rows by primary key only, so delete ignores every other field of the records it is
     * given.
     */
    private final EntityDeletionOrUpdateAdapter<ErrorUpload> deletionAdapterOfErrorUpload;
    /**
     * Per-type delete statements. Each call acquires one, binds forId at index 1 and releases it
     * in finally so the next call can reuse it.
     */
    private final SharedSQLiteStatement preparedStmtOfDeletePr;
    private final SharedSQLiteStatement preparedStmtOfDeleteMeter;
    private final SharedSQLiteStatement preparedStmtOfDeleteUspd;

    public UploadErrorDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfErrorUpload = new EntityInsertionAdapter<ErrorUpload>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, ErrorUpload value) {
                // The id is bound as given. A nonzero id that already exists makes OR REPLACE drop
                // the old row and insert this one, so id 7 overwrites row 7's forId, type and
                // message.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getForId());
                // type and message may be null and are then stored as SQL NULL instead of a
                // string.
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getMessage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMessage());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // An id of 0 is bound as NULL through nullif, so a new row gets its key from
                // the database.
                return "INSERT OR REPLACE INTO `ErrorUpload` (`id`,`forId`,`type`,`message`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.deletionAdapterOfErrorUpload = new EntityDeletionOrUpdateAdapter<ErrorUpload>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, ErrorUpload value) {
                statement.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "DELETE FROM `ErrorUpload` WHERE `id` = ?";
            }
        };
        this.preparedStmtOfDeletePr = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes every PR record for the bound forId, not just one. The type is fixed in
                // the SQL text, so forId is the only parameter.
                return "DELETE FROM ErrorUpload WHERE forId=? and type = 'PR'";
            }
        };
        this.preparedStmtOfDeleteMeter = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM ErrorUpload WHERE forId=? and type = 'METER'";
            }
        };
        this.preparedStmtOfDeleteUspd = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM ErrorUpload WHERE forId=? and type = 'USPD'";
            }
        };
    }

    /**
     * Upserts every record in the array within one transaction, running the shared INSERT once per
     * element. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
     * back the earlier ones. The true flag sends the work to Room's transaction executor, and the
     * caller suspends until it finishes.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object put(final ErrorUpload[] error, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UploadErrorDao_Impl.this.db.beginTransaction();
                try {
                    UploadErrorDao_Impl.this.insertionAdapterOfErrorUpload.insert(error);
                    UploadErrorDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both the success and the failure path, so a throwing insert never
                    // leaves the transaction open on this thread.
                    UploadErrorDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes all PR errors for forId id. The statement is bound before the transaction starts and
     * released in the outer finally, so it goes back for reuse even when the delete or the commit
     * throws. A forId with no rows deletes nothing and is not an error.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object deletePr(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = UploadErrorDao_Impl.this.preparedStmtOfDeletePr.acquire();
                _stmt.bindLong(1, id);
                try {
                    UploadErrorDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadErrorDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadErrorDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadErrorDao_Impl.this.preparedStmtOfDeletePr.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same acquire, bind, transaction and release order as deletePr, using the METER statement.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object deleteMeter(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = UploadErrorDao_Impl.this.preparedStmtOfDeleteMeter.acquire();
                _stmt.bindLong(1, id);
                try {
                    UploadErrorDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadErrorDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadErrorDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadErrorDao_Impl.this.preparedStmtOfDeleteMeter.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Looks up a PR record for forId id. The query is acquired and bound on the calling thread,
     * then run on Room's query executor; false means no transaction. Only the first row is read:
     * if forId 3 has two PR rows, one of them is returned and the other ignored, and with none the
     * result is null.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object getPrError(final int id, final Continuation<? super ErrorUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorUpload WHERE forId=? and type = 'PR'", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<ErrorUpload>() {
            @Override // java.util.concurrent.Callable
            public ErrorUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadErrorDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readErrorUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    // The query is used for a single read here, so it is returned to Room's pool
                    // once the cursor is closed.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Emits all PR records and runs again whenever ErrorUpload changes, so a put or any delete in
     * this class produces a fresh list. An empty match gives an empty list.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Flow<List<ErrorUpload>> getPrErrors() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorUpload WHERE type = 'PR'", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"ErrorUpload"}, new Callable<List<ErrorUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<ErrorUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadErrorDao_Impl.this.db, _statement, false, null);
                try {
                    // getCount sizes the list to the number of matched rows before reading them.
                    final List<ErrorUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readErrorUpload(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every re-run of the flow reuses the same query object, so it cannot be released
            // after one read. It is released only when this callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same transaction and statement handling as deletePr, applied to the USPD rows for forId id.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object deleteUspd(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = UploadErrorDao_Impl.this.preparedStmtOfDeleteUspd.acquire();
                _stmt.bindLong(1, id);
                try {
                    UploadErrorDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadErrorDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadErrorDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadErrorDao_Impl.this.preparedStmtOfDeleteUspd.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns one USPD record for forId id, or null when there is none. With several matches, only
     * the first row the cursor yields is used.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object getUspdError(final int id, final Continuation<? super ErrorUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorUpload WHERE forId=? and type = 'USPD'", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<ErrorUpload>() {
            @Override // java.util.concurrent.Callable
            public ErrorUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadErrorDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readErrorUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Flow of all USPD records. The table list must name ErrorUpload for writes to trigger a new
     * query.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Flow<List<ErrorUpload>> getUspdErrors() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorUpload WHERE  type = 'USPD'", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"ErrorUpload"}, new Callable<List<ErrorUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<ErrorUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadErrorDao_Impl.this.db, _statement, false, null);
                try {
                    final List<ErrorUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readErrorUpload(_cursor));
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
     * Flow of all METER records. It also refreshes on writes that touch only PR or USPD rows,
     * because invalidation covers the whole table.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Flow<List<ErrorUpload>> getMeterErrors() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorUpload WHERE  type = 'METER'", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"ErrorUpload"}, new Callable<List<ErrorUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<ErrorUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadErrorDao_Impl.this.db, _statement, false, null);
                try {
                    final List<ErrorUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readErrorUpload(_cursor));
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
     * Returns a METER record for forId id, or null. Here the filters run type first, then forId,
     * but the single placeholder is still index 1.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object getMeterError(final int id, final Continuation<? super ErrorUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorUpload WHERE  type = 'METER' and forId = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<ErrorUpload>() {
            @Override // java.util.concurrent.Callable
            public ErrorUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadErrorDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readErrorUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes the rows whose ids match the given records. handleMultiple runs one DELETE per
     * element, and all of them share one transaction, so a failure rolls back the whole batch.
     * Records whose ids are not in the table are skipped without error.
     */
    @Override // com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
    public Object delete(final ErrorUpload[] error, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UploadErrorDao_Impl.this.db.beginTransaction();
                try {
                    UploadErrorDao_Impl.this.deletionAdapterOfErrorUpload.handleMultiple(error);
                    UploadErrorDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadErrorDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Builds one ErrorUpload from the cursor's current row; callers must position the cursor
     * first. Column positions are looked up by name on every call, so the mapping does not depend
     * on the column order SELECT * returns. A missing column throws IllegalArgumentException.
     */
    private static ErrorUpload readErrorUpload(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfForId = CursorUtil.getColumnIndexOrThrow(_cursor, "forId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        // The isNull checks map SQL NULL in type or message to a Java null.
        return new ErrorUpload(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfForId), _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType), _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage));
    }

    /**
     * Empty because every column maps straight to an int or a String, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

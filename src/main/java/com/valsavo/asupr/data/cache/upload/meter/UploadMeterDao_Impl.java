/*
 * Keeps meter readings queued for upload in the meter_upload table and serves them back to the
 * app. put upserts one reading. Lookups by id, serial, kind or pipe each run a single query on
 * Room's query executor. The list flows watch meter_upload, so they emit again after put or any
 * delete. Deletes go by entity key, by id or by serial number, each in its own transaction, using
 * statements built once in the constructor. checkpoint is the exception: it runs synchronously on
 * the caller's thread with whatever query it is given. Every row is turned into a MeterUpload by
 * readMeterUpload.
 */
package com.valsavo.asupr.data.cache.upload.meter;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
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
public final class UploadMeterDao_Impl implements UploadMeterDao {
    /**
     * Database shared by every statement here; its invalidation tracker drives the meter_upload
     * flows.
     */
    private final RoomDatabase db;
    /**
     * Upsert adapter for put; bind indexes 1 to 13 must keep the column order written in its
     * INSERT text.
     */
    private final EntityInsertionAdapter<MeterUpload> insertionAdapterOfMeterUpload;
    /**
     * Matches by id only, so delete(MeterUpload) ignores every other field of the record.
     */
    private final EntityDeletionOrUpdateAdapter<MeterUpload> deletionAdapterOfMeterUpload;
    /**
     * Deletes by id through its own SQL; for the same id it removes the same row as the entity
     * delete.
     */
    private final SharedSQLiteStatement preparedStmtOfDelete;
    /**
     * Deletes by serialNumber, so it removes every row that shares that serial.
     */
    private final SharedSQLiteStatement preparedStmtOfDelete_1;

    public UploadMeterDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfMeterUpload = new EntityInsertionAdapter<MeterUpload>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, MeterUpload value) {
                // Primitive columns (id, geoUnitId, value, meterModelId) are bound directly. Each
                // nullable column gets bindNull when its value is absent, so the column stores SQL
                // NULL.
                statement.bindLong(1, value.getId());
                if (value.getKind() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getKind());
                }
                if (value.getArea() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getArea());
                }
                statement.bindLong(4, value.getGeoUnitId());
                if (value.getSerialNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSerialNumber());
                }
                // value is stored as a REAL through bindDouble and read back with getFloat in
                // readMeterUpload, so it returns at float precision.
                statement.bindDouble(6, value.getValue());
                statement.bindLong(7, value.getMeterModelId());
                if (value.getPhotoPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPhotoPath());
                }
                if (value.getUspdDeviceId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getUspdDeviceId());
                }
                // meterId, pipe and profile are nullable Integers. They are unboxed only after the
                // null check, so an absent one becomes NULL instead of throwing.
                if (value.getMeterId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getMeterId());
                }
                if (value.getPipe() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getPipe());
                }
                if (value.getProfile() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getProfile());
                }
                if (value.getUploadStatus() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getUploadStatus());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // An id of 0 is bound as NULL through nullif, so a new row gets its key from
                // the database.
                return "INSERT OR REPLACE INTO `meter_upload` (`id`,`kind`,`area`,`geoUnitId`,`serialNumber`,`value`,`meterModelId`,`photoPath`,`uspdDeviceId`,`meterId`,`pipe`,`profile`,`uploadStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapterOfMeterUpload = new EntityDeletionOrUpdateAdapter<MeterUpload>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, MeterUpload value) {
                statement.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "DELETE FROM `meter_upload` WHERE `id` = ?";
            }
        };
        this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `meter_upload` WHERE id=?";
            }
        };
        this.preparedStmtOfDelete_1 = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `meter_upload` WHERE serialNumber=?";
            }
        };
    }

    /**
     * Upserts one reading in a transaction on the transaction executor. With an existing id, OR
     * REPLACE rewrites every column from meter, and nothing is merged from the old row.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object put(final MeterUpload meter, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UploadMeterDao_Impl.this.db.beginTransaction();
                try {
                    UploadMeterDao_Impl.this.insertionAdapterOfMeterUpload.insert(meter);
                    UploadMeterDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadMeterDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the row with this id, or null. The query is acquired and bound before dispatch and
     * released in the callable's finally once the cursor is closed, so it serves exactly one read.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object getById(final int id, final Continuation<? super MeterUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meter_upload WHERE id=?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new Callable<MeterUpload>() {
            @Override // java.util.concurrent.Callable
            public MeterUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readMeterUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns one row for serial, or null. If two readings share a serial, only the first row the
     * cursor yields is returned.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object getBySerial(final String serial, final Continuation<? super MeterUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meter_upload WHERE serialNumber=?", 1);
        _statement.bindString(1, serial);
        return CoroutinesRoom.execute(this.db, false, new Callable<MeterUpload>() {
            @Override // java.util.concurrent.Callable
            public MeterUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readMeterUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Flow of every row, run again on each meter_upload change. The query object serves every
     * re-run, so it is released only in finalize.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Flow<List<MeterUpload>> getAllMeters() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meter_upload", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"meter_upload"}, new Callable<List<MeterUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<MeterUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    final List<MeterUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMeterUpload(_cursor));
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
     * Flow of rows whose uploadStatus is not 'uploaded'. In SQL, a NULL uploadStatus makes the !=
     * test NULL, so rows with no status are left out. Rows with 'uploaded' or NULL are excluded,
     * and any other string is listed.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Flow<List<MeterUpload>> getNotUploaded() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meter_upload WHERE uploadStatus != 'uploaded'", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"meter_upload"}, new Callable<List<MeterUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<MeterUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    final List<MeterUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMeterUpload(_cursor));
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
     * Same filter as getNotUploaded, narrowed to one geoUnitId. The bound geoUnitId stays fixed
     * for the life of the flow, because each re-run reuses the same query object.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Flow<List<MeterUpload>> getNotUploadedByGeoUnitId(final int geoUnitId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meter_upload WHERE geoUnitId=? AND uploadStatus != 'uploaded'", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"meter_upload"}, new Callable<List<MeterUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<MeterUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    final List<MeterUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMeterUpload(_cursor));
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
     * Flow of every row, using the same query as getAllMeters; an empty table emits an empty list.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Flow<List<MeterUpload>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `meter_upload`", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"meter_upload"}, new Callable<List<MeterUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<MeterUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    final List<MeterUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMeterUpload(_cursor));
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
     * Flow of all rows for one geoUnitId, whatever their uploadStatus, including the NULL ones
     * that getNotUploadedByGeoUnitId leaves out.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Flow<List<MeterUpload>> getAllByGeoUnitId(final int geoUnitId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `meter_upload` WHERE geoUnitId=?", 1);
        _statement.bindLong(1, geoUnitId);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"meter_upload"}, new Callable<List<MeterUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<MeterUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    final List<MeterUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMeterUpload(_cursor));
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
     * Deletes the row matching meter's id within a transaction. handle runs the keyed DELETE once,
     * and an id that is not in the table leaves it unchanged.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object delete(final MeterUpload meter, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UploadMeterDao_Impl.this.db.beginTransaction();
                try {
                    UploadMeterDao_Impl.this.deletionAdapterOfMeterUpload.handle(meter);
                    UploadMeterDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadMeterDao_Impl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes by id through the shared statement. Acquire and bind happen before the transaction,
     * and release happens in the outer finally, so the statement is returned even when the delete
     * or the commit throws.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object delete(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = UploadMeterDao_Impl.this.preparedStmtOfDelete.acquire();
                _stmt.bindLong(1, id);
                try {
                    UploadMeterDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadMeterDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadMeterDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadMeterDao_Impl.this.preparedStmtOfDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row with this serial number, using the same acquire, bind, transaction and
     * release order as delete(int).
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object delete(final String serial, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = UploadMeterDao_Impl.this.preparedStmtOfDelete_1.acquire();
                _stmt.bindString(1, serial);
                try {
                    UploadMeterDao_Impl.this.db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        UploadMeterDao_Impl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UploadMeterDao_Impl.this.db.endTransaction();
                    }
                } finally {
                    UploadMeterDao_Impl.this.preparedStmtOfDelete_1.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the given query synchronously on the calling thread, outside Room's executors, and
     * observes no table. It returns the first column of the first row as an int, or 0 when there
     * are no rows. assertNotSuspendingTransaction makes it throw when called inside a suspending
     * transaction.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public int checkpoint(final SupportSQLiteQuery supportSQLiteQuery) {
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, supportSQLiteQuery, false, null);
        try {
            // A result of 0 cannot tell an empty result from a first column that holds 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns every row for the pipe within geoUnitId, or an empty list when none match. Arguments
     * are bound in SQL order: pipe goes to index 1 and geoUnitId to index 2, the reverse of the
     * parameter order. Swapping them would query the wrong rows without any error.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object getByPipe(final int geoUnitId, final int pipe, final Continuation<? super List<MeterUpload>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `meter_upload` WHERE pipe=? AND geoUnitId=?", 2);
        _statement.bindLong(1, pipe);
        _statement.bindLong(2, geoUnitId);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<MeterUpload>>() {
            @Override // java.util.concurrent.Callable
            public List<MeterUpload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    final List<MeterUpload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMeterUpload(_cursor));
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
     * Returns one row with this kind in geoUnitId, or null; with several matches, only the first
     * row is read. kind is bound at index 1 and geoUnitId at index 2, following the placeholders.
     */
    @Override // com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
    public Object getByKind(final int geoUnitId, final String kind, final Continuation<? super MeterUpload> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `meter_upload` WHERE kind =? AND geoUnitId=?", 2);
        _statement.bindString(1, kind);
        _statement.bindLong(2, geoUnitId);
        return CoroutinesRoom.execute(this.db, false, new Callable<MeterUpload>() {
            @Override // java.util.concurrent.Callable
            public MeterUpload call() throws Exception {
                final Cursor _cursor = DBUtil.query(UploadMeterDao_Impl.this.db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readMeterUpload(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Maps the cursor's current row to a MeterUpload. Column positions are found by name on each
     * call, so the column order of SELECT * does not matter, and a missing column throws. The
     * arguments follow the same column order as the INSERT in put.
     */
    private static MeterUpload readMeterUpload(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
        final int _cursorIndexOfGeoUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoUnitId");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int _cursorIndexOfMeterModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "meterModelId");
        final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
        final int _cursorIndexOfUspdDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "uspdDeviceId");
        final int _cursorIndexOfMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "meterId");
        final int _cursorIndexOfPipe = CursorUtil.getColumnIndexOrThrow(_cursor, "pipe");
        final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
        final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
        // The isNull checks keep absent values as null, so a row saved with no pipe, profile or
        // meterId reads back without one rather than as a number.
        return new MeterUpload(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfKind) ? null : _cursor.getString(_cursorIndexOfKind), _cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea), _cursor.getInt(_cursorIndexOfGeoUnitId), _cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber), _cursor.getFloat(_cursorIndexOfValue), _cursor.getInt(_cursorIndexOfMeterModelId), _cursor.isNull(_cursorIndexOfPhotoPath) ? null : _cursor.getString(_cursorIndexOfPhotoPath), _cursor.isNull(_cursorIndexOfUspdDeviceId) ? null : _cursor.getString(_cursorIndexOfUspdDeviceId), _cursor.isNull(_cursorIndexOfMeterId) ? null : _cursor.getInt(_cursorIndexOfMeterId), _cursor.isNull(_cursorIndexOfPipe) ? null : _cursor.getInt(_cursorIndexOfPipe), _cursor.isNull(_cursorIndexOfProfile) ? null : _cursor.getInt(_cursorIndexOfProfile), _cursor.isNull(_cursorIndexOfUploadStatus) ? null : _cursor.getString(_cursorIndexOfUploadStatus));
    }

    /**
     * Empty because every column maps to an int, float, Integer or String without a type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

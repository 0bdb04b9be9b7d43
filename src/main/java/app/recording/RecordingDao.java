package app.recording;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordingDao {
    public final RoomDatabase database;
    public final RecordingDeleteUpdateAdapter deleteOrUpdateAdapter;
    public final RecordingDeleteUpdateAdapter updateAdapter;
    public final RecordingUpdateQuery favUpdateQuery;
    public final RecordingInsertAdapter insertAdapter;
    public final RecordingUpdateQuery checkUpdateQuery;
    public final RecordingUpdateQuery clearCheckedQuery;

    /**
     * Type codes fix each helper's SQL. Insert adapter 0 writes saved recordings and delete
     * adapter 0 removes one by id. Queries 0, 1 and 2 set fav by id, set isChecked by id, and set
     * isChecked on every row. Update adapter 2 rewrites a saved recording's row by id.
     */
    public RecordingDao(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RecordingInsertAdapter(database, 0);
        new RecordingInsertAdapter(database, 1);
        this.deleteOrUpdateAdapter = new RecordingDeleteUpdateAdapter(database, 0);
        new RecordingDeleteUpdateAdapter(database, 1);
        this.updateAdapter = new RecordingDeleteUpdateAdapter(database, 2);
        new RecordingDeleteUpdateAdapter(database, 3);
        new RecordingUpdateQuery(database, 3);
        new RecordingUpdateQuery(database, 4);
        new RecordingUpdateQuery(database, 5);
        this.favUpdateQuery = new RecordingUpdateQuery(database, 0);
        this.checkUpdateQuery = new RecordingUpdateQuery(database, 1);
        this.clearCheckedQuery = new RecordingUpdateQuery(database, 2);
    }

    /**
     * Runs the type-0 adapter, which deletes the saved recording with this id. Returns the
     * affected row count, 0 when no row matched.
     */
    public final int modifyRecording(Recording recording) {
        RoomDatabase databaseTransaction = this.database;
        databaseTransaction.assertNotSuspendingTransaction();
        databaseTransaction.beginTransaction();
        try {
            RecordingDeleteUpdateAdapter recordingDeleteUpdateAdapter = this.deleteOrUpdateAdapter;
            SupportSQLiteStatement statement = recordingDeleteUpdateAdapter.acquire();
            try {
                recordingDeleteUpdateAdapter.bind(statement, recording);
                int affectedRows = statement.executeUpdateDelete();
                recordingDeleteUpdateAdapter.release(statement);
                // setTransactionSuccessful() is reached only after the statement has run and been
                // passed to release() without throwing; endTransaction() in finally runs on every
                // path.
                databaseTransaction.setTransactionSuccessful();
                return affectedRows;
            } catch (Throwable throwable) {
                // The statement is passed to release() on the failure path too, before the exception
                // is rethrown.
                recordingDeleteUpdateAdapter.release(statement);
                throw throwable;
            }
        } finally {
            databaseTransaction.endTransaction();
        }
    }

    /**
     * Writes the recording through INSERT OR REPLACE, so an existing row with the same id is
     * replaced, and returns what executeInsert() yields.
     */
    public final long insertRecording(Recording recording) {
        RoomDatabase databaseTransaction = this.database;
        databaseTransaction.assertNotSuspendingTransaction();
        databaseTransaction.beginTransaction();
        try {
            RecordingInsertAdapter recordingInsertAdapter = this.insertAdapter;
            SupportSQLiteStatement statement = recordingInsertAdapter.acquire();
            try {
                recordingInsertAdapter.bind(statement, recording);
                long rowId = statement.executeInsert();
                recordingInsertAdapter.release(statement);
                // Same ordering as modifyRecording: setTransactionSuccessful() only after success,
                // endTransaction() always.
                databaseTransaction.setTransactionSuccessful();
                return rowId;
            } catch (Throwable throwable) {
                recordingInsertAdapter.release(statement);
                throw throwable;
            }
        } finally {
            databaseTransaction.endTransaction();
        }
    }

    /** No type converters: every column is a number or text. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /** Every saved recording, in the order they were saved (the order the lists add new ones). */
    public final ArrayList<Recording> getAllRecordings() {
        database.assertNotSuspendingTransaction();
        ArrayList<Recording> recordings = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT * FROM saved_recordings ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                Recording recording = new Recording(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("recording_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("file_path")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("length")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("time_added")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("fav")));
                recording.isChecked = cursor.getInt(cursor.getColumnIndexOrThrow("isChecked")) != 0;
                recordings.add(recording);
            }
        }
        return recordings;
    }

    /** Rewrites the row with the recording's id; returns the affected row count. */
    public final int updateRecording(Recording recording) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int affectedRows = updateAdapter.handle(recording);
            database.setTransactionSuccessful();
            return affectedRows;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs one of the update queries with these values bound in order; returns the affected row count. */
    public final int update(RecordingUpdateQuery query, long... values) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = query.acquire();
        for (int i = 0; i < values.length; i++) {
            statement.bindLong(i + 1, values[i]);
        }
        database.beginTransaction();
        try {
            int affectedRows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return affectedRows;
        } finally {
            database.endTransaction();
            query.release(statement);
        }
    }
}

/*
 * Builds Room delete and update statements for two tables, chosen by a fixed type code. Type 0
 * deletes a saved recording by id and type 1 deletes a scheduled recording by id. Type 2 rewrites
 * every column of a saved recording, and any other code rewrites a scheduled recording. bind()
 * sends each object to the binder for its table. The caller must pass a Recording for types 0 and
 * 2 and a ScheduledRecording otherwise.
 */
package app.recording;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int type;

    public RecordingDeleteUpdateAdapter(RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public final String createQuery() {
        // The switch covers codes 0 to 2 explicitly, so 3, or any other value such as -1 or 9,
        // produces the scheduled_recordings update.
        switch (this.type) {
            case 0:
                return "DELETE FROM `saved_recordings` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `scheduled_recordings` WHERE `id` = ?";
            case 2:
                // The id is bound twice, as the new value and as the WHERE key; with id 7 both
                // placeholder 1 and placeholder 8 get 7, so the row keeps its key. OR ABORT makes
                // a constraint conflict fail the statement.
                return "UPDATE OR ABORT `saved_recordings` SET `id` = ?,`recording_name` = ?,`file_path` = ?,`length` = ?,`time_added` = ?,`fav` = ?,`isChecked` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `scheduled_recordings` SET `id` = ?,`start_time` = ?,`end_time` = ? WHERE `id` = ?";
        }
    }

    public final void bindRecording(SupportSQLiteStatement statement, Recording recording) {
        switch (this.type) {
            case 0:
                statement.bindLong(1, recording.getId());
                return;
            // This branch serves type 2 and fills all eight placeholders in the order of the
            // UPDATE column list.
            default:
                statement.bindLong(1, recording.getId());
                // A null name or path is written as SQL NULL through bindNull instead of being
                // passed to bindString.
                if (recording.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recording.getName());
                }
                if (recording.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recording.getPath());
                }
                statement.bindLong(4, recording.getLength());
                statement.bindLong(5, recording.getTimeAdded());
                statement.bindLong(6, recording.getFav());
                // The boolean is stored as 1 or 0, matching how the column is read back as an int
                // compared with zero.
                statement.bindLong(7, recording.isChecked ? 1L : 0L);
                statement.bindLong(8, recording.getId());
                return;
        }
    }

    public final void bindScheduledRecording(SupportSQLiteStatement statement, ScheduledRecording scheduledRecording) {
        switch (this.type) {
            case 1:
                statement.bindLong(1, scheduledRecording.recordingId);
                return;
            // This branch serves the scheduled update; the recording id is bound both as the new
            // id (1) and as the WHERE key (4).
            default:
                statement.bindLong(1, scheduledRecording.recordingId);
                statement.bindLong(2, scheduledRecording.startTime);
                statement.bindLong(3, scheduledRecording.endTime);
                statement.bindLong(4, scheduledRecording.recordingId);
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Types 0 and 2 cast to Recording, while 1 and every other code cast to
        // ScheduledRecording; passing the other kind throws ClassCastException before anything is
        // bound.
        switch (this.type) {
            case 0:
                bindRecording(statement, (Recording) obj);
                return;
            case 1:
                bindScheduledRecording(statement, (ScheduledRecording) obj);
                return;
            case 2:
                bindRecording(statement, (Recording) obj);
                return;
            default:
                bindScheduledRecording(statement, (ScheduledRecording) obj);
                return;
        }
    }
}

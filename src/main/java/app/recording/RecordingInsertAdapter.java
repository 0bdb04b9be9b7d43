/*
 * Builds Room INSERT OR REPLACE statements for saved recordings (type 0) or scheduled recordings
 * (any other type). Both statements wrap the id in nullif(?, 0), so an id of 0 is inserted as NULL
 * rather than 0. A nonzero id replaces any existing row with that key. bind() fills the
 * placeholders from the object's fields in column order.
 */
package app.recording;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int type;

    public RecordingInsertAdapter(RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // Example: a recording with id 0 inserts NULL for id, while one with id 12
                // overwrites the existing row 12 if there is one.
                return "INSERT OR REPLACE INTO `saved_recordings` (`id`,`recording_name`,`file_path`,`length`,`time_added`,`fav`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `scheduled_recordings` (`id`,`start_time`,`end_time`) VALUES (nullif(?, 0),?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Parameter indexes follow the column order in createQuery(). Type 0 expects a Recording
        // and any other type a ScheduledRecording; a mismatched object fails the cast.
        switch (this.type) {
            // Seven placeholders are bound; null name or path becomes SQL NULL, and isChecked is
            // stored as 1 or 0.
            case 0:
                Recording recording = (Recording) obj;
                statement.bindLong(1, recording.getId());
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
                statement.bindLong(7, recording.isChecked ? 1L : 0L);
                return;
            // A ScheduledRecording built with the two-argument constructor keeps recordingId 0,
            // which nullif turns into NULL on insert.
            default:
                ScheduledRecording scheduledRecording = (ScheduledRecording) obj;
                statement.bindLong(1, scheduledRecording.recordingId);
                statement.bindLong(2, scheduledRecording.startTime);
                statement.bindLong(3, scheduledRecording.endTime);
                return;
        }
    }
}

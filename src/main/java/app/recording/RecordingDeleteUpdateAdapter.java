package app.recording;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import d4.n_2;

import z3.l_2;
import z3.w0_2;

public final class RecordingDeleteUpdateAdapter extends l_2 {
    public final int type;

    public RecordingDeleteUpdateAdapter(w0_2 database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public final String b() {
        switch (this.type) {
            case 0:
                return "DELETE FROM `saved_recordings` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `scheduled_recordings` WHERE `id` = ?";
            case 2:
                // The id is bound twice, for SET and for WHERE. Both binders pass the same id, so
                // the id column keeps its value. OR ABORT makes a constraint conflict fail the
                // statement.
                return "UPDATE OR ABORT `saved_recordings` SET `id` = ?,`recording_name` = ?,`file_path` = ?,`length` = ?,`time_added` = ?,`fav` = ?,`isChecked` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `scheduled_recordings` SET `id` = ?,`start_time` = ?,`end_time` = ? WHERE `id` = ?";
        }
    }

    /**
     * Type 0 binds only the id for the delete. Any other type binds all eight update parameters,
     * repeating the id last for the WHERE clause.
     */
    public final void bindRecording(n_2 statement, Recording recording) {
        switch (this.type) {
            case 0:
                statement.l(1, recording.getId());
                return;
            default:
                statement.l(1, recording.getId());
                if (recording.getName() == null) {
                    statement.o(2);
                } else {
                    statement.j(2, recording.getName());
                }
                if (recording.getPath() == null) {
                    statement.o(3);
                } else {
                    statement.j(3, recording.getPath());
                }
                statement.l(4, recording.getLength());
                statement.l(5, recording.getTimeAdded());
                statement.l(6, recording.getFav());
                statement.l(7, recording.isChecked ? 1L : 0L);
                statement.l(8, recording.getId());
                return;
        }
    }

    /**
     * Type 1 binds only the id. Any other type binds four parameters, repeating the id last for
     * WHERE.
     */
    public final void bindScheduledRecording(n_2 statement, ScheduledRecording scheduledRecording) {
        switch (this.type) {
            case 1:
                statement.l(1, scheduledRecording.recordingId);
                return;
            default:
                statement.l(1, scheduledRecording.recordingId);
                statement.l(2, scheduledRecording.startTime);
                statement.l(3, scheduledRecording.endTime);
                statement.l(4, scheduledRecording.recordingId);
                return;
        }
    }

    /**
     * Types 0 and 2 expect a Recording; 1 and every other type expect a ScheduledRecording. The
     * object must match the type, or the cast throws.
     */
    public final void bindStatement(n_2 statement, Object obj) {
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

package app.recording;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import d4.n_2;

import z3.m_2;
import z3.w0_2;

public final class RecordingInsertAdapter extends m_2 {
    public final int type;

    public RecordingInsertAdapter(w0_2 database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public final String b() {
        switch (this.type) {
            case 0:
                // nullif(?, 0) binds an id of 0 as NULL instead of 0. OR REPLACE replaces an
                // existing row whose key conflicts.
                return "INSERT OR REPLACE INTO `saved_recordings` (`id`,`recording_name`,`file_path`,`length`,`time_added`,`fav`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `scheduled_recordings` (`id`,`start_time`,`end_time`) VALUES (nullif(?, 0),?,?)";
        }
    }

    @Override
    public final void d(n_2 statement, Object obj) {
        // Parameter indexes follow the column order in b(). Type 0 expects a Recording and any
        // other type a ScheduledRecording; a mismatched object fails the cast.
        switch (this.type) {
            case 0:
                Recording recording = (Recording) obj;
                statement.l(1, recording.getId());
                // A null name or path is bound as SQL NULL, not as text.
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
                // The boolean is stored as 1 or 0.
                statement.l(7, recording.isChecked ? 1L : 0L);
                return;
            default:
                ScheduledRecording scheduledRecording = (ScheduledRecording) obj;
                statement.l(1, scheduledRecording.recordingId);
                statement.l(2, scheduledRecording.startTime);
                statement.l(3, scheduledRecording.endTime);
                return;
        }
    }
}

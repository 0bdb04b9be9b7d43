/*
 * Wraps the recordings DAO for the screens: reads return its lists, and writes call it and report
 * through listeners. Every repository made with the no-argument constructor shares the component's
 * DAO. All repositories share one single-thread executor, so queued renames run one at a time in
 * order.
 */
package app.recording;

import android.database.SQLException;

import com.dortazo.voicememos.audiorecorder.voice.MyApp;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The saved recordings, for the screens. Each call runs on the caller's thread (the database allows
 * the main thread) and reports to its listener before it returns; only the rename task runs on
 * executors. Several method names are the callers' and do not say what the method does.
 */
public final class RecordingRepository {
    /** The background thread of the rename task, one for every repository. */
    public static final class TaskExecutors {
        /**
         * Created once, when the nested class is first used, so every repository sees the same
         * executor.
         */
        private static final TaskExecutors SHARED = new TaskExecutors();

        public final Executor executor = Executors.newSingleThreadExecutor();
    }

    public final RecordingDao database;
    public final TaskExecutors executors = TaskExecutors.SHARED;

    public RecordingRepository(RecordingDao database) {
        this.database = database;
    }

    /** The screens' way in: the DAO of the app's one repository, from MyApp's component. */
    public RecordingRepository() {
        // Borrows only the DAO from the component's repository. The new object shares its database
        // but is a separate repository.
        this(((RecordingRepository) MyApp.appComponent.repositoryProvider.get()).database);
    }

    /** Every saved recording, oldest first: the order the lists show and append to. */
    public ArrayList<Recording> getAllRecordings() {
        return database.getAllRecordings();
    }

    public ArrayList<Recording> loadRecordings() {
        return getAllRecordings();
    }

    /** Saves a new recording and reports the id it got; the caller sets it on the recording. */
    public void deleteRecording(Recording recording, RecordingIdListener listener) {
        long id;
        try {
            // An SQLException stops here and reaches the listener as onFailure. Other exceptions
            // pass up to the caller.
            id = database.insertRecording(recording);
        } catch (SQLException e) {
            listener.onFailure();
            return;
        }
        listener.onIdReceived(id);
    }

    public void insert(Recording recording, RecordingIdListener listener) {
        deleteRecording(recording, listener);
    }

    /** Checks or unchecks one recording for the list's selection mode (not its favourite flag). */
    public void setFavorite(int id, boolean checked) {
        // The flag goes to the query as 1 or 0, with the id as the next argument.
        database.update(database.checkUpdateQuery, checked ? 1 : 0, id);
    }

    /** Unchecks every recording when the list leaves selection mode; it deletes nothing. */
    public void deleteAll() {
        database.update(database.clearCheckedQuery, 0);
    }

    /** Deletes the recording's row and its file (the list's delete); fails when no row has its id. */
    public void renameRecording(Recording recording, RecordingResultListener listener) {
        // The file goes only after the row delete reports at least one row. If no row matched, the
        // file stays and onFailure runs. File.delete returns false rather than throwing when the
        // file is already gone, and onSuccess follows either way.
        if (database.modifyRecording(recording) > 0) {
            new File(recording.getPath()).delete();
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    /** The player's delete, the same as renameRecording. */
    public void handleRecording(Recording recording, RecordingResultListener listener) {
        renameRecording(recording, listener);
    }
}

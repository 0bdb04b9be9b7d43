/*
 * Every test starts from an empty database, as the ids 1 and 2 in the first test show, and stores
 * rows through save. Results are checked through the strings the listener records and by reading
 * the table back through a freshly built repository, not through the caller's object alone.
 */
package app.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dortazo.voicememos.audiorecorder.voice.MyApp;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import component.DaggerAppComponent;
import module.AppModule;
import module.ServicesModule;

/**
 * The recordings database as the app joins it: MyApp's component hands out the repository
 * (RecordingService and RecorderViewModel take it there, the screens build their own with
 * new RecordingRepository()), which works on Room's DAO over Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingRepositoryTest {
    /** What a screen's listener heard, in order: "id 1", "success", "failure". */
    private final List<String> heard = new ArrayList<>();
    private final Listener listener = new Listener();

    /**
     * One instance answers both listener interfaces, so id, success and failure results all land
     * in heard in arrival order.
     */
    private class Listener implements RecordingIdListener, RecordingResultListener {
        @Override public void onIdReceived(long id) { heard.add("id " + id); }
        @Override public void onSuccess() { heard.add("success"); }
        @Override public void onFailure() { heard.add("failure"); }
    }

    /**
     * The component's provider is what the app's services receive, and the cast fixes its type
     * here.
     */
    private static RecordingRepository serviceRepository() {
        return (RecordingRepository) MyApp.appComponent.provider.get();
    }

    /**
     * Stores a row through the service repository's deleteRecording, which these tests expect to
     * report the new id. It then reads that id from the last heard entry ("id 3" minus its first
     * three characters gives 3) and sets it on the object, so later calls aim at the stored row.
     */
    private Recording save(String name) {
        Recording recording = new Recording(name, "/sdcard/Download/VoiceRecorder/" + name + ".mp3", 4200, 1700000000000L, 0, false);
        serviceRepository().deleteRecording(recording, listener);
        recording.setId(Integer.parseInt(heard.get(heard.size() - 1).substring(3)));
        return recording;
    }

    private static List<String> names(List<Recording> recordings) {
        List<String> names = new ArrayList<>();
        // Checked rows get a plus and favourites (fav 1) get a star, so a checked favourite shows
        // as a+*.
        for (Recording recording : recordings) names.add(recording.getName() + (recording.isChecked ? "+" : "") + (recording.getFav() == 1 ? "*" : ""));
        return names;
    }

    @Test
    public void savingARecordingReportsItsNewId() {
        Recording recording = new Recording("myrec1", "/sdcard/myrec1.mp3", 4200, 1700000000000L, 0, false);
        serviceRepository().deleteRecording(recording, listener);
        serviceRepository().deleteRecording(new Recording("myrec2", "/sdcard/myrec2.mp3", 10, 1, 0, false), listener);
        // Ids count from 1 in save order, and a second repository reads back every stored field.
        assertEquals(List.of("id 1", "id 2"), heard);
        Recording stored = new RecordingRepository().getAllRecordings().get(0);
        assertEquals(1, stored.getId());
        assertEquals("/sdcard/myrec1.mp3", stored.getPath());
        assertEquals(4200, stored.getLength());
        assertEquals(1700000000000L, stored.getTimeAdded());
    }

    @Test
    public void theListShowsRecordingsInTheOrderTheyWereSaved() {
        save("b");
        save("a");
        save("c");
        // Rows come back in insertion order, not sorted by name.
        assertEquals(List.of("b", "a", "c"), names(new RecordingRepository().getAllRecordings()));
    }

    @Test
    public void renamingRunsOnTheExecutorAndReportsOnTheMainThread() throws Exception {
        Recording recording = save("myrec1");
        save("other");
        RecordingRepository repository = new RecordingRepository();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The rename task changes both the caller's object and the stored name, but the stored
        // path keeps the old file name.
        runRename(repository, new RenameRecordingTask(recording, "Meeting", activity, repository, activity, listener, 3));
        assertEquals("Meeting", recording.getName());
        assertEquals(List.of("Meeting", "other"), names(repository.getAllRecordings()));
        assertEquals("/sdcard/Download/VoiceRecorder/myrec1.mp3", repository.getAllRecordings().get(0).getPath());
        assertEquals("success", heard.get(heard.size() - 1));
    }

    /** Runs the task as the rename dialogs do and waits for its result on the main looper. */
    private void runRename(RecordingRepository repository, RenameRecordingTask task) throws InterruptedException {
        int before = heard.size();
        // The latch runnable is queued on the same executor after the task, and the ten-second
        // wait keeps a stuck executor from hanging the test.
        repository.executors.executor.execute(task);
        CountDownLatch done = new CountDownLatch(1);
        repository.executors.executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Nothing is heard until the main looper is idled, so the task posts its result to the
        // main thread.
        assertEquals("the result waits for the main thread", before, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingOneRecordingLeavesTheOthers() {
        save("a");
        Recording b = save("b");
        save("c");
        // Here renameRecording is what removes b, and it reports success before returning.
        new RecordingRepository().renameRecording(b, listener);
        assertEquals("success", heard.get(heard.size() - 1));
        assertEquals(List.of("a", "c"), names(new RecordingRepository().getAllRecordings()));
    }

    @Test
    public void favouriteAndChecksAreKeptAndClearingChecksDeletesNothing() {
        Recording a = save("a");
        Recording b = save("b");
        RecordingRepository repository = new RecordingRepository();
        // The update query stars a, setFavorite marks checks, and b is unchecked again, giving a+*
        // and b. deleteAll then clears every check but removes no row and keeps the star, giving
        // a* and b.
        repository.database.update(repository.database.favUpdateQuery, 1, a.getId());
        repository.setFavorite(a.getId(), true);
        repository.setFavorite(b.getId(), true);
        repository.setFavorite(b.getId(), false);
        assertEquals(List.of("a+*", "b"), names(repository.getAllRecordings()));
        repository.setFavorite(b.getId(), true);
        repository.deleteAll();
        assertEquals(List.of("a*", "b"), names(repository.getAllRecordings()));
    }

    @Test
    public void aScreensOwnRepositoryFindsARecordingByNameForTheDuplicateCheck() {
        save("voice_robot");
        boolean duplicate = false;
        for (Recording recording : new RecordingRepository().getAllRecordings()) {
            // The comparison ignores case, so Voice_Robot matches the stored voice_robot.
            duplicate |= recording.getName().equalsIgnoreCase("Voice_Robot");
        }
        assertTrue(duplicate);
    }

    @Test
    public void failuresReachTheListenerAndChangeNothing() throws Exception {
        Recording kept = save("kept");
        heard.clear();
        // A null name makes the save fail, the unknown id 99 fails handleRecording, and renaming
        // that missing row fails the task; each failure is reported once.
        serviceRepository().deleteRecording(new Recording(null, "/sdcard/x.mp3", 1, 1, 0, false), listener);
        Recording gone = new Recording(99, "gone", "/sdcard/gone.mp3", 1, 1, 0);
        RecordingRepository repository = new RecordingRepository();
        repository.handleRecording(gone, listener);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        runRename(repository, new RenameRecordingTask(gone, "New", activity, repository, activity, listener, 0));
        assertEquals(List.of("failure", "failure", "failure"), heard);
        // Failures leave both the caller's object and the stored rows as they were, including
        // kept's id.
        assertEquals("gone", gone.getName());
        assertEquals(List.of("kept"), names(repository.getAllRecordings()));
        assertEquals(kept.getId(), repository.getAllRecordings().get(0).getId());
    }

    @Test
    public void savedRecordingsOutliveTheAppsComponent() {
        save("myrec1");
        // A second component yields a new repository object that still sees the saved row, so the
        // data lives in the database rather than in the repository object.
        RecordingRepository afterRestart = DaggerAppComponent.builder()
                .appModule(new AppModule(RuntimeEnvironment.getApplication()))
                .servicesModule(new ServicesModule())
                .build().recordingRepository();
        assertFalse(afterRestart == serviceRepository());
        assertEquals(List.of("myrec1"), names(afterRestart.getAllRecordings()));
    }
}

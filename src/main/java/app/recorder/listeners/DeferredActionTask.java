/*
 * Runs one of three actions when a background task finishes, chosen by the mode fixed in the
 * constructor: opening a recording's viewer from the file list (0), finishing a freshly saved
 * recording (1), or opening a recording from the splash screen (2). onStart and onDone override
 * BaseTask hooks, and only onDone has visible effects. The fields subject and payload are untyped,
 * and each mode casts them back to the types its constructor accepted, so pairing a constructor
 * with the wrong mode throws ClassCastException.
 */
package app.recorder.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import refs.ValueRef;
import app.filelist.FileViewState;
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy.Companion;
import app.tasks.BaseTask;
import app.utils.AdLauncher;
import app.utils.AppSettings;
import app.viewfile.ViewFileIntentFactory;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment;
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity;
import com.dortazo.voicememos.audiorecorder.voice.ui.splash.SplashActivity;
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy;
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity;

public final class DeferredActionTask extends BaseTask {
    /**
     * Holds the Recording for modes 0 and 1, and the SplashActivity for mode 2.
     */
    public final Object subject;
    /**
     * Holds a FileViewState in mode 0, a RecorderFragment in mode 1, and a ValueRef whose value is
     * the Recording to open in mode 2.
     */
    public final Object payload;
    /**
     * Selects the branch in onStart and onDone; any value other than 0 or 1 takes the splash path,
     * which the two-argument constructor sets with 2.
     */
    public final int mode;

    // Mode 0: open the recording from the list; mode 1: finish a new recording
    public DeferredActionTask(Object holder, Recording recording, int i) {
        super();
        this.mode = i;
        this.payload = holder;
        this.subject = recording;
    }

    // Mode 2: open the recording from the splash screen
    public DeferredActionTask(SplashActivity activity, ValueRef holder) {
        super();
        this.mode = 2;
        this.subject = activity;
        this.payload = holder;
    }

    @Override
    public final void onStart() {
        // Only mode 0 has a case here, and it only reads the clock, so onStart changes no state in
        // any mode.
        switch (mode) {
            case 0: {
                AdLauncher adLauncher = AppSettings.adLauncher;
                long currentTimeMillis = System.currentTimeMillis();
                adLauncher.getClass();
                return;
            }
        }
    }

    @Override
    public final void onDone() {
        switch (mode) {
            case 0: {
                // Any exception while reading preferences or starting the viewer is caught and
                // logged, so a failed open leaves the list screen as it was.
                try {
                    AdLauncher settings = AppSettings.adLauncher;
                    long l = System.currentTimeMillis();
                    settings.getClass();
                    // The open time is stored in AppSettings.lastInterstitialTime before the viewer
                    // starts.
                    AppSettings.lastInterstitialTime = l;

                    FileViewState item = (FileViewState) payload;
                    Recording recording = (Recording) subject;
                    // Both branches below build ViewFileActivity's intent for this recording and
                    // start it from the fragment, whatever checkOpen holds.
                    boolean isChecked = ((FileViewFragmentYakin) item.fragment).getSharedPreferences("DATA", 0).getBoolean("checkOpen", false);

                    if (!isChecked) {
                        ViewFileIntentFactory intentFactory0 = ViewFileActivity.Companion;
                        FileViewFragmentYakin fragment0 = (FileViewFragmentYakin) item.fragment;
                        intentFactory0.getClass();
                        Intent intent0 = intentFactory0.createIntent(fragment0, recording);
                        RecyclerView recyclerView0 = FileViewFragmentYakin.recyclerView;
                        FileViewFragmentYakin fragment1 = (FileViewFragmentYakin) item.fragment;
                        fragment1.startActivity(intent0);
                    } else {
                        ViewFileIntentFactory intentFactory1 = ViewFileActivity.Companion;
                        FileViewFragmentYakin fragment2 = (FileViewFragmentYakin) item.fragment;
                        intentFactory1.getClass();
                        Intent intent1 = intentFactory1.createIntent(fragment2, recording);
                        RecyclerView recyclerView1 = FileViewFragmentYakin.recyclerView;
                        FileViewFragmentYakin fragment3 = (FileViewFragmentYakin) item.fragment;
                        fragment3.startActivity(intent1);
                    }
                } catch (Exception e) {
                    Log.e("xx", "CLASS_NAME: error in playing the recording" + e);
                }
                return;
            }
            case 1: {
                RecorderFragment fragment4 = (RecorderFragment) payload;
                // When the recording came from ValmeTorActivity, it is returned with result -1
                // (RESULT_OK) and this screen finishes. Otherwise the saved-success screen opens
                // with FROM_RECORD_EFFECT set to false.
                if (fragment4.getFromValmeTor()) {
                    Intent intent9 = new Intent(fragment4, ValmeTorActivity.class);
                    intent9.putExtra("RECORD_AUDIO_KEY", (Recording) subject);
                    fragment4.setResult(-1, intent9);
                    fragment4.finish();
                } else {
                    Companion companion = SavedSuccessActivtiy.Companion;
                    Recording recording4 = (Recording) subject;
                    companion.getClass();
                    // The saved language is applied to the fragment before the success screen's
                    // intent is built.
                    app.utils.CommonHelpers.applySavedLanguage(fragment4);
                    Intent intent10 = new Intent(fragment4, SavedSuccessActivtiy.class);
                    intent10.putExtra("DATA_RECORD", recording4);
                    intent10.putExtra("FROM_RECORD_EFFECT", false);
                    fragment4.startActivity(intent10);
                }
                return;
            }
            // Mode 2 reads the Recording out of the ValueRef only now, so the viewer opens
            // whatever the task stored there before it completed.
            default: {
                ViewFileIntentFactory intentFactory2 = ViewFileActivity.Companion;
                SplashActivity activity = (SplashActivity) subject;
                ValueRef holder = (ValueRef) payload;
                Recording recording2 = (Recording) holder.value;
                intentFactory2.getClass();
                Intent intent3 = intentFactory2.createIntent(activity, recording2);

                SharedPreferences data = activity.getSharedPreferences("data", 0);
                SharedPreferences.Editor editor = data.edit();
                // With no stored counts_back_home the count starts from 0, so the first pass
                // writes 1. apply() saves the change asynchronously.
                int i = data.getInt("counts_back_home", 0);
                editor.putInt("counts_back_home", i + 1);
                editor.apply();

                // The splash activity is finished before the viewer starts, so it does not stay on
                // the back stack behind the viewer.
                activity.finish();
                activity.startActivity(intent3);
            }
        }
    }
}

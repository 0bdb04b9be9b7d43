/*
 * Receives the path of the effect file saved by the trim action and opens the CutAudioTrim screen
 * with it. On success it closes the fragment's progress dialog, passes the recording under
 * recordingModel and the path under path_voice, then closes the options dialog.
 */
package app.recorder.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.utils.PathCallback;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

public final class TrimOpenCallback implements PathCallback {
    public final FileViewFragmentYakin fragment;
    public final Recording recording;
    public final Dialog dialog;

    public TrimOpenCallback(FileViewFragmentYakin fragment, Recording recording, Dialog dialog) {
        this.fragment = fragment;
        this.recording = recording;
        this.dialog = dialog;
    }


    @Override
    public final void onSuccess(String path) {

        FileViewFragmentYakin fragment = this.fragment;
        fragment.progressDialog.dismiss();

        Log.e("TAG", "showDialogLongClickYakin3: " + fragment.voiceChanger);
        Intent intent = new Intent(fragment, CutAudioTrim.class);
        intent.putExtra("recordingModel", recording);
        intent.putExtra("path_voice", path);
        fragment.startActivity(intent);
        // The options dialog closes only after the trim screen has started, so it stays open if
        // saving never succeeds.
        dialog.dismiss();
    }
}

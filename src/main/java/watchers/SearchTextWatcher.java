/*
 * Filtering happens only in afterTextChanged, which reads the fragment's static recordings list
 * and writes to its static adapter and close button, so those two must exist before typing starts.
 * The other TextWatcher callbacks do nothing.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The list's search field: shows only the recordings whose name contains the text, ignoring case,
 * and shows the clear button while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final FileViewFragmentYakin fragment;

    public SearchTextWatcher(FileViewFragmentYakin fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before the list has been loaded, the watcher leaves the adapter untouched.
        if (FileViewFragmentYakin.recordings == null) return;
        // A blank query matches every name, since any string contains the empty one, and it hides
        // the clear button. For example, " Memo " becomes "memo" and keeps "Team MEMO".
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<Recording> shown = new ArrayList<>();
        for (Recording recording : FileViewFragmentYakin.recordings) {
            if (recording.getName().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(recording);
            }
        }
        FileViewFragmentYakin.adapter.replaceRecordings(shown);
        FileViewFragmentYakin.closeSearchButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

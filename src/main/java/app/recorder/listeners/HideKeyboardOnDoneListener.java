/*
 * Editor action listener for the list's search field. On the search action it clears focus from
 * the fragment's static searchInput and hides the soft keyboard through InputMethodManager.
 */
package app.recorder.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

public final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {
    public final FileViewFragmentYakin fragment;

    public HideKeyboardOnDoneListener(FileViewFragmentYakin fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
        Context context = fragment;
        // 3 is the search IME action
        if (actionId != 3) return false;
        FileViewFragmentYakin.searchInput.clearFocus();
        // The fragment serves as the Context for the system service. Returning true marks the
        // action consumed, and every other action returns false so the default handling runs.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(FileViewFragmentYakin.searchInput.getWindowToken(), 0);
        return true;
    }
}

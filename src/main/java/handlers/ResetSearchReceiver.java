/*
 * Acts on the list screen's static search field and clear button rather than on the fragment it is
 * given, and reads nothing from the intent.
 */
package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

/** Receives the local "resetEditSearch" broadcast: empties the list's search field and hides its clear button. */
public final class ResetSearchReceiver extends BroadcastReceiver {
    public final FileViewFragmentYakin fragment;

    public ResetSearchReceiver(FileViewFragmentYakin fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FileViewFragmentYakin.searchInput.setText("");
        // Focus is dropped as well, so the emptied field no longer holds the cursor.
        FileViewFragmentYakin.searchInput.clearFocus();
        // GONE rather than INVISIBLE, so the button also gives up its layout space.
        FileViewFragmentYakin.closeSearchButton.setVisibility(View.GONE);
    }
}

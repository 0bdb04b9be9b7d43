/*
 * Each click builds one picker request and launches it through the launcher the screen holds, so
 * that launcher must be registered before the first click.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

/**
 * The list's import row: opens the system picker for one or more audio files. The result comes
 * back to the screen's importLauncher callback (ActivityResultHandler mode 1).
 */
public final class ImportClickListener implements View.OnClickListener {
    public final FileViewFragmentYakin fragment;

    public ImportClickListener(FileViewFragmentYakin fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No resume ad while the picker is in front; the result handler turns it back on.
        com.nlbn.ads.util.AdHelper.getInstance().addIgnoredActivity(FileViewFragmentYakin.class);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        // With multiple selection on, a result can carry several URIs as clip data rather than a
        // single data URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.importLauncher.launch(intent);
    }
}

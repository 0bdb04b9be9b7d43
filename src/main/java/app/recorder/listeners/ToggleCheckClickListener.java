/*
 * Flips one of three boolean flags on the list fragment and shows the new state on the given icon:
 * i 0 toggles searchActive, 1 toggles selectionMode, and any other value toggles initialized. The
 * icon is chosen from the old value before the flip, so a false flag shows ic_check and then
 * becomes true. OptionsClickListener wires these listeners to its ringtone dialog rows, which read
 * the same flags for their starting icons.
 */
package app.recorder.listeners;

import android.view.View;
import android.widget.ImageView;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

public final class ToggleCheckClickListener implements View.OnClickListener {
    /**
     * The index that chooses which fragment flag this row toggles.
     */
    public final int i;
    public final FileViewFragmentYakin fragment;
    public final ImageView imageView;

    public ToggleCheckClickListener(FileViewFragmentYakin fragment, ImageView imageView, int i) {
        this.i = i;
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        switch (i) {
            case 0: {
                if (!fragment.searchActive) {
                    imageView.setImageResource(R.drawable.ic_check);
                } else {
                    imageView.setImageResource(R.drawable.ic_uncheck);
                }
                fragment.searchActive = !fragment.searchActive;
                return;
            }
            case 1: {
                if (!fragment.selectionMode) {
                    imageView.setImageResource(R.drawable.ic_check);
                } else {
                    imageView.setImageResource(R.drawable.ic_uncheck);
                }
                fragment.selectionMode = !fragment.selectionMode;
                return;
            }
            default: {
                if (!fragment.initialized) {
                    imageView.setImageResource(R.drawable.ic_check);
                } else {
                    imageView.setImageResource(R.drawable.ic_uncheck);
                }
                fragment.initialized = !fragment.initialized;
                return;
            }
        }
    }
}

/*
 * Runnable that hides the import-success label on the list fragment held by an
 * ActivityResultHandler. Both mode branches run the same step, so the mode never changes the
 * result.
 */
package app.recorder.listeners;

import app.success.ActivityResultHandler;
import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

public final class HideImportSuccessRunnable implements Runnable {
    public final int mode;
    /**
     * Its host must be a FileViewFragmentYakin, or the cast in run throws.
     */
    public final ActivityResultHandler holder;

    public HideImportSuccessRunnable(ActivityResultHandler holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        ActivityResultHandler resultHandler = null;
        switch (mode) {
            case 0: {
                // Visibility 8 is View.GONE, so the label stops taking layout space as well as
                // disappearing.
                resultHandler = holder;
                ((FileViewFragmentYakin) resultHandler.host).findViewById(R.id.tvListRecorderImportSuccess).setVisibility(8);
                break;
            }
            default: {
                resultHandler = holder;
                ((FileViewFragmentYakin) resultHandler.host).findViewById(R.id.tvListRecorderImportSuccess).setVisibility(8);
                break;
            }
        }
    }
}

/*
 * Runs the navigation that follows the effect screen's actions, chosen by type. Type 0 opens the
 * saved-success screen with the current recording and then clears the saving flag. Any other type
 * launches the recording picker through the activity's result launcher.
 */
package app.valmetor;

import android.content.Intent;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment;
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity;
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy;

import app.utils.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NavigateAfterSaveAction extends Lambda<Unit> implements Function0<Unit> {
    public final int type;
    public final ValmeTorActivity activity;

    public NavigateAfterSaveAction(ValmeTorActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // Both cases call navigate, which does the real branching on type.
        switch (this.type) {
            case 0:
                navigate();
                return Unit.INSTANCE;
            default:
                navigate();
                return Unit.INSTANCE;
        }
    }

    public final void navigate() {
        int i = this.type;
        ValmeTorActivity activity = this.activity;
        switch (i) {
            case 0:
                {
                    // The key under which the saved recording travels to the success screen.
                    java.lang.String str = "DATA_RECORD";
                    int defaultValue = ValmeTorActivity.DEFAULT_VALUE;
                    Recording recording = activity.getViewModel().recording;
                    // Applies the saved language before the next screen starts.
                    CommonHelpers.applySavedLanguage(activity);
                    Intent intent = new Intent(activity, (Class<?>) SavedSuccessActivtiy.class);
                    intent.putExtra(str, recording);
                    intent.putExtra("FROM_RECORD_EFFECT", true);
                    activity.startActivity(intent);
                    // Resetting the flag lets a later true reach SaveResultCollector again, since
                    // a StateFlow does not re-emit a value equal to its current one.
                    activity.getViewModel().savingFlow.setValue(Boolean.FALSE);
                    break;
                }
            default:
                {
                    Intent intent = new Intent((android.content.Context) activity, (Class<?>) RecorderFragment.class);
                    // Tells the opened screen that it was started from the effect screen. Its
                    // result comes back through recordPickerLauncher.
                    intent.putExtra("FROM_RECORD_EFFECT_KEY", true);
                    activity.recordPickerLauncher.launch(intent);
                }
        }
    }
}

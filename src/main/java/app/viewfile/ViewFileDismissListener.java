/*
 * Dialog dismiss listener; onDismiss ignores the dialog it receives and only reads
 * ViewFileActivity.Companion into a local variable.
 */
package app.viewfile;

import android.content.DialogInterface;

import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity;

public final class ViewFileDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ViewFileIntentFactory viewFileIntentFactory = ViewFileActivity.Companion;
    }
}

/*
 * Holds fixed references to a ViewFileActivity, a Dialog and a TextView. The constructor takes the
 * text view before the dialog, the reverse of the field order.
 */
package app.viewfile;

import android.app.Dialog;
import android.widget.TextView;

import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity;

public final class ViewFileHolder {
    public final ViewFileActivity activity;
    public final Dialog dialog;
    public final TextView textView;

    public ViewFileHolder(ViewFileActivity viewFileActivity, TextView textView, Dialog dialog) {
        this.activity = viewFileActivity;
        this.textView = textView;
        this.dialog = dialog;
    }
}

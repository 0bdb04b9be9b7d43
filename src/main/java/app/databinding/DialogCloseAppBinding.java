/*
 * Keeps the exit dialog's root, its two answer texts and its ad container, found once at creation.
 * inflate attaches to no parent, so the caller must set the root as the dialog's content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;

/** The exit dialog's views (layout dialog_close_app). */
public final class DialogCloseAppBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvPopupCloseAppNo;
    public final TextView tvPopupCloseAppYes;
    public final FrameLayout flPopupCloseAppAds;

    /**
     * A missing id gives a null field rather than an error.
     */
    private DialogCloseAppBinding(View rootView) {
        this.rootView = rootView;
        tvPopupCloseAppNo = rootView.findViewById(R.id.tvPopupCloseAppNo);
        tvPopupCloseAppYes = rootView.findViewById(R.id.tvPopupCloseAppYes);
        flPopupCloseAppAds = rootView.findViewById(R.id.flPopupCloseAppAds);
    }

    public static DialogCloseAppBinding inflate(LayoutInflater inflater) {
        return new DialogCloseAppBinding(inflater.inflate(R.layout.dialog_close_app, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

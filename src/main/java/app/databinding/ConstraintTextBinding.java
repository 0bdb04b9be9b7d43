/*
 * Wraps the guide screen's inflated layout. inflate builds the ConstraintLayout root and looks up
 * the two text views and the ad frame by id, and getRoot hands that root back to callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;

public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvPrimary;
    public final FrameLayout adFrame;
    public final TextView tvSecondary;

    public ConstraintTextBinding(ConstraintLayout rootView, TextView tvPrimary,
            FrameLayout adFrame, TextView tvSecondary) {
        this.rootView = rootView;
        this.tvPrimary = tvPrimary;
        this.adFrame = adFrame;
        this.tvSecondary = tvSecondary;
    }

    /** The guide screen's layout (activity_guide). */
    public static ConstraintTextBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and no attach, so the root gets no parent
        // layout params. The cast throws if the layout's root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_guide, null, false);
        return new ConstraintTextBinding(root, root.findViewById(R.id.tvPrimary),
                root.findViewById(R.id.adFrame), root.findViewById(R.id.tvSecondary));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Binds the player screen's views once, when inflate builds the layout with no parent, so the
 * player reaches its play button, seek bar, time labels, speed label and ad frame as fields. Each
 * field comes from one findViewById on the root. An id the layout lacks leaves its field null.
 * getRoot hands the root to the activity to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dortazo.voicememos.audiorecorder.voice.R;

/** The player screen (layout activity_view_file), as ViewFileActivity and its actions reach it. */
public final class ViewFileBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout frNativeAds;
    /** The ad frame under the name the native-ad callback uses. */
    public final FrameLayout nativeAdContainer;
    public final View rlNative;
    public final ImageView fabPlay;
    public final SeekBar seekbar;
    public final TextView tvFileNameFile;
    public final TextView fileLengthTextView;
    public final TextView currentProgressTextView;
    public final TextView speedText;
    public final View btnDone;
    public final View constraint1;
    public final ImageView imgBack;
    public final LottieAnimationView lottieAnimationView;

    private ViewFileBinding(View root) {
        rootView = root;
        frNativeAds = root.findViewById(R.id.frNativeAds);
        // This is not a second view: both fields point to the same frame, so an ad added under
        // either name lands in the one container.
        nativeAdContainer = frNativeAds;
        rlNative = root.findViewById(R.id.rl_native);
        fabPlay = root.findViewById(R.id.fabPlay);
        seekbar = root.findViewById(R.id.seekbar);
        tvFileNameFile = root.findViewById(R.id.tvFileNameFile);
        fileLengthTextView = root.findViewById(R.id.fileLengthTextView);
        currentProgressTextView = root.findViewById(R.id.currentProgressTextView);
        // The field name differs from the layout id tv_speed. Java code uses the field, and the
        // layout uses the id.
        speedText = root.findViewById(R.id.tv_speed);
        btnDone = root.findViewById(R.id.btnDone);
        constraint1 = root.findViewById(R.id.constraint1);
        imgBack = root.findViewById(R.id.imgBack);
        lottieAnimationView = root.findViewById(R.id.lottieAnimationView);
    }

    public static ViewFileBinding inflate(LayoutInflater inflater) {
        return new ViewFileBinding(inflater.inflate(R.layout.activity_view_file, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Looks up the home screen's views once, when inflate creates the binding, and keeps them in final
 * fields. inflate attaches the layout to no parent, so the caller must set getRoot as the content.
 * An id missing from activity_main leaves its field null instead of failing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;

/** The home screen's views (layout activity_main). */
public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgSetting;
    public final ConstraintLayout ctrRecording;
    public final ConstraintLayout ctrCut;
    public final ConstraintLayout ctrTrim;
    public final ConstraintLayout clValmeTor;
    public final TextView tvFileName;
    public final TextView tvSeeAll;
    public final RecyclerView rcv;
    /**
     * sampleLayout is typed as a plain View, so only View methods are reachable without a cast.
     */
    public final View sampleLayout;
    public final RelativeLayout rlNative;
    public final FrameLayout frNativeAds;
    public final LinearLayout llBanner;
    public final FrameLayout banner;

    /**
     * Lookup order does not matter: each findViewById searches the whole tree under rootView.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        imgSetting = rootView.findViewById(R.id.imgSetting);
        ctrRecording = rootView.findViewById(R.id.ctrRecording);
        ctrCut = rootView.findViewById(R.id.ctrCut);
        ctrTrim = rootView.findViewById(R.id.ctrTrim);
        clValmeTor = rootView.findViewById(R.id.clValmeTor);
        tvFileName = rootView.findViewById(R.id.tvFileName);
        tvSeeAll = rootView.findViewById(R.id.tvSeeAll);
        rcv = rootView.findViewById(R.id.rcv);
        sampleLayout = rootView.findViewById(R.id.sampleLayout);
        rlNative = rootView.findViewById(R.id.rlNative);
        frNativeAds = rootView.findViewById(R.id.frNativeAds);
        llBanner = rootView.findViewById(R.id.llBanner);
        banner = rootView.findViewById(R.id.banner);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root tag's layout params are not resolved against any
        // parent, and the view stays detached until the caller attaches it.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Inflates the intro layout and keeps its start text, pager, dots indicator and native-ad frame,
 * each found once by id in the private constructor. The pager and indicator are only held here;
 * linking the dots to the pages happens outside this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** The intro screen's views (layout activity_intro). */
public final class IntroBinding implements ViewBinding {
    private final View rootView;
    public final TextView btnStart;
    public final ViewPager2 pager;
    public final DotsIndicator indicator;
    public final FrameLayout frNative;

    private IntroBinding(View rootView) {
        this.rootView = rootView;
        btnStart = rootView.findViewById(R.id.btnStart);
        pager = rootView.findViewById(R.id.pager);
        indicator = rootView.findViewById(R.id.indicator);
        frNative = rootView.findViewById(R.id.frNative);
    }

    public static IntroBinding inflate(LayoutInflater inflater) {
        // The layout is activity_intro, and the root is returned unattached to any parent.
        return new IntroBinding(inflater.inflate(R.layout.activity_intro, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

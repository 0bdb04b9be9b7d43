/*
 * Inflates the pick list's layout and caches its views as final fields, each found once by id in
 * the private constructor. Instances come only from inflate, and getRoot hands the inflated root
 * to the screen as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;

/** The pick list's views (layout activity_list_recoder_new). */
public final class ActivityListRecoderNewBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout banner;
    public final RecyclerView rcv;
    /** Shown instead of the list when there is no recording. */
    public final View sampleLayout2;
    public final View imgBack;
    public final View llListRecordImport;

    /**
     * findViewById returns null when the layout has no view with that id, so a field can hold
     * null.
     */
    private ActivityListRecoderNewBinding(View rootView) {
        this.rootView = rootView;
        banner = rootView.findViewById(R.id.banner);
        rcv = rootView.findViewById(R.id.rcv);
        sampleLayout2 = rootView.findViewById(R.id.sampleLayout2);
        imgBack = rootView.findViewById(R.id.imgBack);
        llListRecordImport = rootView.findViewById(R.id.llListRecordImport);
    }

    public static ActivityListRecoderNewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // and attaching is left to the caller.
        return new ActivityListRecoderNewBinding(inflater.inflate(R.layout.activity_list_recoder_new, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

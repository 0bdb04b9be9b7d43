/*
 * Stores views that the caller has already found and passed in, in constructor order. Nothing is
 * looked up or checked here, so a null argument stays a null field. Besides the four action
 * layouts and the home icon, it holds the file card's detail texts and the ad frame, all under a
 * RelativeLayout root that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The saved screen's views (layout activity_save_successfully), found by SavedSuccessActivtiy.inflateBinding. */
public final class SavedSuccessBinding implements ViewBinding {
    /**
     * rootView is private, unlike the other fields, and is reached only through getRoot.
     */
    private final RelativeLayout rootView;
    public final LinearLayout btnList;
    public final LinearLayout btnRecorder;
    public final LinearLayout btnShare;
    public final LinearLayout btnTrim;
    public final FrameLayout frNativeAds;
    public final ImageView imgHome;
    public final LinearLayout mainLayout;
    public final TextView tvDateAdded;
    public final TextView tvFileLength;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final TextView tvFormat;
    /** The file card. */
    public final LinearLayout layout1;

    /**
     * Fourteen views come in a fixed order, and several neighbours share a type, such as the
     * LinearLayouts and TextViews. Swapped arguments therefore still compile and only show the
     * wrong data.
     */
    public SavedSuccessBinding(RelativeLayout rootView, LinearLayout btnList, LinearLayout btnRecorder,
            LinearLayout btnShare, LinearLayout btnTrim, FrameLayout frNativeAds, ImageView imgHome,
            LinearLayout mainLayout, TextView tvDateAdded, TextView tvFileLength, TextView tvFileName,
            TextView tvFileSize, TextView tvFormat, LinearLayout layout1) {
        this.rootView = rootView;
        this.btnList = btnList;
        this.btnRecorder = btnRecorder;
        this.btnShare = btnShare;
        this.btnTrim = btnTrim;
        this.frNativeAds = frNativeAds;
        this.imgHome = imgHome;
        this.mainLayout = mainLayout;
        this.tvDateAdded = tvDateAdded;
        this.tvFileLength = tvFileLength;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvFormat = tvFormat;
        this.layout1 = layout1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

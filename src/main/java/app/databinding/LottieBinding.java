package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.recorder.RecordingViewModel;

/**
 * Unlike the other bases here, it passes 5 rather than 0 to ViewDataBinding, and its viewModel
 * field is mutable and starts null.
 */
public abstract class LottieBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public RecordingViewModel viewModel;
    public final ImageView ivRecordAdsClose;
    public final ImageView ivRecordAdsIcon;
    public final LottieAnimationView llParent;
    public final LinearLayout llRecordAdsClose;

    public final LinearLayout llRecordAdsReview;
    public final FrameLayout rootView;
    public final View view2;
    public final TextView tvRecordAdsClose;
    public final TextView tvRecordAdsReview;

    static {
        // Set in a static block, so it is not a compile-time constant and is read at run time.
        DEFAULT_VALUE = 0;
    }

    public LottieBinding(Object _bindingComponent, View _root, FrameLayout rootView, LinearLayout llRecordAdsReview,
            ImageView ivRecordAdsIcon, LinearLayout llRecordAdsClose, ImageView ivRecordAdsClose,
            LottieAnimationView llParent, View view2, TextView tvRecordAdsReview, TextView tvRecordAdsClose) {
        super(_root, 5, _bindingComponent);
        this.rootView = rootView;
        this.llRecordAdsReview = llRecordAdsReview;
        this.ivRecordAdsIcon = ivRecordAdsIcon;
        this.llRecordAdsClose = llRecordAdsClose;
        this.ivRecordAdsClose = ivRecordAdsClose;
        this.llParent = llParent;
        this.view2 = view2;
        this.tvRecordAdsReview = tvRecordAdsReview;
        this.tvRecordAdsClose = tvRecordAdsClose;
    }
}

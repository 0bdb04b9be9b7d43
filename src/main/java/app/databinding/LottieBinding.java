/*
 * Base binding for the fragment_recorder layout. It holds final view references filled
 * positionally by a subclass, a mutable viewModel, and an inflate factory that builds the
 * AudioRecorderViewBinding subclass. Parameter names differ from the fields they fill, so the
 * constructor's assignments are the only guide to which view lands where.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dortazo.voicememos.audiorecorder.voice.R;

import app.recorder.RecordingViewModel;

public abstract class LottieBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * This field is not final and this class never sets it, so it stays null until a caller
     * assigns it.
     */
    public RecordingViewModel viewModel;
    /** img_back: back to the home screen. */
    public final ImageView rightIcon;
    /** The record, pause and resume button. */
    public final ImageView leftIcon;
    public final LottieAnimationView lottieView;
    /** btn_save: stop and save. */
    public final LinearLayout rightContainer;

    /** btn_cancel: skip the recording. */
    public final LinearLayout leftContainer;
    /** The banner's frame. */
    public final FrameLayout rootFrame;
    public final View view2;
    /** The status: waiting, recording or pausing. */
    public final TextView subtitleView;
    /** The recorded time. */
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LottieBinding(Object _bindingComponent, View _root, FrameLayout rootView, LinearLayout llRecordAdsReview,
            ImageView ivRecordAdsIcon, LinearLayout llRecordAdsClose, ImageView ivRecordAdsClose,
            LottieAnimationView llParent, View view2, TextView tvRecordAdsReview, TextView tvRecordAdsClose) {
        // The 5 is the number of observable fields that ViewDataBinding sets up listeners for.
        super(_bindingComponent, _root, 5);
        this.rootFrame = rootView;
        this.leftContainer = llRecordAdsReview;
        this.leftIcon = ivRecordAdsIcon;
        this.rightContainer = llRecordAdsClose;
        this.rightIcon = ivRecordAdsClose;
        this.lottieView = llParent;
        this.view2 = view2;
        this.titleView = tvRecordAdsReview;
        this.subtitleView = tvRecordAdsClose;
    }

    /** Inflates fragment_recorder and binds it (AudioRecorderViewBinding). */
    public static LottieBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the root comes back
        // unattached and without parent layout params.
        return new AudioRecorderViewBinding(null, inflater.inflate(R.layout.fragment_recorder, null, false));
    }
}

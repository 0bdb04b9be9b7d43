/*
 * Holds every view of the trim screen's layout in final fields, found once by the private
 * constructor that inflate calls. Unlike the other bindings, it keeps the root by casting it to
 * mainEditActivity, so cut_audio's root must be a RelativeLayout or inflate throws
 * ClassCastException. The waveform and markers are the app's own view types, and the start and end
 * times are editable fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.viewcustom.MarkerView;
import com.dortazo.voicememos.audiorecorder.voice.viewcustom.WaveformView;

/** The views of the trim screen's layout, cut_audio. */
public final class CutAudioBinding implements ViewBinding {
    /**
     * mainEditActivity is both a view field and the root; the constructor fills it from the
     * inflated root, not by id.
     */
    public final RelativeLayout mainEditActivity;
    public final ImageView btnCancel;
    public final ImageView ivReload;
    public final ImageView ivSave;
    public final RelativeLayout rlView;
    public final WaveformView waveform;
    public final MarkerView startmarker;
    public final MarkerView endmarker;
    /**
     * tvTimeStart and tvTimeEnd are EditText fields while tvLength is a TextView, so only the two
     * ends accept typed input.
     */
    public final EditText tvTimeStart;
    public final TextView tvLength;
    public final EditText tvTimeEnd;
    public final ImageView ivReducedStart;
    public final ImageView ivIncreaseStart;
    public final ImageView ivReducedEnd;
    public final ImageView ivIncreaseEnd;
    public final ImageView ivLeftTassel;
    public final ImageView ivStartPause;
    public final ImageView ivRightTassel;
    public final TextView btnSpeed;
    public final LinearLayout speedPanel;
    public final TextView tv05x;
    public final TextView tv10x;
    public final TextView tv15x;
    public final TextView tv20x;
    public final TextView tvKeep;
    public final TextView tvRemove;
    public final RelativeLayout rlNative;
    public final FrameLayout frNativeAds;
    public final LinearLayout linProgress;
    public final ProgressBar progressBar;
    public final TextView txt;
    public final TextView tvCancel;

    /**
     * The constructor is private, so inflate is the only way to build a binding, and each call
     * inflates a new tree.
     */
    private CutAudioBinding(View root) {
        // Each assignment casts findViewById's result to the field's type, so an id that matches a
        // view of a different class throws ClassCastException here.
        mainEditActivity = (RelativeLayout) root;
        btnCancel = root.findViewById(R.id.btnCancel);
        ivReload = root.findViewById(R.id.ivReload);
        ivSave = root.findViewById(R.id.ivSave);
        rlView = root.findViewById(R.id.rlView);
        waveform = root.findViewById(R.id.waveform);
        startmarker = root.findViewById(R.id.startmarker);
        endmarker = root.findViewById(R.id.endmarker);
        tvTimeStart = root.findViewById(R.id.tvTimeStart);
        tvLength = root.findViewById(R.id.tvLength);
        tvTimeEnd = root.findViewById(R.id.tvTimeEnd);
        ivReducedStart = root.findViewById(R.id.ivReducedStart);
        ivIncreaseStart = root.findViewById(R.id.ivIncreaseStart);
        ivReducedEnd = root.findViewById(R.id.ivReducedEnd);
        ivIncreaseEnd = root.findViewById(R.id.ivIncreaseEnd);
        ivLeftTassel = root.findViewById(R.id.ivLeftTassel);
        ivStartPause = root.findViewById(R.id.ivStartPause);
        ivRightTassel = root.findViewById(R.id.ivRightTassel);
        btnSpeed = root.findViewById(R.id.btnSpeed);
        speedPanel = root.findViewById(R.id.speedPanel);
        tv05x = root.findViewById(R.id.tv05x);
        tv10x = root.findViewById(R.id.tv10x);
        tv15x = root.findViewById(R.id.tv15x);
        tv20x = root.findViewById(R.id.tv20x);
        tvKeep = root.findViewById(R.id.tvKeep);
        tvRemove = root.findViewById(R.id.tvRemove);
        rlNative = root.findViewById(R.id.rlNative);
        frNativeAds = root.findViewById(R.id.frNativeAds);
        linProgress = root.findViewById(R.id.linProgress);
        progressBar = root.findViewById(R.id.progressBar);
        txt = root.findViewById(R.id.txt);
        tvCancel = root.findViewById(R.id.tvCancel);
    }

    public static CutAudioBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is detached and its own layout params are not resolved
        // until the caller attaches it.
        return new CutAudioBinding(inflater.inflate(R.layout.cut_audio, null, false));
    }

    @Override
    public View getRoot() {
        // The cast root field is returned itself; this binding has no separate rootView field.
        return mainEditActivity;
    }
}

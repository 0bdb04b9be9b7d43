/*
 * Abstract binding for record_effect_activity. It stores final view references and offers inflate,
 * which lets DataBindingUtil create the concrete binding. Subclasses supply every view through one
 * positional constructor. super receives 0, so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.R;

/**
 * Base with eighteen final view references; subclasses pass every one, in the constructor's
 * positional order.
 */
public abstract class PlayerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * bottomFrameNative and bottomFrame are both FrameLayouts and come first, so their argument
     * order is easy to swap unnoticed.
     */
    public final FrameLayout bottomFrameNative;
    public final FrameLayout bottomFrame;
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    public final LinearLayout llValmeTorChooseFile;

    public final FrameLayout pbLoading;
    public final LinearLayout llValmeTorControl;

    public final LinearLayout layoutValmeTorRecordNew;
    public final LinearLayout menuRight;
    public final LinearLayout menuBottom;

    public final RelativeLayout rlAds;
    public final RecyclerView recyclerList;

    public final SeekBar seekBar;
    /**
     * elapsedText, durationText, titleText and artistText are four TextView parameters in a row,
     * so their order is the one a subclass can most easily swap.
     */
    public final TextView elapsedText;

    public final TextView durationText;
    public final TextView titleText;
    public final TextView artistText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order is not field order: pbLoading comes after menuRight. Many parameters share a
     * type, so a swapped argument from a subclass still compiles and silently binds the wrong
     * view.
     */
    public PlayerBaseBinding(Object _bindingComponent, View _root, FrameLayout bottomFrameNative, FrameLayout bottomFrame,
            ImageView iconLeft, ImageView iconCenter, ImageView iconRight, LinearLayout llValmeTorChooseFile,
            LinearLayout llValmeTorControl, LinearLayout layoutValmeTorRecordNew, LinearLayout menuRight,
            FrameLayout pbLoading, RelativeLayout rlAds, RecyclerView recyclerList, SeekBar seekBar,
            TextView elapsedText, TextView durationText, TextView titleText,
            TextView artistText, LinearLayout menuBottom) {
        super(_bindingComponent, _root, 0);
        this.bottomFrameNative = bottomFrameNative;
        this.bottomFrame = bottomFrame;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.llValmeTorChooseFile = llValmeTorChooseFile;
        this.llValmeTorControl = llValmeTorControl;
        this.layoutValmeTorRecordNew = layoutValmeTorRecordNew;
        this.menuRight = menuRight;
        this.pbLoading = pbLoading;
        this.rlAds = rlAds;
        this.recyclerList = recyclerList;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.titleText = titleText;
        this.artistText = artistText;
        // menuBottom is the last parameter even though it is declared beside menuRight.
        // ValmeTorBinding passes slot 8 here.
        this.menuBottom = menuBottom;
    }

    /** Inflates record_effect_activity; the data-binding mapper binds it as a ValmeTorBinding. */
    public static PlayerBaseBinding inflate(LayoutInflater inflater) {
        // The return type is inferred from the declared return type, so a result that is not a
        // PlayerBaseBinding throws ClassCastException at this call. The null parent and
        // attachToRoot false leave the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.record_effect_activity, null, false);
    }
}

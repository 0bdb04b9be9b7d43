package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base with seventeen final view references; subclasses pass every one, in the constructor's
 * positional order.
 */
public abstract class PlayerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FrameLayout bottomFrameNative;
    public final FrameLayout bottomNativeLayout;
    public final ImageView btnPause;
    public final ImageView btnPlayPause;
    public final ImageView btnStop;
    public final LinearLayout clPlayerFav;

    public final FrameLayout layoutAds;
    public final LinearLayout layoutPlayerFav;

    public final LinearLayout layoutValmeTorRecordNew;
    public final LinearLayout parent;

    public final RelativeLayout main;
    public final RecyclerView rvPlayerValmeTor;

    public final SeekBar seekBarPlayerFav;
    public final TextView tvFieldPlayerFavName;

    public final TextView tvPlayerFavIndication;
    public final TextView tvPlayerFavTimerEnd;
    public final TextView tvPlayerFavTimerHehe;

    static {
        // Set in a static block, not at declaration, so callers read it at run time instead of
        // inlining it.
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order is not field order: layoutAds comes after parent. Many parameters share a
     * type, so a swapped argument from a subclass still compiles and silently binds the wrong
     * view.
     */
    public PlayerBaseBinding(Object _bindingComponent, View _root, FrameLayout bottomFrameNative, FrameLayout bottomNativeLayout,
            ImageView btnPause, ImageView btnPlayPause, ImageView btnStop, LinearLayout clPlayerFav,
            LinearLayout layoutPlayerFav, LinearLayout layoutValmeTorRecordNew, LinearLayout parent,
            FrameLayout layoutAds, RelativeLayout main, RecyclerView rvPlayerValmeTor, SeekBar seekBarPlayerFav,
            TextView tvFieldPlayerFavName, TextView tvPlayerFavIndication, TextView tvPlayerFavTimerEnd,
            TextView tvPlayerFavTimerHehe) {
        super(_root, 0, _bindingComponent);
        this.bottomFrameNative = bottomFrameNative;
        this.bottomNativeLayout = bottomNativeLayout;
        this.btnPause = btnPause;
        this.btnPlayPause = btnPlayPause;
        this.btnStop = btnStop;
        this.clPlayerFav = clPlayerFav;
        this.layoutPlayerFav = layoutPlayerFav;
        this.layoutValmeTorRecordNew = layoutValmeTorRecordNew;
        this.parent = parent;
        this.layoutAds = layoutAds;
        this.main = main;
        this.rvPlayerValmeTor = rvPlayerValmeTor;
        this.seekBarPlayerFav = seekBarPlayerFav;
        this.tvFieldPlayerFavName = tvFieldPlayerFavName;
        this.tvPlayerFavIndication = tvPlayerFavIndication;
        this.tvPlayerFavTimerEnd = tvPlayerFavTimerEnd;
        this.tvPlayerFavTimerHehe = tvPlayerFavTimerHehe;
    }
}

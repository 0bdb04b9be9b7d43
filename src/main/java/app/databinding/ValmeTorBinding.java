/*
 * Binds the effect-player views into PlayerBaseBinding. The public constructor maps twenty slots,
 * passes eighteen of them to the base class, and checks that the included ad layout in slot 2
 * holds every required child. The root is tagged with this binding and a first rebind requested
 * only after that check passes. No variables or observable fields are handled, so executeBindings
 * just clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.dortazo.voicememos.audiorecorder.voice.R;

import bindings.ViewLookup;

/**
 * Fills PlayerBaseBinding from a 20-slot array. Field names follow the base class, not the view
 * ids: iconLeft gets slot 3, the ivValmeTorBack view, and menuBottom slot 8, llValmeTorUpload.
 */
public final class ValmeTorBinding extends PlayerBaseBinding {
    /**
     * Ids map to slots 3 through 19. Slots 0 to 2 (the root, bottomFrame and the ad include) come
     * from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;

    public ValmeTorBinding(@Nullable DataBindingComponent bindingRoot, @NonNull View root) {
        this(bindingRoot, root, collectViews(root));
    }

    private ValmeTorBinding(DataBindingComponent bindingRoot, View root, Object[] objects) {
        // Other pairs that are easy to miss: iconCenter gets slot 4 (ivValmeTorDone), iconRight
        // slot 11 (ivValmeTorPlay), menuRight slot 7 (llValmeTorRecord), layoutValmeTorRecordNew
        // slot 10 (llValmeTorControlFile), and elapsedText slot 12 (tvFieldValmeTorFileName).
        super(bindingRoot, root, (FrameLayout) objects[5], (FrameLayout) objects[1], (ImageView) objects[3],
                (ImageView) objects[4], (ImageView) objects[11], (LinearLayout) objects[6], (LinearLayout) objects[9],
                (LinearLayout) objects[10], (LinearLayout) objects[7],
                (FrameLayout) objects[19], (RelativeLayout) objects[17], (RecyclerView) objects[18],
                (SeekBar) objects[15], (TextView) objects[12], (TextView) objects[16], (TextView) objects[14],
                (TextView) objects[13], (LinearLayout) objects[8]);
        this.pendingFlags = -1L;
        // Clears the plain tags on slot 1 and on the root ConstraintLayout, now that mapping has
        // read them.
        this.bottomFrame.setTag((Object) null);

        ((ConstraintLayout) objects[0]).setTag((Object) null);

        // The included native ad layout must contain all of its required views.
        Object adLayout = objects[2];
        // missingId always holds the id being checked next. When a lookup returns null, control
        // leaves the nested ifs with that id still set and reaches the throw.
        checkAdLayout:
        {
            // A null slot 2 skips the whole check, so a layout without the include still binds.
            if (adLayout != null) {
                View adView = (View) adLayout;
                int missingId = R.id.ad_body;
                // Checks run in a fixed order, from ad_body to view_head_line. For example, if
                // ad_body and ad_call_to_action are found but ad_headline is not, missingId is
                // R.id.ad_headline, and that resource name goes into the exception message.
                if ((TextView) ViewLookup.findChildViewById(R.id.ad_body, adView) != null) {
                    missingId = R.id.ad_call_to_action;
                    if ((TextView) ViewLookup.findChildViewById(R.id.ad_call_to_action, adView) != null) {
                        missingId = R.id.ad_headline;
                        if ((TextView) ViewLookup.findChildViewById(R.id.ad_headline, adView) != null) {
                            missingId = R.id.ad_media;
                            if ((MediaView) ViewLookup.findChildViewById(R.id.ad_media, adView) != null) {
                                missingId = R.id.ad_unit_content;
                                if ((RelativeLayout) ViewLookup.findChildViewById(R.id.ad_unit_content, adView) != null) {
                                    missingId = R.id.view_ad_media;
                                    if (ViewLookup.findChildViewById(R.id.view_ad_media, adView) != null) {
                                        missingId = R.id.view_body;
                                        if (ViewLookup.findChildViewById(R.id.view_body, adView) != null) {
                                            missingId = R.id.view_call_to_action;
                                            if (ViewLookup.findChildViewById(R.id.view_call_to_action, adView) != null) {
                                                missingId = R.id.view_head_line;
                                                if (ViewLookup.findChildViewById(R.id.view_head_line, adView) != null) {
                                                    // Casting the include root to ShimmerFrameLayout
                                                    // throws ClassCastException if it is any other view
                                                    // type. The result is not kept.
                                                    ShimmerFrameLayout adShimmer = (ShimmerFrameLayout) adView;
                                                    // Once slot 2 is non-null, breaking out of the
                                                    // labeled block is the only way past the throw
                                                    // below.
                                                    break checkAdLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = adView.getResources().getResourceName(missingId);
                // The exception is thrown before the root is tagged, so a failed check leaves no
                // binding attached to the view.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting 1 under the lock makes hasPendingBindings true until executeBindings clears
            // it.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    // Maps the layout's views into an array indexed by binding position.
    private static Object[] collectViews(View root) {
        // The array size 20 must stay above the largest slot, 19 (R.id.pbLoading).
        Object[] objects = mapBindings(null, root, 20, null, sViewsWithIds);
        return objects;
    }

    @Override
    public final void invalidateAll() {
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field update triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Rejects every variable id.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.ivValmeTorBack, 3);
        sparseIntArray.put(R.id.ivValmeTorDone, 4);
        sparseIntArray.put(R.id.flValmeTorFile, 5);
        sparseIntArray.put(R.id.llValmeTorChooseFile, 6);
        sparseIntArray.put(R.id.llValmeTorRecord, 7);
        sparseIntArray.put(R.id.llValmeTorUpload, 8);
        sparseIntArray.put(R.id.llValmeTorControl, 9);
        sparseIntArray.put(R.id.llValmeTorControlFile, 10);
        sparseIntArray.put(R.id.ivValmeTorPlay, 11);
        sparseIntArray.put(R.id.tvFieldValmeTorFileName, 12);
        sparseIntArray.put(R.id.tvValmeTorTime, 13);
        sparseIntArray.put(R.id.tvValmeTorStart, 14);
        sparseIntArray.put(R.id.sbValmeTor, 15);
        sparseIntArray.put(R.id.tvValmeTorEnd, 16);
        sparseIntArray.put(R.id.rlAds, 17);
        sparseIntArray.put(R.id.rvValmeTor, 18);
        sparseIntArray.put(R.id.pbLoading, 19);

        sViewsWithIds = sparseIntArray;
    }
}

/*
 * Binds a list row that shows a heart image, three texts and two clickable areas, on top of
 * ItemBaseBinding. The constructor maps seven slots, adds the layoutCard reference and two
 * ClickAction listeners, and starts with pendingFlags 4. executeBindings reads and clears those
 * flags under the lock, fills the texts and the heart background, and attaches the listeners. No
 * variables or observable fields are accepted, so the shown values come only from fixed inputs.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dortazo.voicememos.audiorecorder.voice.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickAction;
import callback.DataBindingContract;

public final class HeartItemBinding extends ItemBaseBinding implements DataBindingContract {
    /**
     * Only R.id.card_view, at slot 6, is mapped by id. Slots 0 to 5 come from the layout's binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 4 marks the click listeners, and the mask 5 covers the texts and the image. A new or
     * invalidated binding holds 4.
     */
    public long pendingFlags;

    @NonNull
    public final RelativeLayout layoutCard;
    @NonNull
    public final ClickAction onRootClickLinearFavPlay;
    @NonNull
    public final ClickAction onRootClickLayoutCard;

    public HeartItemBinding(@Nullable DataBindingComponent bindingRoot, @NonNull View root) {
        this(bindingRoot, root, collectViews(root));
    }

    private HeartItemBinding(DataBindingComponent bindingRoot, View root, Object[] objects) {
        // Slot 0, the root LinearLayout, becomes linearFavPlay. Slots 4, 3 and 2 go to tvFavName,
        // tvPathNumber and tvTimeFav, in that order.
        super(bindingRoot, root, (ImageView) objects[1], (LinearLayout) objects[0], (TextView) objects[4],
                (TextView) objects[3], (TextView) objects[2]);
        this.pendingFlags = -1L;
        this.favImage.setTag((Object) null);
        this.linearFavPlay.setTag((Object) null);
        this.layoutCard = (RelativeLayout) objects[5];
        this.layoutCard.setTag((Object) null);
        this.tvFavName.setTag((Object) null);
        this.tvPathNumber.setTag((Object) null);
        this.tvTimeFav.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Each ClickAction receives this binding plus a source id, 1 for linearFavPlay and 2 for
        // layoutCard. Both are built once and reused by every executeBindings.
        this.onRootClickLinearFavPlay = new ClickAction(this, 1);
        this.onRootClickLayoutCard = new ClickAction(this, 2);
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    // Maps the layout's views into an array indexed by binding position.
    private static Object[] collectViews(View root) {
        Object[] objects = mapBindings(null, root, 7, null, sViewsWithIds);
        RelativeLayout cardView = (RelativeLayout) objects[6];
        return objects;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String itemName;
        String itemAudioPath;
        Drawable drawableFlagImage;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets a rebind requested during this
            // pass set new bits for the next pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // With the starting flags 4, 4 & 5 = 4, which is nonzero, so this branch runs together
        // with the listener branch below.
        if ((dirtyFlags & 5L) != 0L) {
            // Both texts are formatted from 0L, so every bind shows the same date and duration
            // strings.
            itemName = app.utils.FormatHelper.formatDate(0L);
            itemAudioPath = app.utils.FormatHelper.formatDuration(0L);
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= 0x10L;
            }

            drawableFlagImage = AppCompatResources.getDrawable(this.favImage.getContext(), R.drawable.ic_heart);
        } else {
            // Assigning nulls keeps the variables definitely assigned. The later check uses the
            // same mask, so these nulls never reach the views.
            itemName = null;
            drawableFlagImage = null;
            itemAudioPath = null;
        }
        if ((dirtyFlags & 5L) != 0L) {

            this.favImage.setBackground(drawableFlagImage);
            TextViewBindingAdapter.setText(this.tvFavName, itemName);
            TextViewBindingAdapter.setText(this.tvPathNumber, itemAudioPath);
            // tvTimeFav is always set to no text.
            TextViewBindingAdapter.setText(this.tvTimeFav, null);
        }
        if ((dirtyFlags & 4L) != 0) {
            this.linearFavPlay.setOnClickListener(this.onRootClickLinearFavPlay);
            this.layoutCard.setOnClickListener(this.onRootClickLayoutCard);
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.card_view, 6);

        sViewsWithIds = sparseIntArray;
    }
}

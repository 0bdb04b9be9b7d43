/*
 * Binds a layout with 43 mapped slots. The public constructor maps the inflated tree into an
 * array, passes six slots to SearchBarBinding and tags the root with this binding. No variables or
 * observable fields are handled, so a rebind does nothing but clear pendingFlags. A freshly built
 * or invalidated binding has pendingFlags 1 and reports pending work until executeBindings runs
 * and sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.R;

public final class FileListBinding extends SearchBarBinding {
    /**
     * Maps view ids to array slots 2 through 42. Slots 0 and 1 are absent here, so mapBindings can
     * fill them only from the layout's own binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: -1 while the constructor runs, 1 once it finishes or after invalidateAll, and 0
     * after executeBindings. They are always read and written under this object's lock.
     */
    public long pendingFlags;

    public FileListBinding(@Nullable DataBindingComponent bindingRoot, @NonNull View root) {
        // collectViews must run before the private constructor can hand its slots to super, which
        // is why it is a static call in the argument list.
        this(bindingRoot, root, collectViews(root));
    }

    private FileListBinding(DataBindingComponent bindingRoot, View root, Object[] objects) {
        // Slot order matters here: layout1 gets slot 1, not slot 3 where R.id.layout1 is mapped,
        // and view1 gets slot 41 (R.id.view_1). If a slot holds a view of another type, the cast
        // throws ClassCastException.
        super(bindingRoot, root, (FrameLayout) objects[1], (EditText) objects[11], (ImageView) objects[4],
                (FrameLayout) objects[14], (View) objects[2], (View) objects[41]);
        this.pendingFlags = -1L;

        // Clears the plain view tags of slot 1 and of the ConstraintLayout in slot 0, now that
        // mapping has read them.
        this.layout1.setTag((Object) null);
        ((ConstraintLayout) objects[0]).setTag((Object) null);

        // Storing this binding under R.id.dataBinding lets the data-binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting 1 under the lock before requestRebind makes hasPendingBindings report true
            // until the scheduled executeBindings clears it.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    // Maps the layout's views into an array indexed by binding position and
    // type-checks the views this binding keeps no field for.
    private static Object[] collectViews(View root) {
        // The size 43 must exceed the largest slot, 42. The first null means no binding component
        // and the fourth means no included layouts.
        Object[] objects = mapBindings(null, root, 43, null, sViewsWithIds);
        LinearLayout bgBottomMenu = (LinearLayout) objects[37];
        ImageView btnRecent = (ImageView) objects[18];
        LinearLayout btnRename = (LinearLayout) objects[39];
        LinearLayout btnSetRing = (LinearLayout) objects[40];
        RelativeLayout cardView = (RelativeLayout) objects[26];
        ImageView checkSmall = (ImageView) objects[33];
        ImageView delete = (ImageView) objects[22];
        ImageView icCheck = (ImageView) objects[20];
        ImageView icDone = (ImageView) objects[5];
        ImageView imgFav = (ImageView) objects[31];
        ImageView imgSample = (ImageView) objects[36];
        AppCompatImageView ivCloseSearch = (AppCompatImageView) objects[12];
        AppCompatImageView ivSearch = (AppCompatImageView) objects[10];
        RelativeLayout rlLayout1 = (RelativeLayout) objects[3];
        LinearLayout llLayout1 = (LinearLayout) objects[27];
        RelativeLayout rlLayout3 = (RelativeLayout) objects[15];
        RelativeLayout rlLayout4 = (RelativeLayout) objects[19];
        LinearLayout linearMenu = (LinearLayout) objects[30];
        LinearLayout linearTop = (LinearLayout) objects[6];
        LinearLayout llListRecordImport = (LinearLayout) objects[13];
        LinearLayout mainLayout = (LinearLayout) objects[25];
        TextView numberList = (TextView) objects[17];
        RecyclerView rcvFav = (RecyclerView) objects[23];
        TextView record = (TextView) objects[16];
        RelativeLayout rlMenu = (RelativeLayout) objects[32];
        RelativeLayout rlSearchBar = (RelativeLayout) objects[9];
        RelativeLayout sampleLayout = (RelativeLayout) objects[24];
        RelativeLayout sampleLayout2 = (RelativeLayout) objects[35];
        ImageView share = (ImageView) objects[21];
        TextView tvDateAdded = (TextView) objects[34];
        TextView tvFileLength = (TextView) objects[29];
        TextView tvFileName = (TextView) objects[28];
        TextView tvFileName2 = (TextView) objects[38];
        TextView tvListRecorderImportSuccess = (TextView) objects[42];
        TextView tvNumberFile = (TextView) objects[7];
        TextView tvTop = (TextView) objects[8];
        return objects;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing bindings only marks the binding
            // clean.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including -1 during construction.
            if (this.pendingFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no observed field change needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so setting a layout variable on this binding has no effect.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty again and schedules a rebind, which simply resets the flags
            // to 0.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Slot numbers here must match the casts in collectViews and in the super call. For
        // example, R.id.et_search at 11 is read as an EditText, and R.id.img_back at 4 as an
        // ImageView.
        sparseIntArray.put(R.id.shimmer, 2);
        sparseIntArray.put(R.id.layout1, 3);
        sparseIntArray.put(R.id.img_back, 4);
        sparseIntArray.put(R.id.icDone, 5);
        sparseIntArray.put(R.id.linear_top, 6);
        sparseIntArray.put(R.id.tv_number_file, 7);
        sparseIntArray.put(R.id.tv_top, 8);
        sparseIntArray.put(R.id.rl_search_bar, 9);
        sparseIntArray.put(R.id.iv_search, 10);
        sparseIntArray.put(R.id.et_search, 11);
        sparseIntArray.put(R.id.iv_close_search, 12);
        sparseIntArray.put(R.id.llListRecordImport, 13);
        sparseIntArray.put(R.id.layout2, 14);
        sparseIntArray.put(R.id.layout_3, 15);
        sparseIntArray.put(R.id.record, 16);
        sparseIntArray.put(R.id.number_list, 17);
        sparseIntArray.put(R.id.btn_recent, 18);
        sparseIntArray.put(R.id.layout_4, 19);
        sparseIntArray.put(R.id.ic_check, 20);
        sparseIntArray.put(R.id.share, 21);
        sparseIntArray.put(R.id.delete, 22);
        sparseIntArray.put(R.id.rcvFav, 23);
        sparseIntArray.put(R.id.sample_layout, 24);
        sparseIntArray.put(R.id.main_layout, 25);
        sparseIntArray.put(R.id.card_view, 26);
        sparseIntArray.put(R.id.layout_1, 27);
        sparseIntArray.put(R.id.tvFileName, 28);
        sparseIntArray.put(R.id.tvFileLength, 29);
        sparseIntArray.put(R.id.linear_menu, 30);
        sparseIntArray.put(R.id.imgFav, 31);
        sparseIntArray.put(R.id.rlMenu, 32);
        sparseIntArray.put(R.id.check_small, 33);
        sparseIntArray.put(R.id.tvDateAdded, 34);
        sparseIntArray.put(R.id.sample_layout_2, 35);
        sparseIntArray.put(R.id.img_sample, 36);
        sparseIntArray.put(R.id.bg_bottom_menu, 37);
        sparseIntArray.put(R.id.tv_file_name, 38);
        sparseIntArray.put(R.id.btn_rename, 39);
        sparseIntArray.put(R.id.btn_setRing, 40);
        sparseIntArray.put(R.id.view_1, 41);
        sparseIntArray.put(R.id.tvListRecorderImportSuccess, 42);

        sViewsWithIds = sparseIntArray;
    }
}

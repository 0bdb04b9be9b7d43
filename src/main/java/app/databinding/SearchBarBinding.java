/*
 * Base for bindings with a search bar. It keeps six final view references, passed in the order
 * layout1, etSearch, imgBack, layout2, shimmer, view1, and registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final EditText etSearch;

    public final FrameLayout layout1;
    public final FrameLayout layout2;
    public final ImageView imgBack;
    /**
     * shimmer and view1 are typed as plain View, so callers get no subclass methods without a
     * cast.
     */
    public final View shimmer;
    public final View view1;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchBarBinding(Object _bindingComponent, View _root, FrameLayout layout1, EditText etSearch,
            ImageView imgBack, FrameLayout layout2, View shimmer, View view1) {
        super(_bindingComponent, _root, 0);
        this.layout1 = layout1;
        this.etSearch = etSearch;
        this.imgBack = imgBack;
        this.layout2 = layout2;
        this.shimmer = shimmer;
        this.view1 = view1;
    }
}

/*
 * Declares a click callback that does nothing by default, so bindings override it only when they
 * handle clicks.
 */
package callback;

import android.view.View;

/**
 * A data binding whose views report clicks back to it by source id. HeartItemBinding binds no
 * handler variable, so its clicks reach nothing.
 */
public interface DataBindingContract {
    default void _internalCallbackOnClick(int sourceId, View view) {
    }
}

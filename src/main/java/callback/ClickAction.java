/*
 * Ties one view to a data binding: each click is forwarded with a fixed sourceId, so one binding
 * can tell its views apart.
 */
package callback;

import android.view.View;

/** A bound view's click listener: hands the click to its binding with the view's source id. */
public final class ClickAction implements View.OnClickListener {
    public final DataBindingContract listener;
    public final int sourceId;

    public ClickAction(DataBindingContract listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}

package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * ViewDataBinding under the short names that the app's bindings call: the constructor takes
 * (root, local field count, component); h = mapBindings, e = executeBindings,
 * f = hasPendingBindings, i = onFieldChange, k = requestRebind, l = updateRegistration.
 */
public abstract class x_2 extends ViewDataBinding {
    protected x_2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Fills bindings with the root's views: by "layout/…_N" and "binding_N" tags and by id. */
    public static void h(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object[] found = mapBindings(null, root, bindings.length, null, viewsWithIds);
        System.arraycopy(found, 0, bindings, 0, bindings.length);
    }

    protected abstract void e();

    public abstract boolean f();

    protected abstract boolean i(int localFieldId, int fieldId, Object object);

    protected void k() {
        requestRebind();
    }

    protected boolean l(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    @Override
    protected void executeBindings() {
        e();
    }

    @Override
    public boolean hasPendingBindings() {
        return f();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return i(localFieldId, fieldId, object);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}

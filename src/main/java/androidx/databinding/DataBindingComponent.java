package androidx.databinding;

/**
 * The binding component that the data-binding compiler generates for an app: with no binding
 * adapter held in an instance, it has no members. The app's hand-written bindings pass null.
 */
public interface DataBindingComponent {
}

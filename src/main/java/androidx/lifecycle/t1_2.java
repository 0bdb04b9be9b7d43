package androidx.lifecycle;

/** ViewModelProvider under the app's short name: t1_2.a(owner).a(cls) = get(cls). */
public class t1_2 extends ViewModelProvider {
    public t1_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public static t1_2 a(ViewModelStoreOwner owner) {
        return new t1_2(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}

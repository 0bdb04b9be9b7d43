package androidx.lifecycle;

/** MutableLiveData under the app's short name; j = postValue. */
public class g0_2 extends MutableLiveData<Object> {
    public void j(Object value) {
        postValue(value);
    }
}

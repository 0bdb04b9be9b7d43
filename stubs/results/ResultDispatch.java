// Stand-in for a billing library's internal result hand-over (a result and the listener it goes
// to); billing is not rebuilt here.
package results;

import java.util.List;

public class ResultDispatch {
    public interface Listener {
        void onResult(Object result, List<?> items);
    }

    public final Listener listener;
    public final Object result;

    public ResultDispatch(Listener listener, Object result) {
        this.listener = listener;
        this.result = result;
    }
}

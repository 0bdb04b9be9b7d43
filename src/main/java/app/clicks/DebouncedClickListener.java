/*
 * Lets subclasses react to a tap through onDebouncedClick only when more than 300 ms of elapsed
 * realtime has passed since the previous tap.
 */
package app.clicks;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public long currentClickTime;

    public DebouncedClickListener() {
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        currentClickTime = SystemClock.elapsedRealtime();
        long duration = currentClickTime - lastClickTime;
        if (duration > 300) {
            onDebouncedClick(v);
        }
        // This runs even for dropped taps, so taps at 1000, 1200 and 1450 ms fire only the first,
        // because each later gap, 200 then 250, is measured from the tap before it.
        lastClickTime = currentClickTime;
    }

    static {
        DebouncedClickListenerCompanion companion = new DebouncedClickListenerCompanion(null);
    }
}

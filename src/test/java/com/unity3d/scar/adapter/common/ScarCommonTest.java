/*
 * Checks that MainThreadRunner.runOnUiThread queues the runnable on the main looper rather than
 * running it at once. This holds even though Robolectric runs the test itself on the main thread.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScarCommonTest {
    @Test
    public void aRunnableIsQueuedOnTheMainLooperNotRunInline() {
        List<Boolean> ran = new ArrayList<>();
        MainThreadRunner.runOnUiThread(() -> ran.add(Looper.myLooper() == Looper.getMainLooper()));
        // Still empty before the looper idles, so the runnable did not run inline.
        assertEquals(List.of(), ran);
        shadowOf(Looper.getMainLooper()).idle();
        // One entry, true: the runnable ran once, on the main looper.
        assertEquals(List.of(true), ran);
    }
}

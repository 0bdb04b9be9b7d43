// Stand-in for a Vungle internal task: not the real SDK; its step does nothing here.
package com.vungle.ads.internal.util;

public class InternalTask {
    public static void run(InternalTask task) {
    }
}

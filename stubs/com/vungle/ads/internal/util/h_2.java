// Stand-in for a Vungle internal task (short name h_2): not the real SDK; its step does nothing here.
package com.vungle.ads.internal.util;

public class h_2 {
    public static void a(h_2 self) {
    }
}

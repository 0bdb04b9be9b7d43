// Stand-in for ironSource's test-suite web controller (short name e.b_2): not the real SDK.
package com.ironsource.mediationsdk.testSuite.e;

public class b_2 {
    public boolean f;
    public android.webkit.WebView c;

    public interface b {
        void onUIReady();
    }
}

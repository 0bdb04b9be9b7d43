// Stand-in for ironSource's test-suite web controller: not the real SDK.
package com.ironsource.mediationsdk.testSuite.e;

public class TestSuiteWebController {
    public boolean f;
    public android.webkit.WebView c;

    public interface UiReadyListener {
        void onUIReady();
    }
}

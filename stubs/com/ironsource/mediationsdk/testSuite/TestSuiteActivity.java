// Stand-in for ironSource's test-suite screen: not the real SDK.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.widget.FrameLayout;

public class TestSuiteActivity extends Activity {
    public FrameLayout container;
}

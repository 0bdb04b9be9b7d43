// Stand-in for ironSource's test-suite UI callback: not the real SDK.
package com.ironsource.mediationsdk.testSuite.c;

public interface TestSuiteUiListener {
    void onUIReady();
}

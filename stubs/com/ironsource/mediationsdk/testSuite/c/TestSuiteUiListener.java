// Stand-in for ironSource's test-suite UI callback (short name c.a_2): not the real SDK.
package com.ironsource.mediationsdk.testSuite.c;

public interface TestSuiteUiListener {
    void onUIReady();
}

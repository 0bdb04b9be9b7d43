// Stand-in for ironSource's test-suite view holder (short name a_2): not the real SDK.
package com.ironsource.mediationsdk.testSuite;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class a_2 {
    public WeakReference<TestSuiteActivity> a = new WeakReference<>(null);
    public ViewGroup c;
    public android.view.View d;
}

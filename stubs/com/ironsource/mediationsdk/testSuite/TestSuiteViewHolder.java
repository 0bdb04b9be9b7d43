// Stand-in for ironSource's test-suite view holder: not the real SDK.
package com.ironsource.mediationsdk.testSuite;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class TestSuiteViewHolder {
    public WeakReference<TestSuiteActivity> a = new WeakReference<>(null);
    public ViewGroup c;
    public android.view.View d;
}

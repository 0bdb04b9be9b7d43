// Stand-in for the nlbn ads wrapper: c_2 is the short name of AdsApplication (one class).
package com.nlbn.ads.util;

public abstract class c_2 extends AdsApplication {}

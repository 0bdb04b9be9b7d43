// Stand-in for the nlbn ads wrapper: b_2 is the short name of AdManager (one object).
package com.nlbn.ads.util;

public final class b_2 extends AdManager {}

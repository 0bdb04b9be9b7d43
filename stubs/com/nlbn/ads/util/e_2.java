// Stand-in for the nlbn ads wrapper: e_2 is the short name of AdHelper (one object).
package com.nlbn.ads.util;

public final class e_2 extends AdHelper {}

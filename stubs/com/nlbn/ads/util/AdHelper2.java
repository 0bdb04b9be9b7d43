// Stand-in for the nlbn ads wrapper: AdHelper2 is another name of ConsentManager (one object).
package com.nlbn.ads.util;

public final class AdHelper2 extends ConsentManager {}

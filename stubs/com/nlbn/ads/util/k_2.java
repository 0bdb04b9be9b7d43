// Stand-in for the nlbn ads wrapper: k_2 is another name of ConsentManager (one object).
package com.nlbn.ads.util;

public final class k_2 extends ConsentManager {}

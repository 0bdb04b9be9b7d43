// Stand-in for the nlbn ads wrapper: ConsentHelper is another name of ConsentManager (one object).
package com.nlbn.ads.util;

public final class ConsentHelper extends ConsentManager {}

// Stand-in for an AppLovin SDK ad-view controller; no ad is shown.
package com.applovin.impl.adview;

public class AdViewController {
}

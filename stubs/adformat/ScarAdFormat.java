// Stand-in for the Unity Ads SCAR adapter's ad formats (the order is the one the signal loader maps).
package adformat;

public enum ScarAdFormat { INTERSTITIAL, REWARDED, BANNER }

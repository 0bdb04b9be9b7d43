// Stand-in for the Unity Ads SCAR adapter's showable ad: the loaded-ad contract qf.e_2 under its other name.
package ads.adapter;

public interface ShowableAd extends qf.e_2 {
}

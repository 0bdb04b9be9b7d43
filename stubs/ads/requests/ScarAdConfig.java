// Stand-in for the Unity Ads SCAR adapter's GMA request factory as the loaders name it: adconfig.ScarAdConfig.
package ads.requests;

public class ScarAdConfig extends adconfig.ScarAdConfig {
}

// Stand-in for the Unity Ads SCAR adapter's signals collector base.
package signals;

public abstract class ScarSignalLoader implements pf.a_2 {
}

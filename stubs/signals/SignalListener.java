// Stand-in for the Unity Ads SCAR adapter's signal listener type.
package signals;

public interface SignalListener {
}

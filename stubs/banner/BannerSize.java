// Stand-in for the nlbn ads wrapper's banner sizes: not the real SDK.
package banner;

public enum BannerSize {
    Adaptive,
    CollapsibleBottom
}

// Stand-in for the nlbn ads wrapper: the same native-ad callback as adcallback.NativeAdCallback.
package nativead;

public abstract class NativeAdCallback extends adcallback.NativeAdCallback {}

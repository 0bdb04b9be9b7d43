// Stand-in for the nlbn ads wrapper's banner request: not the real SDK. It carries the ad unit, the size
// and the reload intervals (seconds) under each name the callers use; the stand-in banner never reloads.
package banner

class BannerRequestConfig {
    @JvmField var adUnitId: String? = null
    @JvmField var size: BannerSize = BannerSize.Adaptive
    @JvmField var reloadInterval = 0
    @JvmField var fetchInterval = 0
    var title by this::adUnitId
    var bannerSize by this::size
    var refreshInterval by this::reloadInterval
    var loopInterval by this::reloadInterval
    var intervalMillis by this::fetchInterval
    var collapsibleRefreshInterval by this::fetchInterval
}

package ads.bridge.tasks;

import java.util.Map;

/**
 * Builds an ad unit for the request, records an event with the instance's
 * fields and hands the unit to the controller. Banner instances go through
 * the banner listener, all others through the interstitial listener.
 */
public final class BidRequestTask implements Runnable {
    public com.ironsource.sdk.AdInstance      request;
    public com.ironsource.sdk.d.PublisherAgent controller;
    public Map                     extras;

    @Override public void run() {
        com.ironsource.sdk.AdInstance               req   = request;
        // req.a() alone picks the format: true gives Banner and false gives Interstitial, and that
        // choice also selects the listener branch below.
        com.ironsource.sdk.g.SdkEnums.ProductType fmt = req.a()
            ? com.ironsource.sdk.g.SdkEnums.ProductType.Banner
            : com.ironsource.sdk.g.SdkEnums.ProductType.Interstitial;

        com.ironsource.sdk.d.PublisherAgent host = controller;
        // Build the ad unit for this format.
        com.ironsource.sdk.g.AdUnit unit = host.e.a(fmt, req);

        // Record an event carrying the instance's fields.
        com.ironsource.sdk.a.EventDataBuilder trace = new com.ironsource.sdk.a.EventDataBuilder();
        // The four instance fields are added through chained calls on trace. The map sent below is
        // read from trace.a, not from tagged.
        com.ironsource.sdk.a.EventDataBuilder tagged = trace.a("isbiddinginstance", req.d)
             .a("isoneflow",          req.h)
             .a("demandsourcename",   req.c)
             .a("producttype",        com.ironsource.sdk.ProductTypes.a(req));
        tagged.a("custom_c", com.ironsource.sdk.service.CustomParameters.c(req.b));
        // This is sent before the unit is handed over, so the event is recorded even if a later
        // call throws.
        com.ironsource.sdk.a.EventLogger.a(com.ironsource.sdk.a.EventName.h, trace.a);

        // Both branches make the same two calls in the same order. Only the cast differs, so the
        // controller must implement BannerAdListener for banners and InterstitialAdListener otherwise, or the cast throws
        // ClassCastException.
        if (fmt == com.ironsource.sdk.g.SdkEnums.ProductType.Banner) {
            // Banner units are passed with the controller as banner listener.
            host.a.a(host.c, host.d, unit,
                      (com.ironsource.sdk.j.a.BannerAdListener) host);
            host.a.a(unit, extras,
                      (com.ironsource.sdk.j.a.BannerAdListener) host);
        } else {
            host.a.a(host.c, host.d, unit,
                      (com.ironsource.sdk.j.a.InterstitialAdListener) host);
            host.a.a(unit, extras,
                      (com.ironsource.sdk.j.a.InterstitialAdListener) host);
        }
    }
}

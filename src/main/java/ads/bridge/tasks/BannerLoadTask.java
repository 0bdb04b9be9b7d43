package ads.bridge.tasks;

/**
 * Builds a banner ad unit for the request, records an event with the
 * instance's fields and hands the unit to the controller.
 */
public final class BannerLoadTask implements Runnable {
    public com.ironsource.sdk.AdInstance      request;
    public com.ironsource.sdk.d.PublisherAgent controller;

    @Override public void run() {
        com.ironsource.sdk.d.PublisherAgent host = controller;
        // The format is always Banner here. BidRequestTask instead chooses between Banner and
        // Interstitial from req.a().
        com.ironsource.sdk.g.AdUnit unit = host.e.a(
            com.ironsource.sdk.g.SdkEnums.ProductType.Banner, request);

        // Record an event carrying the instance's fields.
        com.ironsource.sdk.a.EventDataBuilder trace = new com.ironsource.sdk.a.EventDataBuilder();
        trace.a("isbiddinginstance", request.d)
             .a("demandsourcename",   request.c)
             .a("producttype",        com.ironsource.sdk.ProductTypes.a(request));
        // Unlike BidRequestTask, no isoneflow or custom_c field is added, and EventName.m is passed
        // instead of EventName.h.
        com.ironsource.sdk.a.EventLogger.a(com.ironsource.sdk.a.EventName.m, trace.a);

        host.a.a(unit);
    }
}

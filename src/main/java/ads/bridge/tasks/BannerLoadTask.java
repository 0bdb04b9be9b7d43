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
        // Interstitial from req.isBanner().
        com.ironsource.sdk.g.AdUnit unit = host.adUnitFactory.create(
            com.ironsource.sdk.g.SdkEnums.ProductType.Banner, request);

        // Record an event carrying the instance's fields.
        com.ironsource.sdk.a.EventDataBuilder trace = new com.ironsource.sdk.a.EventDataBuilder();
        trace.put("isbiddinginstance", request.isBiddingInstance)
             .put("demandsourcename",   request.demandSourceName)
             .put("producttype",        com.ironsource.sdk.ProductTypes.nameOf(request));
        // Unlike BidRequestTask, no isoneflow or custom_c field is added, and EventName.LOAD_BANNER is passed
        // instead of EventName.LOAD_AD.
        com.ironsource.sdk.a.EventLogger.log(com.ironsource.sdk.a.EventName.LOAD_BANNER, trace.data);

        host.controllerManager.loadBanner(unit);
    }
}

/*
 * Drives the ironSource bridge tasks against a PublisherAgent whose manager is replaced by a
 * recorder, so every controller call lands in calls as its name plus at most two arguments. The
 * controller's c, d and b fields supply the values the tasks forward, and each task is run
 * synchronously through run().
 */
package ads.bridge.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.sdk.d.PublisherAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeTasksTest {
    private final List<String> calls = new ArrayList<>();
    private final PublisherAgent controller = new PublisherAgent();
    private final Map<String, Object> params = Map.of("p", 1);

    @Before
    public void recordTheControllerCalls() {
        // Replacing field a in @Before ties a fresh recorder to this test instance's calls list.
        controller.a = new PublisherAgent.Manager() {
            @Override
            protected void log(String call, Object... args) {
                // Only the first two arguments are kept; for example, log("call", "name", "data",
                // params) is stored as call[name, data].
                calls.add(call + Arrays.asList(args).subList(0, Math.min(2, args.length)));
            }
        };
        controller.c = "appKey";
        controller.d = "user";
        controller.b = "sent";
    }

    private com.ironsource.sdk.AdInstance instance(boolean banner) {
        com.ironsource.sdk.AdInstance instance = new com.ironsource.sdk.AdInstance();
        instance.isBanner = banner;
        instance.c = "demand";
        instance.b = "instance1";
        return instance;
    }

    @Test
    public void loadTasksHandTheUnitOfTheInstanceFormatToTheControllerAndLogAnEvent() {
        // The custom value is keyed by the id that instance() puts in field b, and that key is how
        // it reaches the first load event.
        com.ironsource.sdk.service.CustomParameters.params.put("instance1", "custom");
        for (boolean banner : new boolean[] {true, false}) {
            BidRequestTask bid = new BidRequestTask();
            bid.request = instance(banner);
            bid.controller = controller;
            bid.extras = params;
            bid.run();
        }
        BannerLoadTask load = new BannerLoadTask();
        load.request = instance(true);
        load.controller = controller;
        load.run();

        // A bid on a banner instance inits and then loads the banner, a non-banner bid does the
        // same for the interstitial, and BannerLoadTask loads without an init. Load entries are
        // compared by name only, cut off at the bracket.
        assertEquals(Arrays.asList("initBanner[appKey, user]", "loadBanner", "initInterstitial[appKey, user]",
                "loadInterstitial", "loadBanner"), calls.stream().map(c -> c.startsWith("load") ? c.substring(0, c.indexOf('[')) : c).toList());
        // ShadowLog captures the events under the ironSourceEvents tag in run order. The banner
        // bid's event carries the custom parameter; BannerLoadTask's does not.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("ironSourceEvents");
        assertTrue(events.get(0).msg.startsWith("loadAd ") && events.get(0).msg.contains("custom_c=custom"));
        assertTrue(events.get(1).msg.contains("producttype=Interstitial"));
        assertTrue(events.get(2).msg.startsWith("loadBanner ") && !events.get(2).msg.contains("custom_c"));
    }

    @Test
    public void deferredCallsReachTheControllerWithTheirArguments() throws Exception {
        ControllerCallTask call = new ControllerCallTask();
        call.controller = controller;
        call.eventName = "name";
        call.eventData = "data";
        call.params = params;
        EventCallTask event = new EventCallTask();
        event.controller = controller;
        event.eventName = "name";
        event.eventData = "data";
        ForwardCallbackTask forward = new ForwardCallbackTask();
        forward.controller = controller;
        MapCallbackTask map = new MapCallbackTask();
        map.controller = controller;
        map.params = params;
        MapSendTask send = new MapSendTask();
        send.controller = controller;
        send.params = params;
        JsonCallbackTask json = new JsonCallbackTask();
        json.controller = controller;
        json.payload = new JSONObject("{\"a\":1}");
        ReportTask report = new ReportTask();
        report.controller = controller;
        report.params = params;

        for (Runnable task : List.of(call, event, forward, map, send, json, report)) task.run();

        // ForwardCallbackTask and MapCallbackTask take appKey and user from the controller's c and
        // d. MapSendTask adds field b after the map, and ReportTask passes null ahead of it.
        assertEquals(List.of("call[name, data]", "call[name, data]", "call[appKey, user]", "call[appKey, user]",
                "send[{p=1}, sent]", "json[{\"a\":1}]", "report[null, {p=1}]"), calls);
    }
}

/*
 * Tests WelteVexModule as a host would build it through WelteVexPackage, with IterableApi pointed
 * at a local PushApiServer started for each test. build initialises the shared Iterable instance
 * with a key and creates an activity from a launch intent. It also listens for the IterablePush
 * event, so whatever is sent to JavaScript lands in a blocking queue. One test follows launch push
 * data from the intent to JavaScript; the other checks which tracking calls reach the server and
 * in what order.
 */
package com.weltevex;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.galsavan.iterableapi.IterableApi;
import com.galsavan.iterableapi.IterableInAppActionListener;
import com.galsavan.pushapi.PushApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class WelteVexModuleTest {
    /**
     * Started with key-1, the key the valid module is built with.
     */
    private final PushApiServer api = new PushApiServer("key-1");
    /**
     * Holds what the module sends to JavaScript; polled with a timeout, since delivery can come
     * after build returns.
     */
    private final BlockingQueue<Object> javaScript = new LinkedBlockingQueue<>();
    /**
     * The last activity built, kept so a test can change its intent afterwards.
     */
    private Activity activity;

    @Before
    public void startApi() throws IOException {
        IterableApi.baseUrl = api.start();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private WelteVexModule build(String apiKey, Intent launch) {
        // A null key builds a module without one.
        Iterable.getInstance().initialize(apiKey);
        activity = Robolectric.buildActivity(Activity.class, launch).get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.setCurrentActivity(activity);
        context.getJSModule(RCTDeviceEventEmitter.class).addListener("IterablePush", javaScript::add);
        // The module is expected to be the first native module the package creates.
        return (WelteVexModule) new WelteVexPackage().createNativeModules(context).get(0);
    }

    @Test
    public void launchPushDataReachesJavaScriptAfterItsTrackedLink() throws Exception {
        String link = api.registerLink("c1", "https://shop.example/sale");
        // The expected map holds the link as given and no utm_medium, since that extra is null.
        build("key-1", new Intent().putExtra("uri", link).putExtra("utm_source", "mail")
                .putExtra("utm_medium", (String) null));
        WritableMap data = (WritableMap) javaScript.poll(5, SECONDS);
        assertEquals(Map.of("uri", link, "utm_source", "mail"), data.toHashMap());
    }

    /** Calls run in order, so anything wrongly sent before the valid ones would be stored first. */
    @Test
    public void tracksOnlyWithKeyValidJsonAndPushOpenedIntent_andInAppClicks() throws Exception {
        WelteVexModule keyless = build(null, new Intent());
        keyless.setUserId("u0");
        WelteVexModule module = build("key-1", new Intent());
        module.setUserId("u1");
        // e0 must not be recorded, even though the shared Iterable instance was given key-1 by the
        // second build.
        keyless.track("e0", "{}");
        module.track("bad", "{oops");
        module.track("e1", "{\"n\":1}");
        // The first push-open call runs while the intent has no push payload, and the expected
        // records contain only one push open, the one made after the payload is set.
        module.trackPushOpen();
        activity.setIntent(new Intent().putExtra(IterableApi.PUSH_PAYLOAD_EXTRA, "{\"id\":\"m1\"}"));
        module.trackPushOpen();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        List<String> actions = new ArrayList<>();
        // Button 2 of message m1 with action "buy": the click must be recorded, the action handed
        // to the callback and the dialog dismissed.
        new IterableInAppActionListener(dialog, 2, "buy", "m1", actions::add).onClick(null);

        assertEquals("[events/track key=key-1 user=u1 {\"eventName\":\"e1\",\"dataFields\":{\"n\":1},\"userId\":\"u1\"},"
                + " events/trackPushOpen key=key-1 user=u1 {\"payload\":{\"id\":\"m1\"},\"userId\":\"u1\"},"
                + " events/trackInAppClick key=key-1 user=u1 {\"messageId\":\"m1\",\"buttonIndex\":2,\"userId\":\"u1\"}]",
                api.awaitRecords(3, 5000).subList(0, 3).toString());
        assertEquals(List.of("buy"), actions);
        assertFalse(dialog.isShowing());
        // React Native lets JavaScript call only the module's methods that carry @ReactMethod.
        assertTrue(WelteVexModule.class.getMethod("track", String.class, String.class)
                .isAnnotationPresent(ReactMethod.class));
    }
}

/*
 * Drives WelteVexModule as a React Native host would. A push API server is started, its URL is
 * assigned to IterableApi.baseUrl and a tracked link is registered. Each launch then builds a new
 * activity, React context and module, and adds an IterablePush listener that pushes into one
 * blocking queue. The module's tracking calls follow, then the activity's intent is swapped for a
 * push-opened one, an in-app button is clicked inside a dialog, and the records the server stored
 * are printed. printJavaScript takes one queued event per call, so every emitting step is followed
 * by exactly one print.
 */
package com.weltevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galsavan.iterableapi.IterableApi;
import com.galsavan.iterableapi.IterableInAppActionListener;
import com.galsavan.pushapi.PushApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays React Native's part for the WelteVex module: the app's context, the current activity and
 * a JavaScript listener of IterablePush, against the push/deep-link API stand-in.
 * Run: mvn -q -Pexample test -Dtest=WelteVexExample
 */
@RunWith(RobolectricTestRunner.class)
public class WelteVexExample {
    /**
     * Shared by the listener of every launch, so events from both modules arrive here in order and
     * are taken out one by one.
     */
    private final BlockingQueue<Object> javaScript = new LinkedBlockingQueue<>();
    private Activity activity;
    /**
     * Replaced on each launch, so the calls after the second launch use the module built for the
     * plain link.
     */
    private WelteVexModule module;

    @Test
    public void run() throws Exception {
        PushApiServer api = new PushApiServer("demo-key");
        IterableApi.baseUrl = api.start();
        // The first launch uses this registered link and the second a plain URL, so their
        // printouts can be compared.
        String tracked = api.registerLink("spring", "https://shop.example/spring-sale");
        Iterable.getInstance().initialize("demo-key");
        try {
            launch(tracked);
            launch("https://shop.example/plain");

            module.setUserId("user-42");
            // A malformed properties string comes before a valid one, so both inputs reach track.
            module.track("purchase", "{not json");
            module.track("purchase", "{\"sku\":\"A1\",\"price\":9.5}");
            // Runs on the launch intent, which has no push payload extra.
            module.trackPushOpen();
            System.out.println("setUserId, track twice (once invalid JSON), trackPushOpen on the launch intent");

            // The module reads the intent through the current activity; this one carries a push
            // payload with messageId and campaignId.
            activity.setIntent(new Intent(Intent.ACTION_VIEW)
                    .putExtra(IterableApi.PUSH_PAYLOAD_EXTRA, "{\"messageId\":\"msg-7\",\"campaignId\":3}")
                    .putExtra("uri", "https://shop.example/offer").putExtra("utm_source", "push"));
            module.trackPushOpen();
            System.out.println("trackPushOpen on a push-opened intent");
            module.processInitialEvent();
            System.out.println("processInitialEvent:");
            printJavaScript();
            Iterable.getInstance().sendPushNotification();
            System.out.println("Iterable.sendPushNotification:");
            printJavaScript();

            Dialog dialog = new Dialog(activity);
            Button button = new Button(activity);
            dialog.setContentView(button);
            dialog.show();
            // The listener gets the dialog, so the print after the click shows whether the click
            // left it showing.
            button.setOnClickListener(new IterableInAppActionListener(dialog, 0, "shop-now", "msg-7",
                    action -> System.out.println("  in-app callback got " + action)));
            button.performClick();
            System.out.println("in-app button clicked; dialog showing: " + dialog.isShowing());

            System.out.println("the API stand-in stored:");
            // Asks for 3 records with a 5000 timeout.
            for (PushApiServer.Record record : api.awaitRecords(3, 5000)) {
                System.out.println("  " + record);
            }
        } finally {
            api.stop();
        }
    }

    /** Starts an activity from a link with utm_* extras and builds the module as the host does. */
    private void launch(String uri) throws InterruptedException {
        // Every launch carries the same utm_source and utm_campaign extras; only the uri differs.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("uri", uri)
                .putExtra("utm_source", "newsletter").putExtra("utm_campaign", "spring");
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The current activity is set before the module is created, so the module can find the
        // launch intent.
        context.setCurrentActivity(activity);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .addListener("IterablePush", javaScript::add);
        // Takes the first module the package creates and casts it to WelteVexModule.
        module = (WelteVexModule) new WelteVexPackage().createNativeModules(context).get(0);
        System.out.println("launched with " + uri + ": module " + module.getName());
        printJavaScript();
    }

    private void printJavaScript() throws InterruptedException {
        // poll returns null after 5 s with no event, which is printed as nothing.
        Object data = javaScript.poll(5, TimeUnit.SECONDS);
        System.out.println("  JavaScript got IterablePush " + (data == null ? "nothing" : ((WritableMap) data).toHashMap()));
    }
}

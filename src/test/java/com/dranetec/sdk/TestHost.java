package com.dranetec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: http served as on Android, and the main looper idled for
 * Volley's answers.
 */
public class TestHost {
    private static boolean sHttpHandlerInstalled;

    /**
     * Android serves http with its OkHttp handler, which android-all ships; the JDK's refuses PATCH.
     */
    public static synchronized void installHttpHandler() {
        if (sHttpHandlerInstalled) return;
        try {
            URL.setURLStreamHandlerFactory(protocol ->
                    "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySetInThisJvm) {
            // set by another Robolectric sandbox of this JVM
        }
        sHttpHandlerInstalled = true;
    }

    public static void idleMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer within 10 s");
    }
}

/*
 * Checks IterableApi.getAndTrackDeeplink against a local PushApiServer. A null link and a link
 * outside baseUrl go to the callback unchanged before the call returns. A link registered with the
 * server resolves to its destination, and an unregistered path under baseUrl resolves to null.
 */
package com.galsavan.iterableapi;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galsavan.pushapi.PushApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class IterableApiTest {

    @Test
    public void trackedLinkResolvesToItsDestinationOtherLinksPassAtOnce() throws Exception {
        PushApiServer api = new PushApiServer();
        IterableApi.baseUrl = api.start();
        try {
            List<String> atOnce = new ArrayList<>();
            // A plain list checked with no wait, so these callbacks must run during the calls
            // themselves.
            IterableApi.getAndTrackDeeplink(null, atOnce::add);
            IterableApi.getAndTrackDeeplink("https://shop.example/x", atOnce::add);
            assertEquals(Arrays.asList(null, "https://shop.example/x"), atOnce);

            // Tracked links may answer later, so a future with a 5 s limit waits for the result.
            CompletableFuture<String> resolved = new CompletableFuture<>();
            IterableApi.getAndTrackDeeplink(api.registerLink("c1", "https://shop.example/sale"), resolved::complete);
            assertEquals("https://shop.example/sale", resolved.get(5, SECONDS));
            CompletableFuture<String> unknown = new CompletableFuture<>();
            IterableApi.getAndTrackDeeplink(IterableApi.baseUrl + "a/none", unknown::complete);
            assertNull(unknown.get(5, SECONDS));
        } finally {
            api.stop();
        }
    }
}

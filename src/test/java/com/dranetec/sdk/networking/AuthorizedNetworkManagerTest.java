/*
 * Checks AuthorizedNetworkManager, which wraps a plain NetworkManager, authenticates with the
 * account's publishable key and repeats requests the server refuses with 401. The first two tests
 * send real Volley requests over http to a TrackingBackend started with the one key it accepts.
 * Its base URL is swapped into the shared config, and the main looper is idled until a listener
 * answers. The last test uses an inline NetworkManager that answers synchronously, so calls can be
 * counted without a server. Setup and teardown restore the base URL and clear sticky events, since
 * both are process-wide.
 */
package com.dranetec.sdk.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.dranetec.sdk.TestHost;
import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.backend.TrackingBackend;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.persistence.database.AccountDataStore;
import com.dranetec.sdk.utils.AccountScopeEntities;
import com.dranetec.sdk.utils.Injector;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthorizedNetworkManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private TrackingBackend backend;
    private AccountDataStore account;
    private HTConfig config;

    @Before
    public void setUp() throws Exception {
        // Installed once per JVM, before any request is sent.
        TestHost.installHttpHandler();
        backend = TrackingBackend.start("pk_live");
        Injector.INSTANCE.setContext(app);
        config = Injector.INSTANCE.getConfigRepository().getConfig();
        // Points every config URL at the backend. tearDown puts the live base back.
        config.updateBaseUrl(backend.getBaseUrl());
        account = Injector.INSTANCE.getAccountDataStore();
        // The key matches the one the backend was started with, so authentication succeeds.
        account.setPublishableKey("pk_live");
        account.setDeviceId("device-1");
    }

    @After
    public void tearDown() {
        backend.stop();
        config.updateBaseUrl("https://live-api.htprod.dranetec.com/");
        // The refused-key test leaves a sticky error on the default bus. Clearing it keeps later
        // tests from receiving it.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void deviceRegistrationReachesTheBackendAndAnExpiredTokenIsRenewed() throws Exception {
        // Sets the versionCode that the device info reports, checked below as app-version-number
        // 7.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 7;
        AccountScopeEntities scope = Injector.INSTANCE.switchAccount(Injector.INSTANCE.getAccountRepository());
        scope.getNetworkManager().execute(RequestConfig.createRegisterDeviceRequest("test",
                config.deviceInfoUrlBase, "device-1", scope.getDeviceInfo(), answers::add, answers::add));
        // Volley delivers answers on the main looper, which Robolectric runs only when idled. Both
        // listeners add to the same list, so either answer ends the wait.
        TestHost.idleMainLooperUntil(() -> !answers.isEmpty());

        // An empty JSON object is the success body of registration, and the account is valid after
        // the exchange.
        assertEquals(new JsonObject(), answers.get(0));
        JsonObject device = backend.getDevices().get("device-1");
        assertEquals(app.getPackageName(), device.get("app-name").getAsString());
        assertEquals(7, device.get("app-version-number").getAsInt());
        assertEquals("device-1", device.get("device_id").getAsString());
        assertTrue(account.isValid());

        // With the tokens expired, the settings request first gets 401. The manager then
        // authenticates again and repeats it, so the settings still arrive as the second answer.
        backend.expireTokens();
        JsonObject settings = new JsonObject();
        settings.addProperty("command", "start");
        backend.setSettings("device-1", settings);
        scope.getNetworkManager().execute(RequestConfig.createSyncDeviceRequest("test",
                config.deviceSettingsUrl, answers::add, answers::add));
        TestHost.idleMainLooperUntil(() -> answers.size() == 2);
        assertEquals(settings, answers.get(1));
    }

    @Test
    public void aRefusedKeyInvalidatesTheAccountAndIsPosted() throws Exception {
        // The backend accepts only pk_live, so pk_unknown is refused. The account starts out valid
        // so that the invalidation is visible.
        account.setPublishableKey("pk_unknown");
        account.setValid(true);
        new AuthorizedNetworkManager(Injector.INSTANCE.getBasicNetworkManager(), account, config).execute(
                RequestConfig.createSyncDeviceRequest("test", config.deviceSettingsUrl, answers::add, answers::add));
        TestHost.idleMainLooperUntil(() -> !answers.isEmpty());

        // The 401 reaches the error listener, the account becomes invalid, and
        // INVALID_PUBLISHABLE_KEY_ERROR is posted sticky, so a listener that registers later still
        // receives it.
        assertEquals(401, ((VolleyError) answers.get(0)).networkResponse.statusCode);
        assertFalse(account.isValid());
        assertEquals(TrackingError.INVALID_PUBLISHABLE_KEY_ERROR,
                EventBus.getDefault().getStickyEvent(TrackingErrorEvent.class).error.code);
    }

    @Test
    public void a401IsRetriedAfterNewAuthenticationsUpToTheLimit() {
        List<String> sent = new ArrayList<>();
        // Authentication answers with a token numbered by the calls made so far, and every other
        // request fails with 401. This makes each retry visible in the URL list.
        NetworkManager server = request -> {
            sent.add(request.getUrl());
            if (request.getUrl().equals(config.authenticationUrl)) {
                JsonObject token = new JsonObject();
                token.addProperty("access_token", "token-" + sent.size());
                request.getListener().onResponse(token);
            } else {
                request.getErrorListener().onErrorResponse(new AuthFailureError(
                        new NetworkResponse(401, new byte[0], Collections.emptyMap(), false)));
            }
        };
        new AuthorizedNetworkManager(server, account, config).execute(
                RequestConfig.createSyncDeviceRequest("test", config.deviceSettingsUrl, answers::add, answers::add));

        String auth = config.authenticationUrl, settings = config.deviceSettingsUrl;
        // Trace: auth gives token-1, settings gets 401; auth gives token-3, settings gets 401;
        // auth gives token-5, settings gets 401, and that error is passed on. That makes three
        // attempts, a single answer, and token-5 as the stored token.
        assertEquals(List.of(auth, settings, auth, settings, auth, settings), sent);
        assertEquals(1, answers.size());
        assertEquals("token-5", account.getAuthToken());
    }
}

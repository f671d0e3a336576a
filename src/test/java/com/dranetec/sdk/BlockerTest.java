/*
 * Checks under Robolectric that resolving each blocker launches the settings screen that clears
 * it. Location is switched off after the SDK starts. The started activities are then read back in
 * the order getBlockers iterates: app details, location source settings, then app details again.
 */
package com.dranetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockerTest {

    @Test
    public void aBlockerOpensTheSettingsScreenWhereItIsCleared() {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.startSdk();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        for (Blocker blocker : DraneTec.getBlockers()) {
            blocker.resolve();
        }
        // These checks depend on getBlockers keeping a stable iteration order across runs.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}

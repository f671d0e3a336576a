/*
 * Checks that the blocker resolver reports one blocker per unmet condition (fine location
 * permission, activity recognition permission, the location switch) and none when all hold.
 * Resolving a blocker starts the matching system settings activity. The reported blockers follow
 * permission and switch changes made between calls.
 */
package com.dranetec.sdk.permissions.blockers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.dranetec.sdk.Blocker;
import com.dranetec.sdk.utils.Injector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SimpleBlockerResolverTest {

    @Test
    public void blockersFollowThePermissionsAndTheLocationSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setContext(app);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(locationManager).setLocationEnabled(false);
        assertEquals(Set.of(Blocker.LOCATION_PERMISSION_DENIED, Blocker.LOCATION_SERVICE_DISABLED,
                Blocker.ACTIVITY_PERMISSION_DENIED), BlockerResolverFactory.getResolver().getBlockers());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(locationManager).setLocationEnabled(true);
        assertEquals(Set.of(), BlockerResolverFactory.getResolver().getBlockers());

        BlockerResolverFactory.getResolver().resolve(Blocker.LOCATION_SERVICE_DISABLED);
        // The location switch blocker opens ACTION_LOCATION_SOURCE_SETTINGS. The location
        // permission blocker opens an activity whose data is "package:" plus the app's package
        // name.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        BlockerResolverFactory.getResolver().resolve(Blocker.LOCATION_PERMISSION_DENIED);
        assertEquals("package:" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}

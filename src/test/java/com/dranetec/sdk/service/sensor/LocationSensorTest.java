/*
 * Checks that LocationSensor passes fixes from the platform's location manager to its listeners
 * only between start and stop, and that it keeps the last fix only while started.
 */
package com.dranetec.sdk.service.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSensorTest {

    @Test
    public void fixesReachListenersOnlyWhileStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        LocationSensor sensor = new LocationSensor(app);
        List<Location> fixes = new ArrayList<>();
        sensor.addListener(fixes::add);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(sensor.start());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        locationManager.simulateLocation(fix);
        // The fix reaches listeners through the main looper, so the looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        // The listener and getLastLocation see the same Location object.
        assertSame(fixes.get(0), sensor.getLastLocation());

        sensor.stop();
        locationManager.simulateLocation(new Location(fix));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        // Stopping also clears the remembered fix.
        assertNull(sensor.getLastLocation());
    }
}

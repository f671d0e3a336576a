/*
 * Checks the event table. Events come back ordered by recorded time, each paired with its row id.
 * Rows whose ids are in the exclusion list are skipped, and deleteEvents removes rows by id.
 * Stored JSON is read back into typed data, so activity and health data return as their own
 * classes.
 */
package com.dranetec.sdk.persistence.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.location.Location;
import android.util.Pair;

import com.dranetec.sdk.models.ActivityData;
import com.dranetec.sdk.models.ActivityType;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.models.HealthData;
import com.dranetec.sdk.utils.Injector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Before
    public void setUp() {
        Injector.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedEventsComeBackOldestFirstWithoutExcludedRowsAndAreDeletedById() {
        EventFactory factory = Injector.INSTANCE.getEventFactory();
        Location fix = new Location("gps");
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        fix.setAccuracy(4.9f);
        fix.setTime(2_000L);
        // The recorded times are 2000, 1000 and 3000 ms. Inserted in that order, the events get
        // row ids 1, 2 and 3.
        Event location = factory.getLocationEventFromLocation(fix, false);
        Event activity = factory.getActivityEvent(ActivityType.walk, null, 1_000L);
        Event health = factory.getHealthEventForTime("outage", "{}", 3_000L);
        DBHelper db = Injector.INSTANCE.getDbHelper();
        db.addEvent(location);
        db.addEvent(activity);
        db.addEvent(health);
        // The injector's Gson leaves accuracy out of the serialized location event.
        assertFalse(Injector.INSTANCE.getGson().toJson(location).contains("\"accuracy\""));

        // Sorted by time, the order is activity (row 2), location (row 1), health (row 3), which
        // is why the ids read 2, 1, 3.
        Pair<List<Event>, List<Integer>> all = db.getEvents(null, Collections.emptyList());
        assertEquals(List.of(activity.id, location.id, health.id), ids(all.first));
        assertEquals(List.of(2, 1, 3), all.second);
        // The location event read back equals the stored one, so its fields survive the round trip
        // as far as equals compares them.
        assertEquals(location, all.first.get(1));
        assertEquals(ActivityType.walk, ((ActivityData) all.first.get(0).data).activityType);
        assertEquals("outage", ((HealthData) all.first.get(2).data).code);

        // Excluding rows 2 and 3 leaves only the location event.
        Pair<List<Event>, List<Integer>> rest = db.getEvents(null, List.of(2, 3));
        assertEquals(List.of(location.id), ids(rest.first));

        // Deleting rows 1 and 2 leaves the health event in row 3.
        db.deleteEvents(List.of(1, 2));
        assertEquals(1, db.getEventsCount());
        assertEquals(List.of(3), db.getEvents(null, Collections.emptyList()).second);
    }

    private static List<String> ids(List<Event> events) {
        return events.stream().map(e -> e.id).collect(Collectors.toList());
    }
}

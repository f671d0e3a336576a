package com.dranetec.sdk.persistence.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.dranetec.sdk.models.Event;

import java.util.Collection;
import java.util.List;

/**
 * The SDK's database; owns {@link EventsTable}, where the service keeps events until they are
 * sent.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "com.dranetec.sdk.db";
    /**
     * Raising the version runs onUpgrade, which drops the events table, so events not yet sent are
     * lost.
     */
    private static final int DATABASE_VERSION = 1;
    private final EventsTable mEventsTable = new EventsTable();

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventsTable.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropped and created again, never migrated.
        db.execSQL(EventsTable.TABLE_DELETE_QUERY);
        onCreate(db);
    }

    /**
     * Synchronized on this helper, so adds, reads and deletes from threads sharing the instance
     * run one at a time.
     */
    public synchronized void addEvent(Event event) {
        mEventsTable.addEvent(getWritableDatabase(), event);
    }

    /**
     * Up to limit events (5000 when null), oldest recorded first, without the excluded row ids;
     * the second list holds the row ids of the events, in the same order.
     */
    public synchronized Pair<List<Event>, List<Integer>> getEvents(Integer limit, Collection<Integer> excludedIds) {
        return mEventsTable.getEvents(getReadableDatabase(), limit, excludedIds);
    }

    public synchronized void deleteEvents(List<Integer> rowIds) {
        mEventsTable.deleteEvents(getWritableDatabase(), rowIds);
    }

    public synchronized long getEventsCount() {
        return mEventsTable.getTotalCount(getReadableDatabase());
    }
}

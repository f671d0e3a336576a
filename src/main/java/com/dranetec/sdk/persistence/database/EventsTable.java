/*
 * Stores events as JSON text in an SQLite table and reads them back in batches, oldest first.
 * addEvent serializes the whole Event with the injected Gson and also copies its recordedAt and
 * type into their own columns. getEvents parses the stored JSON back and returns each event paired
 * by position with its row id. Those ids can be passed to deleteEvents, or back to getEvents as
 * excluded ids.
 */
package com.dranetec.sdk.persistence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Pair;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.utils.Injector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class EventsTable extends BaseTable {

    public static final String TABLE_NAME = "events";
    static final String COLUMN_EVENT_TYPE = "event_type";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_RECORDED_AT = "recorded_at";
    private static final String COLUMN_DATA = "data";
    /**
     * Row ids come from AUTOINCREMENT and are positive, which is why deleteEvents skips ids of 0
     * or less.
     */
    private static final String TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_RECORDED_AT + " TEXT, " +
                    COLUMN_EVENT_TYPE + " TEXT, " +
                    COLUMN_DATA + " TEXT NOT NULL" +
                    ");";

    public static final String TABLE_DELETE_QUERY =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static final String TAG = "EventsTable";
    private static final String ORDER_ASCENDING = " ASC";
    /**
     * Batch size used when getEvents receives a null limit.
     */
    private static final int REQUEST_QUERY_LIMIT = 5000;

    /**
     * Passes the table name as BaseTable's log tag.
     */
    static void onCreate(SQLiteDatabase database) {
        BaseTable.onCreate(TABLE_NAME, database, TABLE_CREATE_QUERY);
    }

    long getTotalCount(SQLiteDatabase db) {
        return super.getTotalCount(TABLE_NAME, db);
    }

    void addEvent(SQLiteDatabase db, Event event) {
        ContentValues values = new ContentValues();
        String eventData = Injector.INSTANCE.getGson().toJson(event);
        values.put(COLUMN_RECORDED_AT, event.recordedAt);
        values.put(COLUMN_EVENT_TYPE, event.type);
        values.put(COLUMN_DATA, eventData);
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * A null limit means 5000. excludedIds must not be null, and an empty collection applies no
     * filter. Rows are sorted by recorded_at as text, so their order follows the string form of
     * the timestamp. Returns two empty lists if no open cursor is available. If a row fails to
     * read, the rows read before it are still returned.
     */
    Pair<List<Event>, List<Integer>> getEvents(SQLiteDatabase db,
                                               Integer limit,
                                               Collection<Integer> excludedIds) {
        limit = limit == null ? REQUEST_QUERY_LIMIT : limit;
        String whereClause = null;
        String[] whereArgs = null;
        if (!excludedIds.isEmpty()) {
            // Each id is bound to its own placeholder, e.g. 3 and 7 give "NOT IN (?,?)".
            whereArgs = TextUtils.join(",", excludedIds).split(",");
            whereClause = COLUMN_ID + " NOT IN (" + TextUtils.join(",", Collections.nCopies(whereArgs.length, "?")) + ")";
        }

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_NAME);
        // The clause leaves the excluded rows out before the limit applies.
        Cursor cursor = builder.query(db,
                new String[]{
                        TABLE_NAME + "." + COLUMN_ID,
                        COLUMN_DATA
                },
                whereClause,
                whereArgs,
                null,
                null,
                TABLE_NAME + "." + COLUMN_RECORDED_AT + ORDER_ASCENDING,
                String.valueOf(limit)
        );
        List<Integer> eventsRowIds = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        if (cursor == null || cursor.isClosed()) {
            return Pair.create(Collections.<Event>emptyList(), Collections.<Integer>emptyList());
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.isClosed()) {
                        break;
                    }
                    // The id column is read as text and parsed back into an Integer. events and
                    // eventsRowIds stay the same length because both adds follow a successful
                    // parse.
                    Integer rowId = Integer.valueOf(cursor.getString(0));
                    events.add(
                            Injector.INSTANCE.getGson().fromJson(cursor.getString(1), Event.class)
                    );
                    eventsRowIds.add(rowId);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            HTLogger.e(TAG, "events.getLastEvent: " + e.getMessage());
        } finally {
            // Closing in finally releases the cursor even when parsing fails partway through.
            cursor.close();
        }
        return Pair.create(events, eventsRowIds);
    }

    /**
     * Builds a comma-separated id list that skips null and non-positive ids, so [4, null, 9] gives
     * "id IN (4,9)". An empty list deletes nothing, and a failed delete is logged rather than
     * thrown.
     */
    void deleteEvents(SQLiteDatabase db, List<Integer> rowIds) {
        StringBuilder ids = new StringBuilder();
        for (Integer rowId : rowIds) {
            if (rowId == null || rowId <= 0) continue;
            ids.append(rowId);
            ids.append(",");
        }

        if (ids.length() == 0) return;

        try {
            String idList = ids.toString();
            // Drops the trailing comma left by the loop.
            idList = idList.substring(0, idList.length() - 1);
            String where = COLUMN_ID + " IN (" + idList + ")";
            db.delete(TABLE_NAME, where, null);
        } catch (Exception e) {
            HTLogger.e(TAG, "events.deleteEvents: " + e.getMessage());
        }
    }

    /**
     * Deletes every row. The table and its AUTOINCREMENT sequence remain, so new ids keep counting
     * upward.
     */
    void clearEvents(SQLiteDatabase db) {
        db.delete(TABLE_NAME, null, null);
    }

}

/*
 * Shared SQLite helpers for table classes. Both return early on a null database and log failures
 * instead of throwing.
 */
package com.dranetec.sdk.persistence.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dranetec.sdk.logger.HTLogger;

class BaseTable {

    static void onCreate(String tag, SQLiteDatabase db, String tableCreateQuery) {
        if (db == null) return;
        try {
            db.execSQL(tableCreateQuery);
        } catch (Exception e) {
            HTLogger.e(tag, tag + ".onCreate: " + e);
        }
    }

    /**
     * Returns 0 both for an empty table and when the count query fails, so callers cannot tell the
     * two apart.
     */
    long getTotalCount(String tableName, SQLiteDatabase db) {
        if (db == null) return 0;
        try {
            return DatabaseUtils.queryNumEntries(db, tableName, null, null);
        } catch (Exception e) {
            HTLogger.e(tableName, tableName + ".getTotalCount: " + e);
        }
        return 0;
    }

}

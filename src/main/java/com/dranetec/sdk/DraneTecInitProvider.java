package com.dranetec.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dranetec.sdk.utils.Injector;

/**
 * The SDK's start: the system creates this provider when the app's process starts, and it hands
 * the SDK the application context. It serves no data.
 */
public class DraneTecInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Content providers are created before Application.onCreate, so the context is in place
        // before app code calls the SDK. The application context is kept rather than the
        // provider's own.
        Injector.INSTANCE.setContext(getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

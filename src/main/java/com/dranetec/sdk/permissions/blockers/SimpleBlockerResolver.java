package com.dranetec.sdk.permissions.blockers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.dranetec.sdk.Blocker;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.Injector;

import java.util.EnumSet;
import java.util.Set;

/**
 * Blockers read from the granted permissions and the location service switch; resolving one opens
 * the settings screen where the user clears it.
 */
public class SimpleBlockerResolver implements BlockerResolver {
    private final Context mContext;

    public SimpleBlockerResolver(Context context) {
        mContext = context;
    }

    @Override
    public Set<Blocker> getBlockers() {
        // EnumSet returns blockers in Blocker's declaration order, and an empty set when nothing
        // stands.
        Set<Blocker> blockers = EnumSet.noneOf(Blocker.class);
        if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            blockers.add(Blocker.LOCATION_PERMISSION_DENIED);
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location turned off, so the blocker still shows.
        if (locationManager == null || !LocationManagerCompat.isLocationEnabled(locationManager)) {
            blockers.add(Blocker.LOCATION_SERVICE_DISABLED);
        }
        // Activity recognition and background location are runtime permissions from Android 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isGranted(Manifest.permission.ACTIVITY_RECOGNITION)) {
                blockers.add(Blocker.ACTIVITY_PERMISSION_DENIED);
            }
            // Background location stands only when the app requires it.
            if (new SdkServiceState(Injector.INSTANCE.getDataStore()).getBackgroundLocationRequired()
                    && !isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                // The data store is read on every call, so a change to the requirement counts from
                // the next check.
                blockers.add(Blocker.BACKGROUND_LOCATION_DENIED);
            }
        }
        // Below Android 10 the activity and background location blockers are never in the set.
        return blockers;
    }

    @Override
    public void resolve(Blocker blocker) {
        Intent intent;
        // Every other blocker, including any added to Blocker later, goes to the app's details
        // screen.
        if (blocker == Blocker.LOCATION_SERVICE_DISABLED) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            // Permissions are changed in the app's own settings screen (App Info > Permissions).
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mContext.getPackageName(), null));
        }
        // Needed because mContext may not be an Activity; starting an activity from such a context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

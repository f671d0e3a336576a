package com.dranetec.sdk.service.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

/**
 * Takes the activity transitions that Play services delivers and hands each one to the listener.
 */
public class ActivityTransitionReceiver extends BroadcastReceiver {
    /**
     * Sent only within this app: the service's pending intent names the package and the receiver
     * is registered as not exported.
     */
    public static final String ACTION = "com.dranetec.sdk.action.ACTIVITY_TRANSITION";

    public interface Listener {
        void onActivityTransition(ActivityTransitionEvent event);
    }

    private final Listener mListener;

    public ActivityTransitionReceiver(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null when the intent holds no transition result.
        ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
        if (result == null) return;
        // Each event goes to the listener in the order delivered.
        for (ActivityTransitionEvent event : result.getTransitionEvents()) {
            mListener.onActivityTransition(event);
        }
    }
}

/*
 * Forwards battery and power broadcasts to the default EventBus. getIntentFilter subscribes to
 * exactly the keys of BatteryEvent.BATTERY_ACTIONS, so the receiver must be registered with that
 * filter for onReceive to see only mapped actions.
 */
package com.dranetec.sdk.service.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts each battery and power broadcast that {@link BatteryEvent#BATTERY_ACTIONS} maps as a
 * {@link BatteryEvent}.
 */
public class BatteryReceiver extends BroadcastReceiver {

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        for (String action : BatteryEvent.BATTERY_ACTIONS.keySet()) {
            filter.addAction(action);
        }
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The event is built from the action string alone; the intent's extras are not passed on.
        EventBus.getDefault().post(new BatteryEvent(intent.getAction()));
    }
}

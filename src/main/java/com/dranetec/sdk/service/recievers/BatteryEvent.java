/*
 * Maps Android battery and power broadcast actions to dotted event names, and wraps one action
 * string in a message event that is passed on through the base event class.
 */
package com.dranetec.sdk.service.recievers;

import static android.content.Intent.ACTION_BATTERY_LOW;
import static android.content.Intent.ACTION_BATTERY_OKAY;
import static android.content.Intent.ACTION_POWER_CONNECTED;
import static android.content.Intent.ACTION_POWER_DISCONNECTED;

import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.PowerManager;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

import java.util.HashMap;
import java.util.Map;

public class BatteryEvent extends BaseMessageEvent {

    public static final Map<String, String> BATTERY_ACTIONS = new HashMap<>();

    static {
        BATTERY_ACTIONS.put(ACTION_POWER_CONNECTED, "battery.charging");
        BATTERY_ACTIONS.put(ACTION_POWER_DISCONNECTED, "battery.discharging");
        BATTERY_ACTIONS.put(ACTION_BATTERY_LOW, "battery.low");
        BATTERY_ACTIONS.put(ACTION_BATTERY_OKAY, "battery.back_to_normal");
        if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            // Only added on API 21 and above, where this broadcast constant exists; its name keeps
            // a %s placeholder that a caller must fill before use.
            BATTERY_ACTIONS.put(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED, "battery.power_saving_mode_%s");
        }
    }

    public BatteryEvent(String action) {
        super(action);
    }
}

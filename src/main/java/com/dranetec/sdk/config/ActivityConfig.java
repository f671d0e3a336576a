/*
 * Holds no settings; defaultConfig returns a new, empty instance.
 */
package com.dranetec.sdk.config;

import java.io.Serializable;

/**
 * Activity recognition settings.
 */
public class ActivityConfig implements Serializable {

    public static ActivityConfig defaultConfig() {
        return new ActivityConfig();
    }
}

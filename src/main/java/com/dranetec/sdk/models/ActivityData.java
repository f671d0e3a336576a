package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * Activity event payload; the pedometer data is left out of the JSON when null.
 */
public class ActivityData implements EventData {
    /**
     * Sent under the key "value" as the constant's name, e.g. "walk".
     */
    @SerializedName("value")
    public final ActivityType activityType;

    @SerializedName("pedometer")
    public final StepsData pedometerData;

    public ActivityData(ActivityType activityType, StepsData pedometerData) {
        this.activityType = activityType;
        this.pedometerData = pedometerData;
    }
}

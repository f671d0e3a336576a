package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * Steps counted over a period.
 */
public class StepsData {
    @SerializedName("steps")
    public final long numberOfSteps;

    /**
     * Sent under the key duration_ms, so the value is in milliseconds, not seconds.
     */
    @SerializedName("duration_ms")
    public final long durationMs;

    public StepsData(long numberOfSteps, long durationMs) {
        this.numberOfSteps = numberOfSteps;
        this.durationMs = durationMs;
    }
}

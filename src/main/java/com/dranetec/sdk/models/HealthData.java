package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * Health event payload: an event code with optional metadata and location text.
 */
public class HealthData implements EventData {
    /**
     * The JSON keys differ from the field names: code goes out as "value", metadata as "hint".
     */
    @SerializedName("value")
    public final String code;

    @SerializedName("hint")
    public final String metadata;

    @SerializedName("location")
    public final String location;

    public HealthData(String code, String metadata, String location) {
        this.code = code;
        this.metadata = metadata;
        this.location = location;
    }
}

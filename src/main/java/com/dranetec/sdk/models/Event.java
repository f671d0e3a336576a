package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * Common event represented as instance of this class
 */
public class Event {

    /**
     * Location type is used for "type" field of {@link Event}
     */
    public static final String LOCATION_TYPE = "location";
    /**
     * Activity type is used for "type" field of {@link Event}
     */
    public static final String ACTIVITY_TYPE = "activity";
    /**
     * Health type is used for "type" field of {@link Event}
     */
    public static final String HEALTH_TYPE = "health";

    /**
     * Id of the event. It's auto-generated unique UUID
     */
    public final String id;

    /**
     * Time of event creation
     */
    @SerializedName("recorded_at")
    public final String recordedAt;

    /**
     * Type of event, one of {@link Event#ACTIVITY_TYPE}, {@link Event#LOCATION_TYPE}, {@link Event#HEALTH_TYPE}
     */
    @SerializedName("type")
    public final String type;

    /**
     * Payload of {@link Event}. One of subclass of {@link EventData}
     */
    @SerializedName("data")
    public final EventData data;

    /**
     * Constructor to create {@link Event}
     *
     * @param id         id of event
     * @param recordedAt creation time
     * @param type       {@link Event#type}
     * @param data       {@link Event#data}
     */
    public Event(String id, String recordedAt, String type, EventData data) {
        // None of the values are null-checked, yet equals and hashCode dereference id, type and
        // data.
        this.id = id;
        this.recordedAt = recordedAt;
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event event = (Event) o;
        // recordedAt is left out of the comparison, so events differing only in time are equal; a
        // null id, type or data throws.
        return event.id.equals(id) && event.type.equals(type) && event.data.equals(data);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id='" + id + '\'' +
                ", recordedAt='" + recordedAt + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}

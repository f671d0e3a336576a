package com.dranetec.sdk.models;

/**
 * Payload of an {@link Event}: {@link LocationData}, {@link ActivityData} or {@link HealthData}.
 */
public interface EventData {
}

package com.dranetec.sdk.eventbus;

/**
 * Posted on EventBus when the tracking service has stopped.
 */
public class TrackingStopEvent {
}

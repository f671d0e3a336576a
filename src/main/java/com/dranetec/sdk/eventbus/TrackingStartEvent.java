package com.dranetec.sdk.eventbus;

/**
 * Posted on EventBus when the tracking service has started.
 */
public class TrackingStartEvent {
}

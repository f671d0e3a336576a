package com.dranetec.sdk.eventbus;

import com.dranetec.sdk.TrackingError;

/**
 * Posted on EventBus when tracking meets an error; {@link com.dranetec.sdk.TrackingStateObserver}
 * passes it on.
 */
public class TrackingErrorEvent {
    /**
     * Set once in the constructor; subscribers read it directly, with no getter.
     */
    public final TrackingError error;

    public TrackingErrorEvent(TrackingError error) {
        this.error = error;
    }
}

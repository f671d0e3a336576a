package com.dranetec.sdk.service.eventbus;

/**
 * An event bus message carrying one text.
 */
public class BaseMessageEvent {
    /**
     * Final, so a posted message cannot change on its way to subscribers.
     */
    public final String message;

    public BaseMessageEvent(String message) {
        this.message = message;
    }
}

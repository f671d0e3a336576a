/*
 * Message event that carries a shutdown message string through the base event class.
 */
package com.dranetec.sdk.service.recievers;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class OsShutdownEvent extends BaseMessageEvent {

    public OsShutdownEvent(String message) {
        super(message);
    }
}

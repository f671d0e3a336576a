/*
 * Picks the Android log level at which HtLog writes a message.
 */
package com.dranetec.sdk.logger;

public enum LogChannel {
    VERBOSE,
    DEBUG
}

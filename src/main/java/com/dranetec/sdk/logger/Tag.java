package com.dranetec.sdk.logger;

/**
 * Topics a log line can be filed under.
 */
public enum Tag {
    /**
     * The names are printed as written in logged tag lists, e.g. [geotag].
     */
    sdkApi,
    geotag,
    sync
}

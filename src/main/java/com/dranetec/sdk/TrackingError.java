/*
 * Describes a tracking failure as an integer code plus a message, with a check for whether the
 * failure is critical and a readable string form. Codes are plain ints, so any value can be passed
 * in. A code outside the listed constants is treated as non-critical and prints with an empty
 * name.
 */
package com.dranetec.sdk;

/**
 * Error type
 */

public class TrackingError {

    public static final int UNKNOWN_ERROR = 0;
    public static final int INVALID_PUBLISHABLE_KEY_ERROR = 1;
    public static final int AUTHORIZATION_ERROR = 2;
    public static final int PERMISSION_DENIED_ERROR = 3;
    public static final int GPS_PROVIDER_DISABLED_ERROR = 4;
    public static final int UNKNOWN_NETWORK_ERROR = 5;
    public static final int DATA_STORE_ERROR = 6;

    public final int code;
    public final String message;

    public TrackingError() {
        this(UNKNOWN_ERROR);
    }

    public TrackingError(int code) {
        // The message defaults to an empty string, so toString prints no "null" for it.
        this(code, "");
    }

    public TrackingError(int errorCode, String message) {
        this.code = errorCode;
        this.message = message;
    }

    /**
     * Whether it can't be recovered automatically
     *
     * @return true for critical error, false - for warnings, that can be recovered automatically
     */
    public boolean isCritical() {
        // Every listed code except GPS_PROVIDER_DISABLED_ERROR counts as critical. An unlisted
        // code such as 7 matches none of these and returns false.
        return code == UNKNOWN_ERROR
                || code == INVALID_PUBLISHABLE_KEY_ERROR
                || code == AUTHORIZATION_ERROR
                || code == PERMISSION_DENIED_ERROR
                || code == UNKNOWN_NETWORK_ERROR
                || code == DATA_STORE_ERROR
                ;
    }

    @Override
    public String toString() {
        String errorName;
        switch (code) {
            case UNKNOWN_ERROR:
                errorName = "UNKNOWN_ERROR";
                break;
            case INVALID_PUBLISHABLE_KEY_ERROR:
                errorName = "INVALID_PUBLISHABLE_KEY_ERROR";
                break;
            case AUTHORIZATION_ERROR:
                errorName = "AUTHORIZATION_ERROR";
                break;
            case PERMISSION_DENIED_ERROR:
                errorName = "PERMISSION_DENIED_ERROR";
                break;
            case GPS_PROVIDER_DISABLED_ERROR:
                errorName = "GPS_PROVIDER_DISABLED_ERROR";
                break;
            case UNKNOWN_NETWORK_ERROR:
                errorName = "UNKNOWN_NETWORK_ERROR";
                break;
            case DATA_STORE_ERROR:
                errorName = "DATA_STORE_ERROR";
                break;
            default:
                // An unknown code, e.g. 9, prints as "Tracking Error 9: " followed by the spaces
                // and the message.
                errorName = "";
                break;
        }
        // For new TrackingError(4) this yields "Tracking Error 4: GPS_PROVIDER_DISABLED_ERROR "
        // with a trailing space left by the empty message.
        return "Tracking Error " + code + ": " + errorName + " " + message;
    }
}

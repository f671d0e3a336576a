/*
 * Lists the actions a user must take before the SDK can work. Each constant carries a title, an
 * explanation, a call-to-action label and a short code. When the enum initializes, each constant
 * gets a resolver from BlockerResolverFactory, and resolve() hands the constant itself to that
 * resolver.
 */
package com.dranetec.sdk;

import com.dranetec.sdk.permissions.blockers.BlockerResolver;
import com.dranetec.sdk.permissions.blockers.BlockerResolverFactory;

/**
 * Some action required from user
 */
public enum Blocker {
    LOCATION_PERMISSION_DENIED("Allow Location Access", "Change location permission to \"Allow\" in App Info > Permissions > Location", Constants.OPEN_SETTINGS, "OL1"),
    LOCATION_SERVICE_DISABLED("Enable Location", "Turn location services on in Settings > Location > Use location", Constants.OPEN_SETTINGS, "OS1"),
    ACTIVITY_PERMISSION_DENIED("Allow Activity Access", "Change physical activity to \"Allow...\" in App Info > Permissions > Physical activity", Constants.OPEN_SETTINGS, "OA1"),
    BACKGROUND_LOCATION_DENIED("Allow All The Time Location Access", "Change location permission to \"Allow all the time\" in App Info > Permissions > Location", Constants.OPEN_SETTINGS, "OL2"),
    ;


    private static class Constants {
        public static final String OPEN_SETTINGS = "Open Settings";
    }

    public final String userActionTitle;
    public final String userActionExplanation;
    /**
     * Call to action text
     */
    public final String userActionCTA;
    public final String code;
    /**
     * Assigned once per constant while the enum initializes, so each constant holds its own
     * reference from the factory call.
     */
    private final BlockerResolver mBlockerResolver = BlockerResolverFactory.getResolver();

    Blocker(String userActionTitle, String userActionExplanation, String userActionCTA, String code) {
        this.userActionTitle = userActionTitle;
        this.userActionExplanation = userActionExplanation;
        this.userActionCTA = userActionCTA;
        this.code = code;
    }

    /**
     * Passes this constant to the resolver, which receives exactly which blocker to act on.
     */
    public void resolve() {
        mBlockerResolver.resolve(this);
    }

    @Override
    public String toString() {
        // Joins the name, title and explanation, e.g. "LOCATION_SERVICE_DISABLED: Enable Location
        // - Turn location services on in Settings > Location > Use location".
        return name() + ": " + userActionTitle + " - " + userActionExplanation;
    }
}

package com.dranetec.sdk.repositories;

import com.dranetec.sdk.config.HTConfig;

/**
 * Holds the SDK's {@link HTConfig}, the shared instance that updateBaseUrl rewrites.
 */
public class ConfigRepository {
    /**
     * Fixed at construction; getConfig always returns this same instance.
     */
    private final HTConfig mConfig = HTConfig.getConfig(null, null);

    public HTConfig getConfig() {
        return mConfig;
    }
}

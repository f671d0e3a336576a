package com.dranetec.sdk.permissions.blockers;

import com.dranetec.sdk.utils.Injector;

/**
 * Hands out the SDK's resolver; Injector's context must be set first.
 */
public class BlockerResolverFactory {
    public static BlockerResolver getResolver() {
        // Every call reads Injector's resolver; this class keeps none of its own.
        return Injector.INSTANCE.getBlockerResolver();
    }
}

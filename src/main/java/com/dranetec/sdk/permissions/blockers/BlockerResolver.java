package com.dranetec.sdk.permissions.blockers;

import com.dranetec.sdk.Blocker;

import java.util.Set;

/**
 * Tells which {@link Blocker}s stand and helps the user clear one.
 */
public interface BlockerResolver {
    Set<Blocker> getBlockers();

    /**
     * Takes one blocker at a time; call getBlockers again to see what still stands.
     */
    void resolve(Blocker blocker);
}

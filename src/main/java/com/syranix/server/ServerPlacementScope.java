package com.syranix.server;

/**
 * Open while the server checks a block placement for a player who hides Pokemon, so that
 * ServerLevelEntityQueryMixin filters Cobblemon entities for that check alone.
 */
public final class ServerPlacementScope {

    private static boolean active = false;

    private ServerPlacementScope() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void open() {
        active = true;
    }

    public static void close() {
        active = false;
    }
}

package com.syranix.server;

/**
 * Active while the server checks a placement for a hidden player.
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

/*
 * Tracks which server players are flagged hidden in a static UUID set shared by every caller.
 * setHidden adds or removes the entry, isHidden checks it, and the logout handler drops it, so the
 * flag ends with the session.
 */
package com.syranix.server;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class ServerVeilState {
    private static final Set<UUID> HIDDEN_PLAYERS = new HashSet<>();

    private ServerVeilState() {
    }

    public static void setHidden(ServerPlayer player, boolean hidden) {
        if (hidden) {
            HIDDEN_PLAYERS.add(player.getUUID());
        } else {
            HIDDEN_PLAYERS.remove(player.getUUID());
        }
    }

    public static boolean isHidden(ServerPlayer player) {
        return HIDDEN_PLAYERS.contains(player.getUUID());
    }

    /**
     * Removing a UUID that is not in the set changes nothing, so this is harmless for players who
     * were never hidden.
     */
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        HIDDEN_PLAYERS.remove(event.getEntity().getUUID());
    }
}

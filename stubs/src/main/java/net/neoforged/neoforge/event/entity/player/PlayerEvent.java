// Stand-in for NeoForge's PlayerEvent and its logout event.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class PlayerEvent extends Event {
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        private final ServerPlayer player;

        public PlayerLoggedOutEvent(ServerPlayer player) { this.player = player; }

        public ServerPlayer getEntity() { return player; }
    }
}

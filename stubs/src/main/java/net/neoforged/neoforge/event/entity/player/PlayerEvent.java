// Stand-in for NeoForge's PlayerEvent and its logout event.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class PlayerEvent extends Event {
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        private final Entity player;

        public PlayerLoggedOutEvent(Entity player) { this.player = player; }

        public Entity getEntity() { return player; }
    }
}

// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    private final UUID uuid = UUID.randomUUID();

    /**
     * Type and box stay null.
     */
    public ServerPlayer() { super(null, null); }

    public UUID getUUID() { return uuid; }
}

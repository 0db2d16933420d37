// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.phys.AABB;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid;
    private final AABB box;

    public Entity(EntityType<?> type, UUID uuid, AABB box) {
        this.type = type;
        this.uuid = uuid;
        this.box = box;
    }

    public EntityType<?> getType() { return type; }

    public UUID getUUID() { return uuid; }

    public AABB getBoundingBox() { return box; }
}

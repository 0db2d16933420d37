// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class Entity {
    private final EntityType<?> type;
    private final AABB box;

    /**
     * Box never changes, unlike Minecraft's.
     */
    public Entity(EntityType<?> type, AABB box) {
        this.type = type;
        this.box = box;
    }

    public EntityType<?> getType() { return type; }

    public AABB getBoundingBox() { return box; }
}

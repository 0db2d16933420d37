// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    public static class Registry<T> extends HashMap<T, ResourceLocation> {
        /**
         * Gives null for an unregistered value here; Minecraft's entity type registry gives its
         * default key.
         */
        public ResourceLocation getKey(T value) { return get(value); }
    }
}

package com.syranix;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.syranix.client.ClientVeilState;
import com.syranix.network.HiddenStatePayload;
import com.syranix.server.*;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.*;

/** Joins the mod's parts as the game does. */
class SyraNixTest {
    static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    static final ServerPlayer PLAYER = new ServerPlayer();
    static final EntityType<?> PIKACHU = new EntityType<>();
    static final EntityType<?> ZOMBIE = new EntityType<>();
    static final AABB BOX = new AABB(new BlockPos(0, 64, 0));

    @BeforeAll
    static void load() {
        BuiltInRegistries.ENTITY_TYPE.put(PIKACHU, ResourceLocation.fromNamespaceAndPath("cobblemon", "pikachu"));
        BuiltInRegistries.ENTITY_TYPE.put(ZOMBIE, ResourceLocation.fromNamespaceAndPath("minecraft", "zombie"));
        var modBus = BusBuilder.builder().build();
        new SyraNix(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(COMMANDS));
    }

    @AfterEach
    void leaveVisibleAndOffline() {
        if (ClientVeilState.isHidden()) {
            toggle();
        }
        Minecraft.getInstance().connection = null;
    }

    static String toggle() {
        List<Component> chat = new ArrayList<>();
        COMMANDS.execute("hidecobblemon", new CommandSourceStack(chat::add));
        return chat.get(0).colour() + " " + chat.get(0).text();
    }

    static Level level(boolean client, EntityType<?>... standing) {
        Level level = new Level(client);
        for (EntityType<?> type : standing) {
            level.entities.add(new Entity(type, BOX));
        }
        return level;
    }

    static boolean place(Level level, Entity player) {
        return new BlockItem().place(new BlockPlaceContext(level, player, BOX.block()));
    }

    static boolean muted(String namespace) {
        return NeoForge.EVENT_BUS.post(new PlaySoundEvent(() -> ResourceLocation.fromNamespaceAndPath(namespace, "cry"))).getSound() == null;
    }

    @Test
    void loadingRegistersTheOptionalChannelInVersionOne() {
        assertEquals(new PayloadRegistrar("1", true), PayloadRegistrar.SERVERBOUND.get(HiddenStatePayload.TYPE).registrar());
    }

    @Test
    void commandTogglesAndAnswersWithNoConnection() {
        assertEquals("YELLOW Pokemon hidden", toggle());
        assertEquals("GREEN Pokemon visible", toggle());
    }

    @Test
    void loginAndToggleTellTheServerWhichForgetsThePlayerAtLogout() {
        toggle();
        Minecraft.getInstance().connection = new ClientPacketListener(PLAYER, PayloadRegistrar.SERVERBOUND);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        assertTrue(ServerVeilState.isHidden(PLAYER));
        toggle();
        assertFalse(ServerVeilState.isHidden(PLAYER));
        toggle();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(PLAYER));
        assertFalse(ServerVeilState.isHidden(PLAYER));
    }

    @Test
    void aServerWithoutTheChannelIsSentNothing() {
        Minecraft.getInstance().connection = new ClientPacketListener(PLAYER, Map.of());
        toggle();
        assertFalse(ServerVeilState.isHidden(PLAYER));
    }

    @Test
    void hiddenMutesOnlyCobblemonSounds() {
        assertFalse(muted("cobblemon"));
        toggle();
        assertTrue(muted("cobblemon"));
        assertFalse(muted("minecraft"));
    }

    @Test
    void hiddenLeavesPokemonOutOfBothClientQueriesOnly() {
        toggle();
        assertEquals(ZOMBIE, level(true, PIKACHU, ZOMBIE).getEntities((Entity) null, BOX, e -> true).get(0).getType());
        assertEquals(1, level(true, PIKACHU, ZOMBIE).getEntities(e -> e, BOX, e -> true).size());
        assertEquals(2, level(false, PIKACHU, ZOMBIE).getEntities((Entity) null, BOX, e -> true).size());
    }

    @Test
    void hiddenClientPlacesWhereOnlyPokemonStand() {
        Entity localPlayer = new Entity(null, null);
        assertFalse(place(level(true, PIKACHU), localPlayer));
        toggle();
        assertTrue(place(level(true, PIKACHU), localPlayer));
        assertFalse(place(level(true, ZOMBIE), localPlayer));
    }

    @Test
    void serverLetsOnlyAPlayerItHoldsHiddenPlaceWherePokemonStand() {
        ServerVeilState.setHidden(PLAYER, true);
        assertTrue(place(level(false, PIKACHU), PLAYER));
        assertFalse(ServerPlacementScope.isActive());
        assertFalse(place(level(false, ZOMBIE), PLAYER));
        ServerVeilState.setHidden(PLAYER, false);
        assertFalse(place(level(false, PIKACHU), PLAYER));
    }

    @Test
    void onlyTypesRegisteredUnderCobblemonAreCobblemon() {
        assertTrue(SyraNix.isCobblemonEntity(new Entity(PIKACHU, null)));
        assertFalse(SyraNix.isCobblemonEntity(new Entity(new EntityType<>(), null)));
        assertFalse(SyraNix.isCobblemonEntity(null));
    }
}

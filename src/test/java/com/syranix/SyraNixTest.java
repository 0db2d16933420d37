package com.syranix;

import static net.minecraft.client.main.Main.SERVER_PLAYER;
import static net.minecraft.client.main.Main.act;
import static org.junit.jupiter.api.Assertions.*;

import com.syranix.client.ClientVeilState;
import com.syranix.network.HiddenStatePayload;
import com.syranix.server.ServerPlacementScope;
import com.syranix.server.ServerVeilState;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.*;

/** Drives the mod through the stand-in game console, which joins its parts as the game does. */
class SyraNixTest {

    @BeforeAll
    static void load() throws Exception {
        Main.start(SyraNix.class.getName(), ServerVeilState.class.getName());
    }

    @AfterEach
    void leaveVisibleAndOffline() throws Exception {
        if (ClientVeilState.isHidden()) {
            act("/hidecobblemon");
        }
        act("logout");
    }

    /** Acts each line of the console script and checks the answer that follows it. */
    private static void script(String... lines) throws Exception {
        for (int i = 0; i < lines.length; i += 2) {
            assertEquals(lines[i + 1], act(lines[i]), lines[i]);
        }
    }

    @Test
    void loadingRegistersTheOptionalChannelInVersionOne() {
        assertEquals(new PayloadRegistrar("1", true), PayloadRegistrar.SERVERBOUND.get(HiddenStatePayload.TYPE).registrar());
    }

    @Test
    void commandTogglesAndAnswersWithNoConnection() throws Exception {
        script("/hidecobblemon", "[YELLOW] Pokemon hidden", "/hidecobblemon", "[GREEN] Pokemon visible");
    }

    @Test
    void loginAndToggleSendOneBooleanAndLogoutDropsThePlayer() throws Exception {
        RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf();
        HiddenStatePayload.STREAM_CODEC.encode(wire, new HiddenStatePayload(true));
        assertEquals(1, wire.readableBytes());
        act("/hidecobblemon");
        assertEquals("server: hidden", act("login"));
        act("/hidecobblemon");
        assertFalse(ServerVeilState.isHidden(SERVER_PLAYER));
        script("/hidecobblemon", "[YELLOW] Pokemon hidden", "logout", "server: visible");
    }

    @Test
    void aServerWithoutTheChannelIsSentNothing() throws Exception {
        Minecraft.getInstance().connection = new ClientPacketListener(SERVER_PLAYER, Map.of());
        assertEquals("[YELLOW] Pokemon hidden", act("/hidecobblemon"));
        assertFalse(ServerVeilState.isHidden(SERVER_PLAYER));
    }

    @Test
    void hiddenMutesOnlyCobblemonSounds() throws Exception {
        script("sound cobblemon:pikachu.cry", "played cobblemon:pikachu.cry", "/hidecobblemon", "[YELLOW] Pokemon hidden",
                "sound cobblemon:pikachu.cry", "muted cobblemon:pikachu.cry", "sound minecraft:step", "played minecraft:step");
    }

    @Test
    void hiddenLeavesPokemonOutOfBothClientQueriesOnly() throws Exception {
        script("spawn cobblemon:pikachu 0 64 0", "spawned cobblemon:pikachu", "spawn minecraft:zombie 0 64 0", "spawned minecraft:zombie",
                "/hidecobblemon", "[YELLOW] Pokemon hidden",
                "entities 0 64 0", "client: [minecraft:zombie] server: [cobblemon:pikachu, minecraft:zombie]");
        assertEquals(1, Main.CLIENT.getEntities(e -> e, new AABB(new BlockPos(0, 64, 0)), e -> true).size());
    }

    @Test
    void hiddenClientPlacesWhereOnlyPokemonStand() throws Exception {
        script("spawn cobblemon:pikachu 10 64 0", "spawned cobblemon:pikachu", "spawn minecraft:zombie 11 64 0", "spawned minecraft:zombie",
                "place 10 64 0", "client: blocked, server: blocked", "/hidecobblemon", "[YELLOW] Pokemon hidden",
                "place 10 64 0", "client: placed, server: blocked", "place 11 64 0", "client: blocked, server: blocked");
    }

    @Test
    void serverLetsAPlayerItHoldsHiddenPlaceWherePokemonStand() throws Exception {
        ServerVeilState.setHidden(SERVER_PLAYER, true);
        script("spawn cobblemon:pikachu 20 64 0", "spawned cobblemon:pikachu", "spawn minecraft:zombie 21 64 0", "spawned minecraft:zombie",
                "place 20 64 0", "client: blocked, server: placed", "place 21 64 0", "client: blocked, server: blocked");
        assertFalse(ServerPlacementScope.isActive());
    }

    @Test
    void onlyTypesRegisteredUnderCobblemonAreCobblemon() {
        EntityType<?> eevee = new EntityType<>();
        BuiltInRegistries.ENTITY_TYPE.put(eevee, ResourceLocation.parse("cobblemon:eevee"));
        assertTrue(SyraNix.isCobblemonEntity(new Entity(eevee, null, null)));
        assertFalse(SyraNix.isCobblemonEntity(new Entity(new EntityType<>(), null, null)));
        assertFalse(SyraNix.isCobblemonEntity(null));
    }
}

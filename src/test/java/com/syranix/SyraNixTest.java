/*
 * Runs the mod inside the stub game through Minecraft.play and checks what comes back: the channel
 * registered at load, the chat from /hidecobblemon, muted sounds, and the place report of entities
 * seen and of the client and then the server placement. Hidden state and the connection outlive a
 * test, so leaveVisibleAndLoggedOut resets both.
 */
package com.syranix;

import static net.minecraft.client.Minecraft.play;
import static org.junit.jupiter.api.Assertions.*;

import com.syranix.client.ClientVeilState;
import com.syranix.network.HiddenStatePayload;
import com.syranix.server.ServerPlacementScope;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.*;

/** Plays the mod through the stand-in game. */
class SyraNixTest {
    @BeforeAll
    static void load() throws Exception {
        Minecraft.load("com.syranix.SyraNix");
    }

    @AfterEach
    void leaveVisibleAndLoggedOut() {
        // Runs only when hidden, since /hidecobblemon toggles and would otherwise hide.
        if (ClientVeilState.isHidden()) {
            play("/hidecobblemon");
        }
        play("logout");
    }

    @Test
    void loadingRegistersTheOptionalChannelInVersionOne() {
        assertEquals(new PayloadRegistrar("1", true), PayloadRegistrar.SERVERBOUND.get(HiddenStatePayload.TYPE).registrar());
    }

    @Test
    void commandTogglesAndAnswersWithNoConnection() {
        assertEquals("YELLOW Pokemon hidden", play("/hidecobblemon"));
        assertEquals("GREEN Pokemon visible", play("/hidecobblemon"));
    }

    @Test
    void loginAndToggleTellOnlyAServerWithTheChannel() {
        play("/hidecobblemon");
        play("login vanilla");
        // Reads as the seen count, then the client result, then the server result; the vanilla
        // login has no channel, so the server is never told and is blocked by the pikachu.
        assertEquals("0 seen, placed true false", play("place cobblemon:pikachu"));
        play("login");
        // The test expects a login with the channel to tell the server the state, so the server
        // now places too.
        assertEquals("0 seen, placed true true", play("place cobblemon:pikachu"));
        assertFalse(ServerPlacementScope.isActive());
        play("/hidecobblemon");
        // Showing again reaches the server at once, so both sides see the entity and are blocked.
        assertEquals("1 seen, placed false false", play("place cobblemon:pikachu"));
    }

    @Test
    void theServerForgetsAHiddenPlayerAtLogout() {
        play("/hidecobblemon");
        play("login");
        play("logout");
        assertEquals("0 seen, placed true false", play("place cobblemon:pikachu"));
    }

    @Test
    void hiddenMutesOnlyCobblemonSounds() {
        assertEquals("played", play("sound cobblemon:cry"));
        play("/hidecobblemon");
        assertEquals("muted", play("sound cobblemon:cry"));
        assertEquals("played", play("sound minecraft:cry"));
    }

    @Test
    void hiddenClientStillSeesAndIsBlockedByAZombie() {
        play("/hidecobblemon");
        assertEquals("1 seen, placed false false", play("place cobblemon:pikachu minecraft:zombie"));
    }

    @Test
    void nullAndUnregisteredTypesAreNotCobblemon() {
        assertFalse(SyraNix.isCobblemonEntity(null));
        assertFalse(SyraNix.isCobblemonEntity(new Entity(new EntityType<>(), null)));
    }
}

// Stand-in for the Minecraft client: it runs the game, loads a mod as NeoForge does and plays typed lines.
package net.minecraft.client;

import java.io.*;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static final ServerPlayer PLAYER = new ServerPlayer();
    private static final AABB BOX = new AABB(new BlockPos(0, 64, 0));
    public ClientPacketListener connection;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Returns the field that play sets at login and clears at logout; Minecraft's derives it from
     * the local player and gives null without one.
     */
    public ClientPacketListener getConnection() { return connection; }

    public static void main(String[] args) throws Exception {
        load(args[0]);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> System.out.println(play(line)));
    }

    public static void load(String modClass) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        Class.forName(modClass).getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(COMMANDS));
    }

    /**
     * Runs one typed line, which the real client has no way to do. "login vanilla" connects with
     * no mod channels, a bare "login" connects with every registered channel, and a line that
     * matches no case comes back unchanged.
     */
    public static String play(String line) {
        String[] words = line.split("[ :]");
        if (line.startsWith("/")) {
            StringBuilder chat = new StringBuilder();
            COMMANDS.execute(line.substring(1), new CommandSourceStack(c -> chat.append(c.colour() + " " + c.text())));
            return chat.toString();
        } else if (words[0].equals("login")) {
            INSTANCE.connection = new ClientPacketListener(PLAYER, words.length > 1 ? Map.of() : PayloadRegistrar.SERVERBOUND);
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        } else if (words[0].equals("logout")) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(PLAYER));
            INSTANCE.connection = null;
        } else if (words[0].equals("sound")) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(words[1], words[2]);
            return NeoForge.EVENT_BUS.post(new PlaySoundEvent(() -> id)).getSound() == null ? "muted" : "played";
        } else if (words[0].equals("place")) {
            Level client = new Level(true), server = new Level(false);
            for (int i = 1; i < words.length; i += 2) {
                EntityType<?> type = new EntityType<>();
                BuiltInRegistries.ENTITY_TYPE.put(type, ResourceLocation.fromNamespaceAndPath(words[i], words[i + 1]));
                client.entities.add(new Entity(type, BOX));
                server.entities.add(new Entity(type, BOX));
            }
            return client.getEntities(e -> e, BOX, e -> true).size() + " seen, placed " + place(client, new Entity(null, null)) + " " + place(server, PLAYER);
        }
        return line;
    }

    private static boolean place(Level level, Entity player) {
        return new BlockItem().place(new BlockPlaceContext(level, player, BOX.block()));
    }
}

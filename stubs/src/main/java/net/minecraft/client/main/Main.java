// Stand-in for the game: a console that loads a mod as in single player and drives it, one action a line.
package net.minecraft.client.main;

import java.lang.reflect.Method;
import java.util.*;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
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

/** Arguments: the mod's class, and the class whose isHidden(ServerPlayer) tells what the server holds. */
public final class Main {
    public static final Level CLIENT = new Level(true);
    public static final Level SERVER = new Level(false);
    public static final ServerPlayer SERVER_PLAYER = new ServerPlayer(UUID.randomUUID());
    private static final Map<String, EntityType<?>> TYPES = new HashMap<>();
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static Method serverState;

    public static void main(String[] args) throws Exception {
        start(args[0], args[1]);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            System.out.println(act(in.nextLine().trim()));
        }
    }

    /** Constructs the mod as FML does and posts the registration events. */
    public static void start(String modClass, String stateClass) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        Class.forName(modClass).getConstructor(IEventBus.class).newInstance(modBus);
        serverState = Class.forName(stateClass).getMethod("isHidden", ServerPlayer.class);
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(DISPATCHER));
    }

    public static String act(String line) throws ReflectiveOperationException {
        String[] w = line.split(" +");
        StringBuilder out = new StringBuilder();
        try {
            switch (line.startsWith("/") ? "/" : w[0]) {
                case "/" -> DISPATCHER.execute(line.substring(1), new CommandSourceStack(c -> out.append("[" + c.colour() + "] " + c.text())));
                case "login", "logout" -> {
                    boolean login = w[0].equals("login");
                    Minecraft.getInstance().connection = login ? new ClientPacketListener(SERVER_PLAYER, PayloadRegistrar.SERVERBOUND) : null;
                    NeoForge.EVENT_BUS.post(login ? new ClientPlayerNetworkEvent.LoggingIn() : new PlayerEvent.PlayerLoggedOutEvent(SERVER_PLAYER));
                    out.append("server: " + ((boolean) serverState.invoke(null, SERVER_PLAYER) ? "hidden" : "visible"));
                }
                case "spawn" -> {
                    EntityType<?> type = TYPES.computeIfAbsent(w[1], id -> new EntityType<>());
                    BuiltInRegistries.ENTITY_TYPE.put(type, ResourceLocation.parse(w[1]));
                    CLIENT.entities.add(new Entity(type, UUID.randomUUID(), new AABB(pos(w, 2))));
                    SERVER.entities.add(new Entity(type, UUID.randomUUID(), new AABB(pos(w, 2))));
                    out.append("spawned " + w[1]);
                }
                case "entities" -> out.append("client: " + typeIds(CLIENT, pos(w, 1)) + " server: " + typeIds(SERVER, pos(w, 1)));
                case "place" -> out.append("client: " + placed(CLIENT, new Entity(null, SERVER_PLAYER.getUUID(), null), w)
                        + ", server: " + placed(SERVER, SERVER_PLAYER, w));
                case "sound" -> {
                    ResourceLocation sound = ResourceLocation.parse(w[1]);
                    out.append((NeoForge.EVENT_BUS.post(new PlaySoundEvent(() -> sound)).getSound() == null ? "muted " : "played ") + sound);
                }
                default -> out.append("unknown: " + line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.append("unknown: " + line);
        }
        return out.toString();
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static List<ResourceLocation> typeIds(Level level, BlockPos pos) {
        return level.getEntities((Entity) null, new AABB(pos), e -> true).stream().map(e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())).toList();
    }

    private static String placed(Level level, Entity player, String[] w) {
        return new BlockItem().place(new BlockPlaceContext(level, player, pos(w, 1))) ? "placed" : "blocked";
    }
}

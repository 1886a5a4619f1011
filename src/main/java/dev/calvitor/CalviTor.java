/*
 * Server side of remote container access: it registers receivers for five request channels, and
 * each reads its arguments from the buffer inside the receiver before handing the work to the
 * server thread with server.execute. bind checks distance, container support and duplicates before
 * storing a Binding in RemoteChestState. open, rename and unbind look the binding up by owner and
 * id, so a player acts only on their own entries. rename and unbind always reply with a fresh
 * LIST, bind does so on success and open does so when the container is unavailable. A successful
 * open instead marks the player in RemoteAccessTracker, and a tick handler clears that mark.
 */
package dev.calvitor;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class CalviTor implements ModInitializer {
  public static final String MOD_ID = "remote_chests";

  /**
   * All channel ids share the MOD_ID namespace. The client package sends REQUEST_LIST, BIND, OPEN,
   * RENAME and UNBIND and receives LIST, so both sides must use these same ids.
   */
  public static final class_2960 REQUEST_LIST = id("request_list");
  public static final class_2960 LIST = id("list");
  public static final class_2960 BIND = id("bind");
  public static final class_2960 OPEN = id("open");
  public static final class_2960 RENAME = id("rename");
  public static final class_2960 UNBIND = id("unbind");

  private static class_2960 id(String path) {
    return new class_2960(MOD_ID, path);
  }

  @Override
  public void onInitialize() {
    ServerPlayNetworking.registerGlobalReceiver(REQUEST_LIST, (server, player, handler, buf, sender) ->
        server.execute(() -> sendList(player)));

    ServerPlayNetworking.registerGlobalReceiver(BIND, (server, player, handler, buf, sender) -> {
      // Fields are read in the order Packets.bind writes them: position, then label. The 40 passed
      // to method_10800 matches the 40-character cap in cleanLabel and LabelScreen.
      class_2338 pos = buf.method_10811();
      String label = buf.method_10800(40);
      server.execute(() -> bind(player, pos, label));
    });

    ServerPlayNetworking.registerGlobalReceiver(OPEN, (server, player, handler, buf, sender) -> {
      UUID id = buf.method_10790();
      server.execute(() -> open(player, id));
    });

    ServerPlayNetworking.registerGlobalReceiver(RENAME, (server, player, handler, buf, sender) -> {
      UUID id = buf.method_10790();
      String label = buf.method_10800(40);
      server.execute(() -> rename(player, id, label));
    });

    ServerPlayNetworking.registerGlobalReceiver(UNBIND, (server, player, handler, buf, sender) -> {
      UUID id = buf.method_10790();
      server.execute(() -> unbind(player, id));
    });

    // Remote access ends once the player is back on their own inventory handler.
    ServerTickEvents.END_SERVER_TICK.register(server ->
        server.method_3760().method_14571().forEach(player -> {
          // The handlers are compared by reference. The check runs at every tick end for every
          // player returned by method_14571, so a mark set by open is dropped on the first tick
          // after the opened handler is replaced.
          if (player.field_7512 == player.field_7498) {
            RemoteAccessTracker.end(player);
          }
        }));
  }

  /**
   * Strips surrounding whitespace, falls back to "Container" when nothing is left, and cuts the
   * result to at most 40 characters. For example, "  Ore  " becomes "Ore", and an all-space label
   * becomes "Container".
   */
  private static String cleanLabel(String raw) {
    String label = raw.strip();
    return label.isEmpty() ? "Container" : label.substring(0, Math.min(40, label.length()));
  }

  /**
   * A position counts only when its block entity is a class_1263 and the block state returns a
   * non-null value from method_26196. open relies on that second test because it uses the same
   * call's result as the screen factory.
   */
  private static boolean supported(class_3218 world, class_2338 pos) {
    class_2586 be = world.method_8321(pos);
    return be instanceof class_1263 && world.method_8320(pos).method_26196(world, pos) != null;
  }

  private static void bind(class_3222 player, class_2338 pos, String rawLabel) {
    // Distance is tested first, with 8.0 as the limit, so requests that are too far never reach
    // the block lookup in supported.
    if (!player.method_24515().method_19771(pos, 8.0)) {
      player.method_7353(class_2561.method_43470("That container is too far away to bind."), false);
      return;
    }
    if (!supported(player.method_51469(), pos)) {
      player.method_7353(class_2561.method_43470("Look at a storage container, furnace, smoker, or similar inventory block."), false);
      return;
    }

    RemoteChestState state = RemoteChestState.get(player.method_5682());
    class_2960 dimension = player.method_37908().method_27983().method_29177();
    // Duplicates are judged per player by dimension plus position. Two players can bind the same
    // container, and one player can bind the same coordinates in different dimensions.
    if (state.forPlayer(player.method_5667()).stream()
        .anyMatch(b -> b.dimension().equals(dimension) && b.pos().equals(pos))) {
      player.method_7353(class_2561.method_43470("That container is already bound."), false);
      return;
    }

    // Each binding gets a fresh random id, which the client later sends back to open, rename or
    // unbind it.
    state.add(new Binding(UUID.randomUUID(), player.method_5667(), dimension, pos.method_10062(), cleanLabel(rawLabel)));
    player.method_7353(class_2561.method_43470("Container bound."), false);
    sendList(player);
  }

  /**
   * Builds a key in registry field_41223 from the dimension id and asks the server for that world;
   * available treats a null result as unavailable.
   */
  private static class_3218 world(class_3222 player, class_2960 id) {
    return player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, id));
  }

  /**
   * The null check must come first because the later calls use the world; method_22340 is tested
   * before supported.
   */
  private static boolean available(class_3218 world, class_2338 pos) {
    return world != null && world.method_22340(pos) && supported(world, pos);
  }

  /**
   * An id that is unknown or owned by someone else returns silently, with no message and no list
   * update.
   */
  private static void open(class_3222 player, UUID id) {
    Binding binding = RemoteChestState.get(player.method_5682()).find(player.method_5667(), id);
    if (binding == null) {
      return;
    }
    class_3218 world = world(player, binding.dimension());
    if (!available(world, binding.pos())) {
      player.method_7353(class_2561.method_43470("Container is missing or its chunk is not loaded."), false);
      sendList(player);
      return;
    }
    // The factory comes from the same method_26196 call that supported tested. begin is called
    // before method_17355 opens the screen, and the tick handler later ends the mark.
    class_3908 factory = world.method_8320(binding.pos()).method_26196(world, binding.pos());
    RemoteAccessTracker.begin(player);
    player.method_17355(factory);
  }

  /**
   * A missing or foreign binding changes nothing, but the list is still sent so the client screen
   * is rebuilt.
   */
  private static void rename(class_3222 player, UUID id, String label) {
    RemoteChestState state = RemoteChestState.get(player.method_5682());
    Binding binding = state.find(player.method_5667(), id);
    if (binding != null) {
      state.rename(binding, cleanLabel(label));
    }
    sendList(player);
  }

  /**
   * As in rename, an unmatched id changes nothing, yet the player still receives a fresh list.
   */
  private static void unbind(class_3222 player, UUID id) {
    RemoteChestState state = RemoteChestState.get(player.method_5682());
    Binding binding = state.find(player.method_5667(), id);
    if (binding != null) {
      state.remove(binding);
    }
    sendList(player);
  }

  /**
   * Layout is count, then per entry id, label, dimension, pos and an availability flag.
   * CalviTorClient must read it in the same order.
   */
  public static void sendList(class_3222 player) {
    List<Binding> list = RemoteChestState.get(player.method_5682()).forPlayer(player.method_5667());
    class_2540 out = PacketByteBufs.create();
    out.method_10804(list.size());
    for (Binding b : list) {
      out.method_10797(b.id());
      out.method_10814(b.label());
      out.method_10814(b.dimension().toString());
      out.method_10807(b.pos());
      // Availability is computed per entry at send time and is never stored in the binding; the
      // client uses it to enable or disable the open button.
      out.writeBoolean(available(world(player, b.dimension()), b.pos()));
    }
    ServerPlayNetworking.send(player, LIST, out);
  }
}

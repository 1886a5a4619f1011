/*
 * Runs the mod without a game window: the constructor runs the mod's entrypoints from
 * fabric.mod.json once per process, builds a server on a world folder and joins a player. main
 * then feeds it one text command per input line. Each command edits the world, moves the player,
 * presses a key binding or acts on the open screen, and tick then delivers queued packets and runs
 * tasks and end-of-tick listeners until nothing is pending. The output echoes the command, then
 * new chat lines and either the screen's rows, the open container's title or "no screen".
 */
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7924;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

// The example host plays the game's part for the mod, over the stand-ins in stubs/.
public final class Host {
  /**
   * Static, so it outlives each Host: a second Host in the same process, as each test makes, keeps
   * whatever the first run of the entrypoints registered and does not run them again.
   */
  private static boolean modLoaded;
  final File folder;
  final class_310 client = new class_310();
  MinecraftServer server;
  class_3222 player;
  private String name;

  Host(File folder) throws ReflectiveOperationException {
    // Fabric initialises a mod once a process.
    if (!modLoaded) {
      modLoaded = true;
      // Only the entrypoints object is read, and its main and client arrays must both be present.
      JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
          Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
          .getAsJsonObject().getAsJsonObject("entrypoints");
      // Every main entrypoint runs before any client one; each class needs a public no-argument
      // constructor, or the reflective error escapes the constructor.
      for (JsonElement main : entrypoints.getAsJsonArray("main")) {
        ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
      }
      for (JsonElement client : entrypoints.getAsJsonArray("client")) {
        ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
      }
    }
    this.folder = folder;
    // The server must exist before join, which looks the player up in this server's list.
    server = new MinecraftServer(folder);
    join("Player");
  }

  public static void main(String[] args) throws Exception {
    Host host = new Host(new File(args.length > 0 ? args[0] : "run/world"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    // Reads until end of input; save runs only after that, so state reaches disk at the end or on
    // a restart command.
    for (String line; (line = in.readLine()) != null; ) {
      System.out.print(host.command(line));
    }
    host.save();
  }

  /** Carries out the command, ticks, and returns what the player sees. */
  String command(String line) {
    StringBuilder out = new StringBuilder("> ").append(line).append('\n');
    // Splits at the first space only, after stripping: "type My Chest" gives command "type" and
    // rest "My Chest"; an empty line gives the command "", which run rejects.
    String[] words = line.strip().split(" ", 2);
    try {
      run(words[0], words.length > 1 ? words[1] : "");
    } catch (NoSuchElementException | IndexOutOfBoundsException | NumberFormatException e) {
      // A rejected command returns before tick, so ticking and the chat drain wait for the next
      // successful command.
      return out.append("cannot ").append(line).append('\n').toString();
    }
    // Ticking first lets packet replies and queued tasks caused by this command show in its own
    // output.
    tick();
    player.chat.forEach(chat -> out.append("chat: ").append(chat).append('\n'));
    player.chat.clear();
    // An open screen hides the container line; the container title shows only once no screen is
    // set.
    if (client.field_1755 != null) {
      class_332 context = new class_332();
      client.field_1755.method_25394(context, 0, 0, 0);
      context.rows.values().forEach(row -> out.append("  | ").append(row).append('\n'));
    } else if (player.field_7512 != player.field_7498) {
      out.append("container open: ").append(player.field_7512.factory.method_5476().getString()).append('\n');
    } else {
      out.append("no screen\n");
    }
    return out.toString();
  }

  /** An unknown command, a bad argument or a missing target throws. */
  private void run(String command, String rest) {
    // At most four parts, so a container name may hold spaces: "0 64 2 Big Chest" gives 0, 64, 2
    // and "Big Chest".
    String[] args = rest.split(" ", 4);
    switch (command) {
      // Replaces whatever was at that position; without a fourth part args[3] throws and the
      // command is rejected.
      case "place" -> player.world.blocks.put(pos(args), new Container(args[3]));
      case "break" -> player.world.blocks.remove(pos(args));
      case "move" -> player.pos = pos(args);
      case "dim" -> {
        // A bare path such as the_nether gets the minecraft namespace from class_2960; found turns
        // a missing world into a rejection.
        player.world = found(server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(rest))));
        client.field_1687 = new class_638(player.method_51469());
      }
      case "look" -> client.field_1765 = rest.isEmpty() ? null : new class_3965(pos(args));
      // Matches the binding whose code, as a character, equals the argument: "key B" finds code
      // 66. Each use adds one press for method_1436 to consume later; no match is rejected.
      case "key" -> KeyBindingHelper.BINDINGS.stream()
          .filter(key -> rest.equals(String.valueOf((char) key.code))).findFirst().orElseThrow().presses++;
      // Only a text field takes the focus on the mod's screens.
      case "type" -> ((class_342) found(found(client.field_1755).method_25399())).method_1852(rest);
      // The first button whose label matches exactly is clicked, so with a label repeated on every
      // row the top row wins.
      case "click" -> found(client.field_1755).method_25396().stream()
          .filter(child -> child instanceof class_4185 button && button.method_25369().getString().equals(rest))
          .map(class_4185.class::cast).findFirst().orElseThrow().method_25306();
      // 256 and 257 are the GLFW key codes for Escape and Enter.
      case "enter", "esc" -> found(client.field_1755).method_25404(command.equals("esc") ? 256 : 257, 0, 0);
      case "close" -> player.method_7346();
      case "login" -> join(found(rest.isEmpty() ? null : rest));
      case "restart" -> {
        // The stand-ins write no chunks, so the blocks are kept in memory; the player comes back at spawn.
        save();
        // Saved just above, so the new server reloads persistent state from the files the old one
        // wrote.
        MinecraftServer old = server;
        server = new MinecraftServer(folder);
        // Blocks are copied by dimension key; unloadedChunks is not carried over, so every chunk
        // counts as loaded again.
        old.worlds.forEach((key, world) -> server.method_3847(key).blocks.putAll(world.blocks));
        join(name);
      }
      default -> throw new NoSuchElementException();
    }
  }

  private static <T> T found(T value) {
    // Turns null into NoSuchElementException, which command reports as a rejected command.
    return Optional.ofNullable(value).orElseThrow();
  }

  private static class_2338 pos(String[] args) {
    // Fewer than three parts throws IndexOutOfBoundsException and a non-integer throws
    // NumberFormatException; both reject the command.
    return new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
  }

  /** The client plays as the named player, new ones at 0 64 0 in the overworld. */
  private void join(String name) {
    this.name = name;
    // A name-based UUID, so the same name always gives the same id and logging back in finds the
    // earlier player object.
    UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    player = server.method_3760().method_14571().stream()
        .filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    if (player == null) {
      player = new class_3222(server.method_30002(), uuid);
      server.method_3760().method_14571().add(player);
    }
    client.field_1687 = new class_638(player.method_51469());
    client.field_1724 = new class_746(client.field_1687, uuid);
    client.method_1507(null);
    // The loopback endpoints: ClientPlayNetworking.send uses this player as sender, and
    // ServerPlayNetworking.send delivers only to it.
    ClientPlayNetworking.client = client;
    ClientPlayNetworking.player = player;
  }

  void save() {
    // Each world's state manager writes only states marked dirty.
    server.worlds.values().forEach(world -> world.method_17983().method_125());
  }

  /** Ticks until no packet or task is pending. */
  void tick() {
    // At least one pass runs, so end-of-tick listeners fire on every command. A pass that queues
    // more work, such as a reply packet from the server, causes another pass.
    do {
      runAll(ServerPlayNetworking.PENDING);
      runAll(server.tasks);
      ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
      runAll(client.tasks);
      ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    } while (!ServerPlayNetworking.PENDING.isEmpty() || !server.tasks.isEmpty() || !client.tasks.isEmpty());
  }

  private static void runAll(Queue<Runnable> tasks) {
    // Polls until empty, so tasks queued by a running task run in the same call.
    for (Runnable task; (task = tasks.poll()) != null; ) {
      task.run();
    }
  }

  /** A container whose screen is titled with its name. */
  static final class Container extends class_2586 implements class_1263, class_3908 {
    private final String name;

    Container(String name) {
      this.name = name;
    }

    /**
     * Host prints this for an open container: after "place 0 64 2 C0" it shows "container open:
     * C0".
     */
    @Override public class_2561 method_5476() {
      return class_2561.method_43470(name);
    }
  }
}

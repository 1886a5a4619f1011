/*
 * Exercises the mod end to end through Host transcripts: each test gets a fresh Host on its own
 * temporary folder, issues commands as a player would and asserts on the printed chat lines,
 * screen rows and open container. Helpers bind a container by placing it, looking at it, pressing
 * B, typing a label and pressing Enter, read bindings straight from the server's state, and send
 * raw packets on the mod's channels to act as a client that skips the screen. The mixin handler is
 * called reflectively.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calvitor.Binding;
import dev.calvitor.CalviTor;
import dev.calvitor.RemoteAccessTracker;
import dev.calvitor.RemoteChestState;
import dev.calvitor.mixin.InventoryMixin;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

class HostTest {
  /**
   * A new folder per test, so restart reads only what this test saved.
   */
  @TempDir File folder;
  Host host;

  @BeforeEach void start() throws Exception {
    host = new Host(folder);
  }

  /** Runs the commands and returns what the last one printed. */
  private String run(String... commands) {
    // Outputs of earlier commands are discarded.
    String out = "";
    for (String command : commands) {
      out = host.command(command);
    }
    return out;
  }

  private String bind(int x, String label) {
    // The player stands at 0 64 0, so x 64 2 lies sqrt(x*x + 4) blocks away; x = 0 gives 2.
    return run("place " + x + " 64 2 C" + x, "look " + x + " 64 2", "key B", "type " + label, "enter");
  }

  private List<Binding> bindings() {
    return RemoteChestState.get(host.server).forPlayer(host.player.method_5667());
  }

  private void send(class_2960 channel, UUID id, String label) {
    class_2540 buf = PacketByteBufs.create().method_10797(id);
    // The payload is the binding id and, when given, a label; tick delivers it at once.
    ClientPlayNetworking.send(channel, label == null ? buf : buf.method_10814(label));
    host.tick();
  }

  @Test void bindShowsTheLabel() {
    String out = bind(0, "Ores");
    assertTrue(out.contains("chat: Container bound.\n") && out.contains("[Ores]"), out);
  }

  @Test void listPagesInBindOrder() {
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < 8; i++) {
      bind(i, "L" + i);
      // Eight bindings: rows for L0 to L6 fill the first page, so L7 lands alone on the second.
      rows.append(i == 7 ? "" : "  | [L" + i + "]  [Rename]  [×]\n");
    }
    String footer = "  | Gray entries are missing or in an unloaded chunk\n";
    // The first page ends with the footer and only a next button; the second shows L7 and only a
    // back button.
    assertTrue(run("key R").endsWith(rows + footer + "  | [>]\n"));
    assertTrue(run("click >").endsWith("| [L7]  [Rename]  [×]\n" + footer + "  | [<]\n"));
  }

  @Test void opensFromAfar() {
    bind(0, "Ores");
    // 500 64 500 is far beyond bind distance, yet the container opens.
    assertTrue(run("move 500 64 500", "key R", "click Ores").endsWith("container open: C0\n"));
    assertTrue(RemoteAccessTracker.isActive(host.player.method_5667()));
    run("close");
    // Closing the container ends remote access.
    assertFalse(RemoteAccessTracker.isActive(host.player.method_5667()));
  }

  @Test void renamesAndCancels() {
    bind(0, "Ores");
    assertTrue(run("key R", "click Rename", "type Logs", "click Save").contains("[Logs]"));
    // Cancel leaves the saved label as it was.
    assertTrue(run("click Rename", "type Junk", "click Cancel", "key R").contains("[Logs]"));
  }

  @Test void unbinds() {
    bind(0, "Ores");
    bind(1, "Logs");
    // × on the first row removes Ores, the earlier binding; esc closes and key R reopens the list.
    String out = run("click ×", "esc", "key R");
    assertTrue(out.contains("[Logs]") && !out.contains("[Ores]"), out);
  }

  @Test void survivesRestart() {
    bind(0, "Ores");
    run("dim minecraft:the_nether");
    bind(1, "Hot");
    List<Binding> before = bindings();
    run("restart");
    // Two bindings, one per dimension, both equal after restart.
    assertEquals(2, before.size());
    assertEquals(before, bindings());
  }

  @Test void bindRules() {
    // At 0 64 8 the container is 8 blocks away and binding is refused.
    run("place 0 64 8 Far", "look 0 64 8", "key B");
    assertTrue(run("enter").contains("chat: That container is too far away to bind.\n"));
    // Breaking the block between B and Enter makes the bind fail.
    run("place 0 64 2 C0", "look 0 64 2", "key B", "break 0 64 2");
    assertTrue(run("enter").contains("chat: Look at a storage container"));
    // Padded with spaces; the final check finds it as [Ores], so labels are stripped.
    bind(1, "  Ores ");
    assertTrue(bind(1, "Again").contains("chat: That container is already bound.\n"));
    // A second player can bind the container the first already bound; an empty label shows as
    // [Container] and a 50-character label is cut to 40.
    run("login Alex");
    bind(1, "");
    String out = bind(2, "x".repeat(50));
    assertTrue(out.contains("[Container]") && out.contains("[" + "x".repeat(40) + "]"), out);
    assertTrue(run("login Player", "key R").contains("[Ores]"));
  }

  @Test void otherPlayersCannotReachABinding() {
    bind(0, "Ores");
    // The second player sends the first player's binding id on all three channels; no container
    // opens and the label stays.
    UUID id = bindings().get(0).id();
    assertTrue(run("login Alex", "key R").contains("No containers bound."));
    send(CalviTor.OPEN, id, null);
    send(CalviTor.RENAME, id, "Mine");
    send(CalviTor.UNBIND, id, null);
    assertEquals(host.player.field_7498, host.player.field_7512);
    assertTrue(run("login Player", "key R").contains("[Ores]"));
  }

  @Test void unavailableEntries() {
    bind(0, "Ores");
    bind(-1, "Logs");
    run("key R");
    // Ores is in chunk 0 0, Logs in the next one west.
    host.player.world.unloadedChunks.add(0L);
    String out = run("break -1 64 2", "click Logs");
    assertTrue(out.contains("chat: Container is missing or its chunk is not loaded.\n")
        && out.contains("[Ores] (grey)") && out.contains("[Logs] (grey)"), out);
    run("esc");
    // An unknown id gets no chat reply and opens no screen.
    send(CalviTor.OPEN, UUID.randomUUID(), null);
    assertTrue(host.player.chat.isEmpty());
    assertTrue(host.client.field_1755 == null);
  }

  @Test void opensAnotherDimension() {
    run("dim minecraft:the_nether");
    bind(0, "Hot");
    // Bound in the nether, opened while standing in the overworld.
    assertTrue(run("dim minecraft:overworld", "key R", "click Hot").endsWith("container open: C0\n"));
  }

  @Test void mixinPassesTheRangeCheckOnlyWhileRemote() throws Exception {
    // The handler is private static, so it is looked up and made accessible; the block entity
    // argument is passed as null.
    Method handler = InventoryMixin.class.getDeclaredMethod("remote_chests$allowRemote",
        class_2586.class, class_1657.class, int.class, CallbackInfoReturnable.class);
    handler.setAccessible(true);
    CallbackInfoReturnable<Boolean> remote = new CallbackInfoReturnable<>("method_49106", true);
    CallbackInfoReturnable<Boolean> other = new CallbackInfoReturnable<>("method_49106", true);
    CallbackInfoReturnable<Boolean> ended = new CallbackInfoReturnable<>("method_49106", true);
    RemoteAccessTracker.begin(host.player);
    handler.invoke(null, null, host.player, 8, remote);
    // A player that never began remote access leaves its callback uncancelled.
    handler.invoke(null, null, new class_3222(host.player.method_51469(), UUID.randomUUID()), 8, other);
    RemoteAccessTracker.end(host.player);
    handler.invoke(null, null, host.player, 8, ended);
    // Only the active player's call sets true; after end the same player passes through untouched.
    assertTrue(remote.getReturnValue());
    assertFalse(other.isCancelled() || ended.isCancelled());
  }
}

/*
 * Client entry point: it registers two key bindings, polls them at the end of each client tick,
 * and receives the server's LIST packet. The menu key only asks the server for a list. The screen
 * appears when the reply arrives, is decoded in the order sendList writes it, and is shown as a
 * new RemoteListScreen. The bind key checks the targeted block locally, then opens a LabelScreen
 * whose save sends the bind request.
 */
package dev.calvitor.client;

import dev.calvitor.CalviTor;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1263;
import net.minecraft.class_2586;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class CalviTorClient implements ClientModInitializer {
  private static class_304 menuKey;
  private static class_304 bindKey;

  @Override public void onInitializeClient() {
    // Default keys: R opens the menu, B binds the targeted container.
    menuKey = KeyBindingHelper.registerKeyBinding(new class_304(
        "key.remote_chests.menu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "category.remote_chests"));
    bindKey = KeyBindingHelper.registerKeyBinding(new class_304(
        "key.remote_chests.bind", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, "category.remote_chests"));

    ClientTickEvents.END_CLIENT_TICK.register(client -> {
      // The loop repeats while method_1436 returns true. A press made while there is no player is
      // still consumed without sending anything.
      while (menuKey.method_1436()) {
        if (client.field_1724 != null) {
          ClientPlayNetworking.send(CalviTor.REQUEST_LIST, PacketByteBufs.empty());
        }
      }
      while (bindKey.method_1436()) {
        if (client.field_1724 == null || client.field_1687 == null) {
          continue;
        }
        // Only a block hit qualifies. The local test mirrors CalviTor.supported, but the server
        // repeats it along with its distance and duplicate checks, so here it only keeps the label
        // screen from opening for other blocks.
        if (!(client.field_1765 instanceof class_3965 hit)) {
          continue;
        }
        class_2586 be = client.field_1687.method_8321(hit.method_17777());
        if (be instanceof class_1263 && client.field_1687.method_8320(hit.method_17777())
            .method_26196(client.field_1687, hit.method_17777()) != null) {
          // The parent is null, so finish and method_25419 both call method_1507 with null.
          client.method_1507(new LabelScreen("Bind container", "Container",
              label -> Packets.bind(hit.method_17777(), label), null));
        }
      }
    });

    ClientPlayNetworking.registerGlobalReceiver(CalviTor.LIST, (client, handler, buf, sender) -> {
      // Strings are read with limits of 40 for the label and 128 for the dimension. Each reply
      // replaces the current screen on the client thread through client.execute.
      int count = buf.method_10816();
      List<ClientBinding> entries = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        entries.add(new ClientBinding(buf.method_10790(), buf.method_10800(40), buf.method_10800(128),
            buf.method_10811(), buf.readBoolean()));
      }
      client.execute(() -> client.method_1507(new RemoteListScreen(entries)));
    });
  }
}

// Stand-in for Fabric API's ServerPlayNetworking; it queues packets on the host's loopback connection.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
  public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
  // Both ways; the host delivers them when it ticks, as a real connection is never synchronous.
  public static final Queue<Runnable> PENDING = new ArrayDeque<>();

  public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
    return RECEIVERS.putIfAbsent(channel, handler) == null;
  }

  public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
    // Only the player that the client plays as is connected.
    if (player == ClientPlayNetworking.player) {
      PENDING.add(() -> ClientPlayNetworking.RECEIVERS.get(channel).receive(ClientPlayNetworking.client, null, buf, null));
    }
  }

  public interface PlayChannelHandler {
    void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender sender);
  }
}

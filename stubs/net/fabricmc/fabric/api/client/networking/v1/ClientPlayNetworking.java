// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
  public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
  // The loopback connection, set by the host.
  public static class_310 client;
  public static class_3222 player;

  public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
    return RECEIVERS.putIfAbsent(channel, handler) == null;
  }

  public static void send(class_2960 channel, class_2540 buf) {
    class_3222 from = player;
    // Delivered only when the host ticks, with null network handler and sender; Fabric passes the
    // player's connection handler and a sender.
    ServerPlayNetworking.PENDING.add(() ->
        ServerPlayNetworking.RECEIVERS.get(channel).receive(from.method_5682(), from, null, buf, null));
  }

  public interface PlayChannelHandler {
    void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender sender);
  }
}

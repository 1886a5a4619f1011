/*
 * Builds and sends the four client-to-server requests. Each buffer's field order must match the
 * order in which the matching receiver in CalviTor.onInitialize reads it: position then label for
 * BIND, the id alone for OPEN and UNBIND, and id then label for RENAME.
 */
package dev.calvitor.client;

import dev.calvitor.CalviTor;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

@Environment(EnvType.CLIENT)
final class Packets {
  private Packets() {}

  static void bind(class_2338 pos, String label) {
    class_2540 b = PacketByteBufs.create();
    b.method_10807(pos);
    // The label goes out as typed; the server passes it through cleanLabel.
    b.method_10814(label);
    ClientPlayNetworking.send(CalviTor.BIND, b);
  }

  static void open(UUID id) {
    class_2540 b = PacketByteBufs.create();
    b.method_10797(id);
    ClientPlayNetworking.send(CalviTor.OPEN, b);
  }

  static void rename(UUID id, String label) {
    class_2540 b = PacketByteBufs.create();
    b.method_10797(id);
    b.method_10814(label);
    ClientPlayNetworking.send(CalviTor.RENAME, b);
  }

  static void unbind(UUID id) {
    class_2540 b = PacketByteBufs.create();
    b.method_10797(id);
    ClientPlayNetworking.send(CalviTor.UNBIND, b);
  }
}

/*
 * Holds the ids of players with a remotely opened container: CalviTor.open calls begin, its tick
 * handler calls end, and isActive reads the shared static set.
 */
package dev.calvitor;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;

public final class RemoteAccessTracker {
  private static final Set<UUID> ACTIVE = new HashSet<>();

  private RemoteAccessTracker() {}

  public static void begin(class_3222 player) {
    ACTIVE.add(player.method_5667());
  }

  public static boolean isActive(UUID player) {
    return ACTIVE.contains(player);
  }

  public static void end(class_3222 player) {
    ACTIVE.remove(player.method_5667());
  }
}

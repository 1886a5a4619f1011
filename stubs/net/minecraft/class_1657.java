// Stand-in for PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1657 {
  private final UUID uuid;
  public class_1937 world;
  public class_2338 pos = new class_2338(0, 64, 0);
  public final class_1723 field_7498 = new class_1723();
  public class_1703 field_7512 = field_7498;
  public final List<String> chat = new ArrayList<>();
  private int syncId;

  protected class_1657(class_1937 world, UUID uuid) {
    this.world = world;
    this.uuid = uuid;
  }

  /**
   * Always present; the game returns empty for a null factory.
   */
  public OptionalInt method_17355(class_3908 factory) {
    field_7512 = new class_1703(factory);
    return OptionalInt.of(++syncId);
  }

  public void method_7346() {
    field_7512 = field_7498;
  }

  /**
   * overlay is ignored, so every message goes to chat.
   */
  public void method_7353(class_2561 message, boolean overlay) {
    chat.add(message.getString());
  }

  public UUID method_5667() {
    return uuid;
  }

  public class_2338 method_24515() {
    return pos;
  }

  public class_1937 method_37908() {
    return world;
  }

  public MinecraftServer method_5682() {
    return world instanceof class_3218 w ? w.server : null;
  }
}

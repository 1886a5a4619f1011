/*
 * Immutable record of one bound container: its own id, the owning player's id, a dimension, a
 * position and a label. toNbt writes five keys and fromNbt reads the same five back, so a saved
 * entry round-trips.
 */
package dev.calvitor;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public record Binding(UUID id, UUID owner, class_2960 dimension, class_2338 pos, String label) {
  public class_2487 toNbt() {
    class_2487 nbt = new class_2487();
    nbt.method_25927("Id", id);
    nbt.method_25927("Owner", owner);
    // The dimension is stored as its string form and rebuilt with the one-argument constructor on
    // load.
    nbt.method_10582("Dimension", dimension.toString());
    nbt.method_10544("Pos", pos.method_10063());
    nbt.method_10582("Label", label);
    return nbt;
  }

  public static Binding fromNbt(class_2487 nbt) {
    return new Binding(
        nbt.method_25926("Id"),
        nbt.method_25926("Owner"),
        new class_2960(nbt.method_10558("Dimension")),
        class_2338.method_10092(nbt.method_10537("Pos")),
        nbt.method_10558("Label"));
  }
}

/*
 * Keeps every player's bindings in one list saved in the server's persistent state under
 * "remote_chests". get loads it through fromNbt or creates an empty one, and method_75 writes it
 * back as a "Bindings" list of Binding.toNbt entries. Queries filter by owner. Each successful
 * change to the list is followed by a call to method_80.
 */
package dev.calvitor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.server.MinecraftServer;

public final class RemoteChestState extends class_18 {
  private final List<Binding> bindings = new ArrayList<>();

  /**
   * The state is always fetched through the world from method_30002, whatever dimension the player
   * is in, so bindings for every dimension share one list.
   */
  public static RemoteChestState get(MinecraftServer server) {
    return server.method_30002().method_17983().method_17924(
        RemoteChestState::fromNbt, RemoteChestState::new, "remote_chests");
  }

  public List<Binding> forPlayer(UUID player) {
    return bindings.stream().filter(b -> b.owner().equals(player)).toList();
  }

  public Binding find(UUID player, UUID id) {
    return bindings.stream()
        .filter(b -> b.owner().equals(player) && b.id().equals(id))
        .findFirst()
        .orElse(null);
  }

  public void add(Binding binding) {
    bindings.add(binding);
    method_80();
  }

  public void remove(Binding binding) {
    bindings.remove(binding);
    method_80();
  }

  /**
   * Records are immutable, so renaming swaps in a new Binding at the same index. indexOf uses
   * record equality on all five fields, so the caller must pass the instance it just got from
   * find; a copy with an older label is not found, and nothing changes.
   */
  public void rename(Binding old, String label) {
    int index = bindings.indexOf(old);
    if (index >= 0) {
      bindings.set(index, new Binding(old.id(), old.owner(), old.dimension(), old.pos(), label));
      method_80();
    }
  }

  public static RemoteChestState fromNbt(class_2487 nbt) {
    RemoteChestState state = new RemoteChestState();
    class_2499 list = nbt.method_10554("Bindings", class_2520.field_33260);
    // Entries are restored in saved order, so forPlayer returns them in the order they were bound.
    for (int i = 0; i < list.size(); i++) {
      state.bindings.add(Binding.fromNbt(list.method_10602(i)));
    }
    return state;
  }

  @Override
  public class_2487 method_75(class_2487 nbt) {
    class_2499 list = new class_2499();
    bindings.forEach(binding -> list.add(binding.toNbt()));
    nbt.method_10566("Bindings", list);
    return nbt;
  }
}

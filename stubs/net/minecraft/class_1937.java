// Stand-in for World.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class class_1937 {
  private final class_5321<class_1937> key;
  public final Map<class_2338, class_2586> blocks;
  // Chunk x in the low half, z in the high half.
  public final Set<Long> unloadedChunks;

  protected class_1937(class_5321<class_1937> key, class_1937 same) {
    this.key = key;
    blocks = same == null ? new HashMap<>() : same.blocks;
    unloadedChunks = same == null ? new HashSet<>() : same.unloadedChunks;
  }

  public class_2586 method_8321(class_2338 pos) {
    return blocks.get(pos);
  }

  public class_2680 method_8320(class_2338 pos) {
    // The same empty state for every position; the game returns the block actually there.
    return new class_2680();
  }

  public class_5321<class_1937> method_27983() {
    return key;
  }

  public boolean method_22340(class_2338 pos) {
    return !unloadedChunks.contains((pos.x >> 4 & 0xFFFFFFFFL) | (long) (pos.z >> 4) << 32);
  }
}

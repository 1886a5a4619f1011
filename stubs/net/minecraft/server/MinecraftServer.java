// Stand-in for MinecraftServer.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
  public final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
  public final Queue<Runnable> tasks = new ArrayDeque<>();
  private final class_3324 players = new class_3324();

  public MinecraftServer(File folder) {
    for (String id : new String[] {"overworld", "the_nether", "the_end"}) {
      class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, new class_2960(id));
      worlds.put(key, new class_3218(this, key, new File(folder, id)));
    }
  }

  public class_3218 method_30002() {
    return worlds.values().iterator().next();
  }

  public class_3218 method_3847(class_5321<class_1937> key) {
    return worlds.get(key);
  }

  public class_3324 method_3760() {
    return players;
  }

  /**
   * Only queues the task for the host to run; Minecraft's server runs it on its own thread.
   */
  public void execute(Runnable task) {
    tasks.add(task);
  }
}

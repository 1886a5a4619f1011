// Stand-in for ServerWorld.
package net.minecraft;

import java.io.File;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
  public final MinecraftServer server;
  private final class_26 states;

  public class_3218(MinecraftServer server, class_5321<class_1937> key, File folder) {
    super(key, null);
    this.server = server;
    states = new class_26(new File(folder, "data"));
  }

  public class_26 method_17983() {
    return states;
  }
}

// Stand-in for MinecraftClient.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
  public class_746 field_1724;
  public class_638 field_1687;
  public class_239 field_1765;
  public class_437 field_1755;
  public final Queue<Runnable> tasks = new ArrayDeque<>();

  public void method_1507(class_437 screen) {
    field_1755 = screen;
    if (screen != null) {
      screen.method_25423(this, 400, 260);
    }
  }

  public void execute(Runnable task) {
    // Always queued here; the game runs it inline on its own thread.
    tasks.add(task);
  }
}

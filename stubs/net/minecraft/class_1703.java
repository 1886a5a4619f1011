// Stand-in for ScreenHandler; it keeps its factory so the host can tell which container is open.
package net.minecraft;

public class class_1703 {
  public final class_3908 factory;

  public class_1703(class_3908 factory) {
    this.factory = factory;
  }
}

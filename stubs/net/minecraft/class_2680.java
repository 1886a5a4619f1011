// Stand-in for BlockState.
package net.minecraft;

public class class_2680 {
  public class_3908 method_26196(class_1937 world, class_2338 pos) {
    return world.method_8321(pos) instanceof class_3908 factory ? factory : null;
  }
}

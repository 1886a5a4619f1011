// Stand-in for PlayerScreenHandler.
package net.minecraft;

public class class_1723 extends class_1703 {
  public class_1723() {
    super(null);
  }
}

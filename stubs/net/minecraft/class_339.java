// Stand-in for ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
  public boolean field_22763 = true;
  protected final int y;
  private final class_2561 message;

  protected class_339(int y, class_2561 message) {
    this.y = y;
    this.message = message;
  }

  public class_2561 method_25369() {
    return message;
  }
}

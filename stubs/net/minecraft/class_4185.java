// Stand-in for ButtonWidget.
package net.minecraft;

public class class_4185 extends class_339 {
  private final class_4241 action;

  class_4185(int y, class_2561 message, class_4241 action) {
    super(y, message);
    this.action = action;
  }

  public static class_7840 method_46430(class_2561 message, class_4241 action) {
    return new class_7840(message, action);
  }

  /**
   * Runs only when active here; Minecraft's ButtonWidget runs the action regardless, leaving the
   * active check to click handling.
   */
  public void method_25306() {
    if (field_22763) {
      action.onPress(this);
    }
  }

  @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    String label = "[" + method_25369().getString() + "]" + (field_22763 ? "" : " (grey)");
    context.method_27534(null, class_2561.method_43470(label), 0, y, 0xFFFFFF);
  }

  public interface class_4241 {
    void onPress(class_4185 button);
  }

  public static class class_7840 {
    private final class_2561 message;
    private final class_4241 action;
    private int y;

    class_7840(class_2561 message, class_4241 action) {
      this.message = message;
      this.action = action;
    }

    public class_7840 method_46434(int x, int y, int width, int height) {
      this.y = y;
      return this;
    }

    public class_4185 method_46431() {
      return new class_4185(y, message, action);
    }
  }
}

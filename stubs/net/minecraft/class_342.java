// Stand-in for TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
  private int maxLength = 32;
  private String text = "";

  public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
    super(y, message);
  }

  public void method_1880(int maxLength) {
    this.maxLength = maxLength;
    method_1852(text);
  }

  /**
   * No text predicate here; Minecraft's field ignores text its predicate rejects.
   */
  public void method_1852(String text) {
    this.text = text.substring(0, Math.min(maxLength, text.length()));
  }

  public String method_1882() {
    return text;
  }

  @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    context.method_27534(null, class_2561.method_43470("[" + text + "_]"), 0, y, 0xFFFFFF);
  }
}

// Stand-in for Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
  protected final class_2561 field_22785;
  protected class_310 field_22787;
  protected int field_22789;
  protected int field_22790;
  protected class_327 field_22793 = new class_327();
  private final List<class_364> children = new ArrayList<>();
  private class_364 focused;

  protected class_437(class_2561 title) {
    field_22785 = title;
  }

  protected void method_25426() {}

  public final void method_25423(class_310 client, int width, int height) {
    field_22787 = client;
    field_22789 = width;
    field_22790 = height;
    method_41843();
  }

  protected void method_41843() {
    children.clear();
    focused = null;
    method_25426();
  }

  protected <T extends class_364 & class_4068> T method_37063(T child) {
    children.add(child);
    return child;
  }

  protected void method_48265(class_364 element) {
    focused = element;
  }

  public List<class_364> method_25396() {
    return children;
  }

  public class_364 method_25399() {
    return focused;
  }

  public void method_25419() {
    field_22787.method_1507(null);
  }

  /**
   * Escape closes even if method_25421 returns false, and no key reaches a child; Minecraft's
   * Screen checks shouldCloseOnEsc first and forwards keys to the focused element.
   */
  public boolean method_25404(int keyCode, int scanCode, int modifiers) {
    if (keyCode == 256) {
      method_25419();
      return true;
    }
    return false;
  }

  @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    children.forEach(child -> ((class_4068) child).method_25394(context, mouseX, mouseY, delta));
  }

  public void method_25420(class_332 context) {}

  public boolean method_25421() {
    return true;
  }
}

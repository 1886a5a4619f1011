/*
 * A small text-entry screen used both to name a new binding and to rename one. It fills a field
 * with the initial value. Save or Enter passes the field text to the save callback and then
 * returns to parent. Cancel, or method_25419, returns to parent without calling the callback. The
 * caller decides what save does.
 */
package dev.calvitor.client;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
final class LabelScreen extends class_437 {
  private final String initial;
  private final Consumer<String> save;
  private final class_437 parent;
  private class_342 field;

  LabelScreen(String title, String initial, Consumer<String> save, class_437 parent) {
    super(class_2561.method_43470(title));
    this.initial = initial;
    this.save = save;
    this.parent = parent;
  }

  @Override protected void method_25426() {
    field = new class_342(field_22793, field_22789 / 2 - 100, field_22790 / 2 - 20, 200, 20, class_2561.method_43470("Label"));
    // The cap of 40 matches the cleanLabel limit on the server, which still strips and truncates
    // whatever arrives.
    field.method_1880(40);
    field.method_1852(initial);
    method_37063(field);
    method_48265(field);
    method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> finish())
        .method_46434(field_22789 / 2 - 100, field_22790 / 2 + 10, 95, 20).method_46431());
    method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
        .method_46434(field_22789 / 2 + 5, field_22790 / 2 + 10, 95, 20).method_46431());
  }

  /**
   * save runs before the screen switch, so a packet sent by the callback goes out even when parent
   * is null.
   */
  private void finish() {
    save.accept(field.method_1882());
    if (field_22787 != null) {
      field_22787.method_1507(parent);
    }
  }

  @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
    // Both the main and keypad Enter keys submit. Returning true keeps the key from reaching the
    // superclass handling.
    if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
      finish();
      return true;
    }
    return super.method_25404(keyCode, scanCode, modifiers);
  }

  @Override public void method_25419() {
    if (field_22787 != null) {
      field_22787.method_1507(parent);
    }
  }

  @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    method_25420(context);
    context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 50, 0xFFFFFF);
    super.method_25394(context, mouseX, mouseY, delta);
  }
}

// Stand-in for DrawContext; it records the text drawn, by row, for the host to print.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_332 {
  public final Map<Integer, String> rows = new TreeMap<>();

  public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
    rows.merge(y, text.getString(), (left, right) -> left + "  " + right);
  }
}

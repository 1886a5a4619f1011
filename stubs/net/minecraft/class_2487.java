// Stand-in for NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.UUID;

public class class_2487 extends HashMap<String, Object> implements class_2520 {
  public void method_25927(String key, UUID value) {
    put(key, value);
  }

  public UUID method_25926(String key) {
    return (UUID) get(key);
  }

  public void method_10582(String key, String value) {
    put(key, value);
  }

  public String method_10558(String key) {
    return get(key) instanceof String value ? value : "";
  }

  public void method_10544(String key, long value) {
    put(key, value);
  }

  public long method_10537(String key) {
    return get(key) instanceof Long value ? value : 0;
  }

  /**
   * type is ignored; the game gives an empty list when the stored list holds another type.
   */
  public class_2499 method_10554(String key, int type) {
    return get(key) instanceof class_2499 value ? value : new class_2499();
  }

  public class_2520 method_10566(String key, class_2520 value) {
    return (class_2520) put(key, value);
  }
}

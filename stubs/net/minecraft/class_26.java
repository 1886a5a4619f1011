// Stand-in for PersistentStateManager; it writes Java-serialized compounds, not the game's format.
package net.minecraft;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
  private final File folder;
  private final Map<String, class_18> states = new HashMap<>();

  public class_26(File folder) {
    this.folder = folder;
  }

  @SuppressWarnings("unchecked")
  public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String id) {
    class_18 state = states.get(id);
    if (state == null) {
      File file = new File(folder, id + ".dat");
      if (file.exists()) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
          state = read.apply((class_2487) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
          throw new IllegalStateException(e);
        }
      } else {
        state = create.get();
      }
      states.put(id, state);
    }
    return (T) state;
  }

  public void method_125() {
    folder.mkdirs();
    states.forEach((id, state) -> {
      if (state.method_79()) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, id + ".dat")))) {
          out.writeObject(state.method_75(new class_2487()));
        } catch (IOException e) {
          // Write errors throw here, where the game logs them.
          throw new IllegalStateException(e);
        }
        state.dirty = false;
      }
    });
  }
}

/*
 * Shows the player's bindings from one LIST reply, seven rows per page. Each row has an open
 * button, a Rename button and a × button, which send requests through Packets. Widgets are rebuilt
 * from the fixed entries list when the page changes. Renaming or unbinding makes the server send a
 * fresh LIST, which replaces this screen with a new one on the first page.
 */
package dev.calvitor.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
final class RemoteListScreen extends class_437 {
  private static final int PAGE_SIZE = 7;
  private final List<ClientBinding> entries;
  private int page;

  RemoteListScreen(List<ClientBinding> entries) {
    super(class_2561.method_43470("Remote Containers"));
    this.entries = entries;
  }

  @Override protected void method_25426() {
    // With 16 entries, page 2 gives start 14 and end min(16, 21) = 16, so it shows indexes 14 and
    // 15. Because end equals the size, no > button is added.
    int start = page * PAGE_SIZE;
    int end = Math.min(entries.size(), start + PAGE_SIZE);
    int y = 45;
    for (int i = start; i < end; i++) {
      ClientBinding entry = entries.get(i);
      // Rows sit 25 pixels apart starting at y 45, so the seventh row on a page lands at 195.
      int rowY = y + (i - start) * 25;
      class_4185 open = class_4185.method_46430(class_2561.method_43470(entry.label()), b -> {
        Packets.open(entry.id());
        method_25419();
      }).method_46434(field_22789 / 2 - 145, rowY, 190, 20).method_46431();
      // field_22763 follows the server's availability flag, which matches the gray-entry hint
      // drawn in method_25394.
      open.field_22763 = entry.available();
      method_37063(open);

      method_37063(class_4185.method_46430(class_2561.method_43470("Rename"), b ->
          field_22787.method_1507(new LabelScreen("Rename container", entry.label(),
              label -> Packets.rename(entry.id(), label), this)))
          .method_46434(field_22789 / 2 + 50, rowY, 70, 20).method_46431());
      // The local entries list is left unchanged; the row disappears only when the server's new
      // LIST replaces this screen.
      method_37063(class_4185.method_46430(class_2561.method_43470("×"), b -> Packets.unbind(entry.id()))
          .method_46434(field_22789 / 2 + 125, rowY, 20, 20).method_46431());
    }

    if (page > 0) {
      method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> {
        page--;
        // page is read only in method_25426, and method_41843 is called right after each change.
        method_41843();
      }).method_46434(field_22789 / 2 - 50, field_22790 - 35, 40, 20).method_46431());
    }
    if (end < entries.size()) {
      method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> {
        page++;
        method_41843();
      }).method_46434(field_22789 / 2 + 10, field_22790 - 35, 40, 20).method_46431());
    }
  }

  @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    method_25420(context);
    context.method_27534(field_22793, field_22785, field_22789 / 2, 18, 0xFFFFFF);
    if (entries.isEmpty()) {
      context.method_27534(field_22793, class_2561.method_43470("No containers bound. Look at one and press B."), field_22789 / 2, 70, 0xAAAAAA);
    }
    context.method_27534(field_22793, class_2561.method_43470("Gray entries are missing or in an unloaded chunk"), field_22789 / 2, field_22790 - 58, 0x999999);
    super.method_25394(context, mouseX, mouseY, delta);
  }

  @Override public boolean method_25421() {
    return false;
  }
}

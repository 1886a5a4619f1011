package dev.calvitor.mixin;

import dev.calvitor.RemoteAccessTracker;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_2586;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The game's range check would close a container opened from the list, so it passes while the
 * player's remote access is active.
 */
@Mixin(class_1263.class)
public interface InventoryMixin {
  // canPlayerUse(BlockEntity, PlayerEntity, int): an intermediary name is unique.
  @Inject(method = "method_49106", at = @At("HEAD"), cancellable = true)
  private static void remote_chests$allowRemote(class_2586 blockEntity, class_1657 player, int range, CallbackInfoReturnable<Boolean> cir) {
    if (RemoteAccessTracker.isActive(player.method_5667())) {
      cir.setReturnValue(true);
    }
  }
}

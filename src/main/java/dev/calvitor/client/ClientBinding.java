/*
 * Client view of one LIST entry: dimension as text, plus the server's availability flag.
 */
package dev.calvitor.client;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public record ClientBinding(UUID id, String label, String dimension, class_2338 pos, boolean available) {}

// Stand-in for HitResult.
package net.minecraft;

public abstract class class_239 {}

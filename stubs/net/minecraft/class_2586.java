// Stand-in for BlockEntity.
package net.minecraft;

public abstract class class_2586 {}

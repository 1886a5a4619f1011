// Stand-in for BlockPos.
package net.minecraft;

public class class_2338 extends class_2382 {
  public class_2338(int x, int y, int z) {
    super(x, y, z);
  }

  public long method_10063() {
    return (x & 0x3FFFFFFL) << 38 | (z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
  }

  public static class_2338 method_10092(long packed) {
    return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
  }

  public class_2338 method_10062() {
    return this;
  }
}

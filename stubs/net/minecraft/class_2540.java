// Stand-in for PacketByteBuf, on a Netty heap buffer.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 extends UnpooledHeapByteBuf {
  public class_2540() {
    super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
  }

  public class_2540 method_10804(int value) {
    while ((value & ~0x7F) != 0) {
      writeByte(value & 0x7F | 0x80);
      value >>>= 7;
    }
    writeByte(value);
    return this;
  }

  public int method_10816() {
    int value = 0;
    // No length limit here; the game throws on a VarInt longer than five bytes.
    for (int shift = 0; ; shift += 7) {
      byte b = readByte();
      value |= (b & 0x7F) << shift;
      if (b >= 0) {
        return value;
      }
    }
  }

  public class_2540 method_10797(UUID id) {
    writeLong(id.getMostSignificantBits());
    writeLong(id.getLeastSignificantBits());
    return this;
  }

  public UUID method_10790() {
    return new UUID(readLong(), readLong());
  }

  public class_2540 method_10814(String value) {
    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    method_10804(bytes.length);
    writeBytes(bytes);
    return this;
  }

  public String method_10800(int maxLength) {
    byte[] bytes = new byte[method_10816()];
    readBytes(bytes);
    String value = new String(bytes, StandardCharsets.UTF_8);
    // Checked only after decoding, as characters, with IllegalStateException; the game also
    // rejects too long a byte length first and throws a decoder error.
    if (value.length() > maxLength) {
      throw new IllegalStateException("string longer than " + maxLength);
    }
    return value;
  }

  public class_2540 method_10807(class_2338 pos) {
    writeLong(pos.method_10063());
    return this;
  }

  public class_2338 method_10811() {
    return class_2338.method_10092(readLong());
  }
}

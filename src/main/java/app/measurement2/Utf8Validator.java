/*
 * Checks a byte range as UTF-8 using signed-byte thresholds. It skips an ASCII prefix, then walks
 * one sequence at a time, testing lead and continuation bytes and rejecting overlong, surrogate
 * and above-range forms.
 */
package app.measurement2;

public final class Utf8Validator extends ByteComparator {
  // Returns 0 when the bytes are well-formed UTF-8 and -1 when they are malformed;
  // other values describe an incomplete trailing sequence.
  @Override
  public final int compare(int initialState, byte[] bytes, int index, int limit) {
    // Skip the leading ASCII bytes.
    for (; index < limit && bytes[index] >= 0; index++) {
    }
    if (index >= limit) {
      return 0;
    }
    // For example, {0x41, 0xC3, 0xA9}: the prefix loop skips 0x41, 0xC3 (-61) is a two-byte lead,
    // 0xA9 (-87) is a continuation, and the loop ends with 0.
    while (index < limit) {
      int next = index + 1;
      byte byte1 = bytes[index];
      if (byte1 < 0) {
        // Leads below -32 (0x80..0xDF) start two-byte sequences; a lead below -62 (under 0xC2) is
        // a stray continuation or an overlong lead and ends at -1.
        if (byte1 < -32) {
          if (next >= limit) {
            return byte1;
          }
          if (byte1 >= -62) {
            index = next + 1;
            if (bytes[next] <= -65) {
              continue;
            }
          }
          return -1;
        } else if (byte1 < -16) {
          if (next >= limit - 1) {
            // Fewer bytes remain than the sequence needs, so the tail is handed to O1_2.qbxsmfdq.
            return com.google.android.gms.internal.measurement.O1_2.qbxsmfdq(bytes, next, limit);
          }
          int third = next + 1;
          byte byte2 = bytes[next];
          // A continuation is at most -65 (0xBF). After 0xE0 the second byte must be at least
          // 0xA0, which excludes overlongs; after 0xED it must be below 0xA0, which excludes
          // surrogates.
          if (byte2 <= -65 && ((byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96))) {
            index = third + 1;
            if (bytes[third] <= -65) {
              continue;
            }
          }
          return -1;
        } else if (next >= limit - 2) {
          return com.google.android.gms.internal.measurement.O1_2.qbxsmfdq(bytes, next, limit);
        } else {
          int third = next + 1;
          int byte2 = bytes[next];
          if (byte2 > -65) {
            return -1;
          }
          byte2 += 112;
          // The lead's low bits are moved to the top and byte2+112 is added; a bad start leaves
          // the top two bits nonzero. For example, F0 8F gives (0 + -1) >> 30 = -1, and F4 90
          // gives 0x40000000 >> 30 = 1, so both are rejected.
          if ((byte1 << 28) + byte2 >> 30 != 0) {
            return -1;
          }
          int fourth = third + 1;
          if (bytes[third] > -65) {
            return -1;
          }
          next = fourth + 1;
          if (bytes[fourth] > -65) {
            return -1;
          }
        }
      }
      index = next;
    }
    return 0;
  }
}

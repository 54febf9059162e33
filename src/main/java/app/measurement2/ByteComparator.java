/*
 * Compares byte ranges; equalsRange means compare returned zero from offset 0.
 */
package app.measurement2;

public abstract class ByteComparator {
    public abstract int compare(int i, byte[] bArr, int i2, int i3);

    public final boolean equalsRange(byte[] bArr, int i, int i2) {
        return compare(0, bArr, i, i2) == 0;
    }
}

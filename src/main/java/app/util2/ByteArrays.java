/*
 * Gives an array's length, treating a null array as length zero.
 */
package app.util2;

public final class ByteArrays {

    public static int sizeOf(byte[] px) {
        return (px == null) ? 0 : px.length;
    }
}

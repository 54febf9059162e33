/*
 * Mixes an int key by multiplying, rotating left by 15 and multiplying again, with wrapping int
 * arithmetic.
 */
package app.measurement2;

public final class Murmur3 {
    public static int mixK1(int i) {
        return Integer.rotateLeft(i * (-862048943), 15) * 461845907;
    }
}

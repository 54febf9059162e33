/*
 * Iterator whose nextByte hands out the next element as a primitive byte.
 */
package app.measurement2;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
    byte nextByte();
}

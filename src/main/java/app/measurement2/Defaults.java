package app.measurement2;

import libcore.io.Memory;

public final class Defaults {
    /**
     * Assigned once in the static block and always 0.
     */
    public static final int MAX_RETRIES;

    static {
        MAX_RETRIES = 0;
        // Referencing the class makes libcore.io.Memory required when this class is initialized
        Class<Memory> memoryClass = Memory.class;
    }
}

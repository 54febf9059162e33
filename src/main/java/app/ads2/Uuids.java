/*
 * Holds five UUID constants. Each is built once from explicit most- and least-significant 64-bit
 * halves and shared as a static final value.
 */
package app.ads2;

import java.util.UUID;

public final class Uuids {

    public static final UUID NIL_UUID = new UUID(0L, 0L);
    
    public static final UUID UUID_ONE = new UUID(1186680826959645954L,
        -5988876978535335093L);

    public static final UUID UUID_TWO = new UUID(-2129748144642739255L,
        8654423357094679310L);

    public static final UUID UUID_THREE = new UUID(-1301668207276963122L,
        -6645017420763422227L);

    public static final UUID UUID_FOUR = new UUID(-7348484286925749626L,
        -6083546864340672619L);
    
}

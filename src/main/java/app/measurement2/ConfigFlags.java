/*
 * Static facade over a supplied LongConfigSource: each static getter asks the shared INSTANCE for
 * the current source through get() and returns one long or string setting from it. The constructor
 * wraps a new LongConfigSourceImpl in two qbxsmfdq_2 supplier layers, and get() casts what that
 * chain yields back to LongConfigSource. Nothing is cached in this class, so whether repeated
 * calls reach the same source depends on those wrappers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class ConfigFlags implements Supplier {

    /**
     * Created during class initialization, so every static getter below goes through this one
     * instance and its supplier chain.
     */
    public static final ConfigFlags INSTANCE = new ConfigFlags();

    /**
     * The wrapped supplier that get() delegates to on every call.
     */
    public final Supplier provider;

    public ConfigFlags() {
        // The source is wrapped with qbxsdq first and that result is passed to qbxsmfdq, so the
        // outer layer always sees the inner one, never the raw source.
        Supplier supplier = qbxsmfdq_2.qbxsdq(new LongConfigSourceImpl());
        provider = qbxsmfdq_2.qbxsmfdq(supplier);
    }

    /**
     * Like every long getter here, it calls INSTANCE.get() anew each time and returns the matching
     * LongConfigSource value unchanged.
     */
    public static long getLongFlag3() {
        return INSTANCE.get().getLongFlag3();
    }

    public static long getLongFlag31() {
        return INSTANCE.get().getLongFlag31();
    }

    public static long getLongFlag25() {
        return INSTANCE.get().getLongFlag25();
    }

    public static long getLongFlag24() {
        return INSTANCE.get().getLongFlag24();
    }

    public static long getLongFlag16() {
        return INSTANCE.get().getLongFlag16();
    }

    public static long getLongFlag32() {
        return INSTANCE.get().getLongFlag32();
    }

    public static long getLongFlag15() {
        return INSTANCE.get().getLongFlag15();
    }

    public static long getLongFlag28() {
        return INSTANCE.get().getLongFlag28();
    }

    public static long getLongFlag19() {
        return INSTANCE.get().getLongFlag19();
    }

    public static long getLongFlag11() {

        return INSTANCE.get().getLongFlag11();
    }

    public static long getLongFlag26() {

        return INSTANCE.get().getLongFlag26();
    }

    public static long getLongFlag22() {

        return INSTANCE.get().getLongFlag22();
    }

    public static long getLongFlag14() {

        return INSTANCE.get().getLongFlag14();
    }

    public static long getLongFlag6() {

        return INSTANCE.get().getLongFlag6();
    }

    public static long getLongFlag13() {

        return INSTANCE.get().getLongFlag13();
    }

    public static long getLongFlag27() {

        return INSTANCE.get().getLongFlag27();
    }

    public static long getLongFlag2() {

        return INSTANCE.get().getLongFlag2();
    }

    public static long getLongFlag4() {

        return INSTANCE.get().getLongFlag4();
    }

    public static long getLongFlag33() {

        return INSTANCE.get().getLongFlag33();
    }

    public static long getLongFlag1() {

        return INSTANCE.get().getLongFlag1();
    }

    public static long getLongFlag7() {

        return INSTANCE.get().getLongFlag7();
    }

    public static long getLongFlag8() {

        return INSTANCE.get().getLongFlag8();
    }

    public static long getLongFlag9() {

        return INSTANCE.get().getLongFlag9();
    }

    public static long getLongFlag34() {

        return INSTANCE.get().getLongFlag34();
    }

    public static long getLongFlag23() {

        return INSTANCE.get().getLongFlag23();
    }

    /**
     * The string getters take the same path as the long ones and return the source's string as
     * given.
     */
    public static String getStringFlag3() {

        return INSTANCE.get().getStringFlag3();
    }

    public static long getLongFlag30() {

        return INSTANCE.get().getLongFlag30();
    }

    public static String getStringFlag1() {

        return INSTANCE.get().getStringFlag1();
    }

    public static String getStringFlag2() {

        return INSTANCE.get().getStringFlag2();
    }

    public static long getLongFlag12() {

        return INSTANCE.get().getLongFlag12();
    }

    public static long getLongFlag35() {

        return INSTANCE.get().getLongFlag35();
    }

    public static long getLongFlag29() {

        return INSTANCE.get().getLongFlag29();
    }

    public static long getLongFlag21() {

        return INSTANCE.get().getLongFlag21();
    }

    public static long getLongFlag5() {

        return INSTANCE.get().getLongFlag5();
    }

    public static long getLongFlag18() {

        return INSTANCE.get().getLongFlag18();
    }

    public static long getLongFlag20() {

        return INSTANCE.get().getLongFlag20();
    }

    public static long getLongFlag10() {

        return INSTANCE.get().getLongFlag10();
    }

    public static long getLongFlag17() {

        return INSTANCE.get().getLongFlag17();
    }

    @Override
    public final LongConfigSource get() {

        // Unchecked cast: if the chain yields anything other than a LongConfigSource, the
        // ClassCastException surfaces in whichever static getter called.
        return (LongConfigSource) provider.get();
    }

}

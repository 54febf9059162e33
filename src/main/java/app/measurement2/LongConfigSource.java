/*
 * Source of thirty-five long settings and three string settings. ConfigFlags forwards each of its
 * static getters to the method of the same name here, so adding a member means adding a matching
 * static getter there and an implementation in every source class.
 */
package app.measurement2;

public interface LongConfigSource {

    long getLongFlag1();

    String getStringFlag1();

    long getLongFlag2();

    long getLongFlag3();

    long getLongFlag4();

    long getLongFlag5();

    long getLongFlag6();

    long getLongFlag7();

    long getLongFlag8();

    long getLongFlag9();

    String getStringFlag2();

    long getLongFlag10();

    long getLongFlag11();

    long getLongFlag12();

    long getLongFlag13();

    long getLongFlag14();

    long getLongFlag15();

    long getLongFlag16();

    long getLongFlag17();

    long getLongFlag18();

    long getLongFlag19();

    long getLongFlag20();

    long getLongFlag21();

    long getLongFlag22();

    long getLongFlag23();

    long getLongFlag24();

    long getLongFlag25();

    long getLongFlag26();

    long getLongFlag27();

    String getStringFlag3();

    long getLongFlag28();

    long getLongFlag29();

    long getLongFlag30();

    long getLongFlag31();

    long getLongFlag32();

    long getLongFlag33();

    long getLongFlag34();

    long getLongFlag35();

}

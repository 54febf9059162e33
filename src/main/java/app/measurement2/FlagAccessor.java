/*
 * Declares two no-argument boolean queries for implementers to answer.
 */
package app.measurement2;

public interface FlagAccessor {
    boolean isEnabledFlag();

    boolean getFlagValue();
}

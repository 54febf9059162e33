package app.measurement2;

public interface FlagSet {
    boolean isDefault();

    boolean isDebug();

    boolean isFrozen();

    boolean isLocked();
}

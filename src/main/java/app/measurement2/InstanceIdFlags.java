/*
 * When the class loads, creates one boolean flag, defaulting to false, from a FlagBuilder scoped
 * to the measurement package, and reports the flag's current value through InstanceIdSource.
 */
package app.measurement2;

/** Reads the flag that disables the Firebase instance id integration. */
public final class InstanceIdFlags implements InstanceIdSource {
  public static final Flag disableFirebaseInstanceId;

  static {
    FlagBuilder factory = new FlagBuilder(PackageSource.forPackage("com.google.android.gms.measurement")).configure();

    disableFirebaseInstanceId =
        factory.createFlag("measurement.integration.disable_firebase_instance_id", false);
  }

  @Override
  public final boolean getValue() {
    return ((Boolean) disableFirebaseInstanceId.getValue()).booleanValue();
  }

  @Override
  public final boolean isAvailable() {
    // Availability does not depend on the flag.
    return true;
  }
}

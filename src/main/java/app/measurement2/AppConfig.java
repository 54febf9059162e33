/*
 * Protobuf-lite style message with a cache size, a name, an item list and an enabled flag, whose
 * presence bits live in bitField. Loading the class creates and registers one DEFAULT_INSTANCE.
 * dynamicMethod is how the base class obtains that instance, a new message, a builder or the
 * message info.
 */
package app.measurement2;

import java.util.List;

public final class AppConfig extends GeneratedMessageBase implements HasMessage {
  private static final AppConfig DEFAULT_INSTANCE;

  private int bitField;
  private int cacheSize;
  private String name = "";
  private ProtoList items = GeneratedMessageBase.emptyProtoList();
  private boolean enabled;

  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
    // The argument is shifted down by one, so 1 yields the byte 1, 3 the message info, 4 a new
    // message, 5 a builder and 6 the default instance, while 2 or any other value yields null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[]{
              "",
              "",
              ModeVerifier.INSTANCE,
              "",
              "",
              "",
            };
        String info =
            "";
        return GeneratedMessageBase.newMessageInfo(
            DEFAULT_INSTANCE,
            info,
            objects);
      case 3:
        return new AppConfig();
      case 4:
        return new AppConfigBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final boolean hasName() {
    if ((bitField & 2) != 0) {
      return true;
    }
    return false;
  }

  public final String getNameValue() {
    return name;
  }

  public final int getItemCount() {
    return items.size();
  }

  public final List getItemsList() {
    return items;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final boolean hasCacheSize() {
    if ((bitField & 1) != 0) {
      return true;
    }
    return false;
  }

  public final boolean hasItems() {
    if ((bitField & 4) != 0) {
      return true;
    }
    return false;
  }

  public final int getCacheSizeOrDefault() {
    int cacheSize = this.cacheSize;
    int result = FlagUtil.normalize(cacheSize);
    // A normalized value of 0 is reported as 1, and any other result passes through unchanged.
    return result == 0 ? 1 : result;
  }

  static {
    AppConfig appConfig = new AppConfig();
    DEFAULT_INSTANCE = appConfig;
    GeneratedMessageBase.registerDefaultInstance(AppConfig.class, DEFAULT_INSTANCE);
  }

  public static AppConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AppConfig newBuilder() {
    return DEFAULT_INSTANCE;
  }
}

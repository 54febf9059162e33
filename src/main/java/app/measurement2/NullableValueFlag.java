/*
 * Flag whose parsed value is the raw input itself, so null passes through unchanged; the
 * constructor always gives Flag true and a null last argument.
 */
package app.measurement2;

import javax.annotation.Nullable;

public final class NullableValueFlag extends Flag {
  public NullableValueFlag(FlagBuilder builder, String name, String defaultValue, boolean requiresConfig) {
    super(builder, name, defaultValue, true, null);
  }

  @Override
  @Nullable
  public final Object parseValue(Object value) {
    return value;
  }
}

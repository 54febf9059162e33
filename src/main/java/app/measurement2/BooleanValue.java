package app.measurement2;

import java.util.Iterator;
import java.util.List;

/**
 * Implements a script value that represents a <tt>boolean</tt> value.
 */

public final class BooleanValue implements Value
{
  /**
   * The boolean value to be represented in the script.
   */
  public final boolean value;

  /**
   * Creates a new instance.
   * @param value The boolean value to be represented in the script. <tt>null</tt> is treated as <tt>false</tt>.
   */
  public BooleanValue(Boolean value) {this.value = (value == null ? Boolean.FALSE : value);}

  /**
   * {@inheritDoc}
   */
  @Override
  public final String toText() {return Boolean.toString(value);}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Double toNumber() {return (value != true ? 0.0 : 1.0);}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Boolean toBoolean() {return value;}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Value callMethod(String method, EvaluationContext context, List<Value> parameters)
  {
    // Only toString is supported; any other name, including null, throws with the value and the
    // method name in the message.
    if (!"toString".equals(method))
      throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(value), method));
    return new StringValue(Boolean.toString(value));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Iterator keys() {return null;}

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean equals(Object other)
  {
    // Equality depends only on the wrapped primitive, so separate instances holding the same value
    // are equal and share a hash code.
    if (this == other) return true;
    if (!(other instanceof BooleanValue)) return false;
    final BooleanValue bv = (BooleanValue)other;
    return (value == bv.value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int hashCode() {return Boolean.valueOf(value).hashCode();}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Value copy()
  {
    // A new instance is returned, but it compares equal to this one because equality uses only the
    // value.
    return new BooleanValue(value);
  }

  /**
   * Returns a string representation of this instance.
   * @return A string representation of this instance.
   */
  @Override
  public final String toString() {return String.valueOf(value);}
}

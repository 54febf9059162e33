package app.measurement2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements a script value that represents a reference to a function.
 */

public abstract class ScriptObject implements Value, NullValue
{
  /**
   * Holds the unique name assigned to this object.
   */
  public final String name;

  /**
   * Holds the properties assigned to this object.
   */
  public final Map<String,Value> properties = new HashMap<String,Value>();

  /**
   * Creates a new instance.
   * @param reference The unique name to be assigned to this reference.
   */
  public ScriptObject(String reference) {this.name = reference;}

  /**
   * {@inheritDoc}
   */
  @Override
  public final String toText() {return name;}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Double toNumber() {return Double.NaN;}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Boolean toBoolean() {return true;}

  /**
   * {@inheritDoc}
   */
  @Override
  public final Value getProperty(String name)
  {
    // Looking up the key first means an absent property yields Value.NULL rather than a Java null.
    if (properties.containsKey(name))
      return properties.get(name);
    return Value.NULL;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean hasProperty(String name) {return properties.containsKey(name);}

  /**
   * {@inheritDoc}
   */
  @Override
  public final void setProperty(String name, Value value)
  {
    // Passing null removes the property, so the map never holds null values and getProperty only
    // returns Value.NULL for absent keys.
    if (value != null)
      properties.put(name, value);
    else
      properties.remove(name);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Value callMethod(String method, EvaluationContext context, List<Value> parameters)
  {
    // This is checked before delegating, so a property named toString cannot change what this
    // method returns.
    if ("toString".equals(method))
      return new StringValue(name);
    // Any other method name is passed on wrapped in a StringValue.
    return ObjectOperations.invokeMethod(this, new StringValue(method), context, parameters);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Iterator keys() {return ObjectOperations.keyIterator(this.properties);}

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean equals(Object other)
  {
    // Two distinct objects with the same name are equal whatever their properties hold.
    if (this == other) return true;
    if (!(other instanceof ScriptObject)) return false;
    final ScriptObject ref = (ScriptObject)other;
    // An object with a null name equals only itself; hashCode returns 0 for it.
    if (this.name != null)
      return this.name.equals(ref.name);
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int hashCode() {return (this.name != null ? this.name.hashCode() : 0);}

  /**
   * Executes this function with the specified parameters.
   * @param context The evaluation context.
   * @param parameters The list of parameters to be passed to the function.
   * @return A script value that represents the return value of the function.
   */
  public abstract Value invokeFunction(EvaluationContext context, List<Value> parameters);

  /**
   * Retrieves the unique name assigned to this reference.
   * @return The unique name assigned to this reference.
   */
  public final String getName() {return name;}

  /**
   * {@inheritDoc}
   */
  @Override
  public Value copy() {return this;}
}

/*
 * Script object backed by a string-to-Value hash map. It behaves like a plain object: NaN as a
 * number, true as a boolean, and "[object Object]" as a JS string. Properties are read, set and
 * removed through the map, and copy deep-copies the values that are not NullValue.
 */
package app.measurement2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ValueMap implements Value, NullValue {
    /**
     * Never holds null values, because setProperty removes the key instead of storing null.
     */
    public final Map<String, Value> entries = new HashMap();

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    // A null value removes the property.
    @Override
    public final void setProperty(String str, Value value) {
        if (value == null) {
            this.entries.remove(str);
        } else {
            this.entries.put(str, value);
        }
    }

    @Override
    public Value callMethod(String str, EvaluationContext evaluationContext, List list) {
        // toString is answered here; every other method name is passed to
        // ScriptUtils.invokeMethod.
        if ("toString".equals(str)) {
            return new StringValue(toString());
        }
        return ScriptUtils.invokeMethod(this, new StringValue(str), evaluationContext, list);
    }

    @Override
    public final Iterator<Value> iterator() {
        return ScriptUtils.iterator(this.entries);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ValueMap) {
            // Two maps are equal when their entries match by key and Value.equals, regardless of
            // insertion order.
            return this.entries.equals(((ValueMap) obj).entries);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final Value getProperty(String str) {
        // A missing key yields UNDEFINED, not null.
        return this.entries.containsKey(str) ? this.entries.get(str) : Value.UNDEFINED;
    }

    // Values that are NullValue instances are shared, all others are copied.
    @Override
    public final Value copy() {
        ValueMap valueMap = new ValueMap();
        for (Map.Entry<String, Value> entry : this.entries.entrySet()) {
            if (entry.getValue() instanceof NullValue) {
                valueMap.entries.put(entry.getKey(), (Value) entry.getValue());
            } else {
                valueMap.entries.put(entry.getKey(), entry.getValue().copy());
            }
        }
        return valueMap;
    }

    public final List<String> keys() {
        // Returns a new list, so changing it does not affect the map.
        return new ArrayList(this.entries.keySet());
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.entries.containsKey(str);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (!this.entries.isEmpty()) {
            for (String str : this.entries.keySet()) {
                sb.append(String.format("", str, this.entries.get(str)));
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final String toJsString() {
        return "[object Object]";
    }
}

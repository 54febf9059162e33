/*
 * Converts plain Java objects and EventMessage3 entities into script Value objects, recursing into
 * maps, lists and tags so nested structures become nested values; unsupported input on either path
 * throws IllegalArgumentException.
 */
package app.measurement2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
    /**
     * Null maps to NULL_VALUE, and Long and Integer are widened to double, so Integer 7 becomes a
     * NumberValue of 7.0; types outside the listed ones, such as Float, throw.
     */
    public static Value fromObject(Object obj) {
        if (obj == null) {
            return Value.NULL_VALUE;
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        if (obj instanceof Double) {
            return new NumberValue((Double) obj);
        }
        if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            ValueMap properties = new ValueMap();
            Map map = (Map) obj;
            for (Object key : map.keySet()) {
                // The value is converted before the key is checked, so an entry with a null key
                // still has its value converted and can still throw.
                Value converted = fromObject(map.get(key));
                // Entries with a null key are skipped; other keys are stored by their string form
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    String str = (String) key;
                    properties.setProperty(str, converted);
                }
            }
            return properties;
        } else if (obj instanceof List) {
            ListValue listValue = new ListValue();
            for (Object item : (List) obj) {
                // Appending at the current size keeps the source list's order.
                listValue.add(listValue.size(), fromObject(item));
            }
            return listValue;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    public static Value fromEntity(EventMessage3 message) {
        if (message == null) {
            return Value.UNDEFINED_VALUE;
        }
        // Levels are shifted down by one: level 2 is a string, 3 a number, 4 a boolean and 5 a
        // function, so level 3 gives i = 2 and a NumberValue; any other level throws.
        int i = message.getLevel() - 1;
        if (i == 1) {
            if (message.hasLabel()) {
                return new StringValue(message.getLabel());
            }
            // A string entity without a label yields EMPTY_VALUE rather than undefined.
            return Value.EMPTY_VALUE;
        } else if (i == 2) {
            if (message.hasWeight()) {
                return new NumberValue(message.getWeight());
            }
            return new NumberValue((Double) null);
        } else if (i == 3) {
            if (message.hasEnabled()) {
                return new BooleanValue(message.getEnabled());
            }
            return new BooleanValue((Boolean) null);
        } else if (i == 4) {
            // Each tag is converted recursively, and the results become the function's arguments,
            // in tag order, under the message name.
            List tags = message.getTags();
            ArrayList values = new ArrayList();
            Iterator it = tags.iterator();
            while (it.hasNext()) {
                values.add(fromEntity((EventMessage3) it.next()));
            }
            return new FunctionValue(message.getName(), values);
        } else {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }
}

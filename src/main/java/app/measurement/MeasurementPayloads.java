/*
 * Converts measurement data between Android Bundles, plain maps and the message builders, and
 * turns event and user-attribute values into typed message fields. It also packs bit sets into
 * lists of 64-bit words and clears bits in them, hashes strings into a long, gzips payloads and
 * reads Parcelables back from byte arrays. The larger part renders filters and upload batches as
 * indented, brace-nested text for logging. Static helpers need no state. Instance methods reach
 * the logger, clock, scheduler, name lookup and flags through the inherited host field. Every text
 * renderer builds on appendIndent, which writes two spaces per level, and appendField, which skips
 * null values.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import app.measurement2.AppBundle;
import app.measurement2.AppConfig;
import app.measurement2.BatchBuilder;
import app.measurement2.ConfigBuilder2;
import app.measurement2.ConfigSection;
import app.measurement2.DoubleEventBuilder;
import app.measurement2.Event;
import app.measurement2.EventBatch;
import app.measurement2.EventFilter;
import app.measurement2.EventList;
import app.measurement2.ExtensionRegistry;
import app.measurement2.FlagValue;
import app.measurement2.FlagsHolder;
import app.measurement2.IntLongMessage;
import app.measurement2.ItemListMessage2;
import app.measurement2.MessageBuilder;
import app.measurement2.MessageBuilder2;
import app.measurement2.OptionsData;
import app.measurement2.PropertyFilter;
import app.measurement2.ScriptEntry;
import app.measurement2.ServiceFlags;
import app.measurement2.SettingsMessage;
import app.measurement2.SettingsMessage2;
import app.service.Preconditions;

/**
 * Holds the conversion and rendering helpers; apart from the sink passed up to MeasurementBase,
 * the class adds no fields of its own.
 */
public final class MeasurementPayloads extends MeasurementBase {
   public MeasurementPayloads(EventSink sink) {
      super(sink);
   }

   /**
    * Writes a named block of filter results. The header and closing brace use a fixed depth of
    * three levels and each list uses four, whatever the indent argument is. A null section writes
    * nothing, and an empty list writes no line for that list.
    */
   public static final void appendFilterResult(StringBuilder builder, int indent, String name, ConfigSection section) {
      if (section != null) {
         appendIndent(builder, 3);
         builder.append(name).append(" {\n");
         if (section.getResultsCount() != 0) {
            appendIndent(builder, 4);
            builder.append("results: ");
            int index = 0;

            // The index counts positions so that ", " goes before every element except the first.
            // For example, results 5 and 9 print as "results: 5, 9".
            for (Iterator results = section.getResultsList().iterator();
               results.hasNext();
               ++index
            ) {
               long result = (Long)results.next();
               if (index != 0) {
                  builder.append(", ");
               }

               builder.append(result);
            }

            builder.append('\n');
         }

         if (section.getStatusCount() != 0) {
            appendIndent(builder, 4);
            builder.append("status: ");
            int index = 0;

            for (Iterator statuses = section.getStatusList().iterator();
               statuses.hasNext();
               ++index
            ) {
               long status = (Long)statuses.next();
               if (index != 0) {
                  builder.append(", ");
               }

               builder.append(status);
            }

            builder.append('\n');
         }

         if (section.getDynamicFilterCount() != 0) {
            appendIndent(builder, 4);
            builder.append("dynamic_filter_timestamps: {");
            int index = 0;

            for (Iterator dynamicFilters = section.getDynamicFilterList().iterator();
               dynamicFilters.hasNext();
               ++index
            ) {
               IntLongMessage dynamicFilter = (IntLongMessage)dynamicFilters.next();
               if (index != 0) {
                  builder.append(", ");
               }

               // A missing index or timestamp stays null, and StringBuilder.append(Object) writes
               // it as "null". For example, index 2 with no timestamp prints "2:null".
               Object filterIndex;
               if (dynamicFilter.hasIndex()) {
                  filterIndex = dynamicFilter.getIndex();
               } else {
                  filterIndex = null;
               }

               Object timestamp = null;
               if (dynamicFilter.hasTimestamp()) {
                  timestamp = dynamicFilter.getTimestamp();
               }

               builder.append(filterIndex).append(":").append(timestamp);
            }

            builder.append("}\n");
         }

         if (section.getSequenceFilterCount() != 0) {
            appendIndent(builder, 4);
            builder.append("sequence_filter_timestamps: {");
            int index = 0;

            for (Iterator sequenceFilters = section.getSequenceFilterList().iterator();
               sequenceFilters.hasNext();
               ++index
            ) {
               EventList sequenceFilter = (EventList)sequenceFilters.next();
               if (index != 0) {
                  builder.append(", ");
               }

               // Each sequence entry prints as "value: [a, b]", for example "7: [100, 200]". An
               // entry with no value prints "null: [...]".
               Integer filterValue;
               if (sequenceFilter.hasValue()) {
                  filterValue = sequenceFilter.getValue();
               } else {
                  filterValue = null;
               }

               builder.append(filterValue).append(": [");
               int elementIndex = 0;

               for (Iterator elements = sequenceFilter.getElementList().iterator();
                  elements.hasNext();
                  ++elementIndex
               ) {
                  long element = (Long)elements.next();
                  if (elementIndex != 0) {
                     builder.append(", ");
                  }

                  builder.append(element);
               }

               builder.append("]");
            }

            builder.append("}\n");
         }

         appendIndent(builder, 3);
         builder.append("}\n");
      }
   }

   /**
    * A null value writes no line at all, which is how absent optional fields drop out of every
    * dump. The line sits one level deeper than indent. For example, indent 0, name "filter_id" and
    * value 12 give "  filter_id: 12" plus a newline.
    */
   public static final void appendField(StringBuilder builder, int indent, String name, Object value) {
      if (value != null) {
         appendIndent(builder, indent + 1);
         builder.append(name).append(": ").append(value).append('\n');
      }
   }

   /**
    * Scans linearly over the first getIntValue() entries and returns the position of the first
    * entry whose label equals name. It returns -1 when none matches. The name must be non-null
    * because equals is called on it.
    */
   public static int indexOfName(ConfigBuilder2 config, String name) {
      for(int index = 0; index < config.getIntValue(); ++index) {
         if (name.equals(config.getEntry(index).getLabel())) {
            return index;
         }
      }

      return -1;
   }

   /**
    * The header and closing brace sit at indent, and appendField puts each field one level deeper.
    * A null filter writes nothing.
    */
   public static final void appendNumberFilter(StringBuilder builder, int indent, String name, OptionsData filter) {
      if (filter != null) {
         appendIndent(builder, indent);
         builder.append(name).append(" {\n");
         if (filter.hasComparisonType()) {
            int comparisonType = filter.getComparisonType();
            Object typeName;
            // Code 0, and any code not listed here, prints as "BETWEEN". Only codes 1 to 4 get
            // their own names.
            switch(comparisonType) {
            case 0:
            default:
               typeName = "BETWEEN";
               break;
            case 1:
               typeName = "UNKNOWN_COMPARISON_TYPE";
               break;
            case 2:
               typeName = "LESS_THAN";
               break;
            case 3:
               typeName = "GREATER_THAN";
               break;
            case 4:
               typeName = "EQUAL";
            }

            appendField(builder, indent, "comparison_type", typeName);
         }

         if (filter.hasMatchAsFloat()) {
            appendField(builder, indent, "match_as_float", filter.getMatchAsFloat());
         }

         if (filter.hasComparisonValue()) {
            appendField(builder, indent, "comparison_value", filter.getComparisonValue());
         }

         if (filter.hasMinComparisonValue()) {
            appendField(builder, indent, "min_comparison_value", filter.getMinComparisonValue());
         }

         if (filter.hasMaxComparisonValue()) {
            appendField(builder, indent, "max_comparison_value", filter.getMaxComparisonValue());
         }

         appendIndent(builder, indent);
         builder.append("}\n");
      }
   }

   // Bits are packed 64 to a word, lowest bit first.
   public static boolean isBitSet(List<Long> words, int bit) {
      // A bit beyond the stored words reads as false, so a short or empty list behaves like
      // trailing zeros. For example, with two words bit 128 is false, while bit 70 tests mask 1L
      // << 6 in word 1.
      if (bit >= words.size() * 64) {
         return false;
      } else {
         // Operator precedence gives (1L << (bit % 64)) & word, so only the addressed bit of the
         // chosen word is tested.
         return (1L << bit % 64 & (Long)words.get(bit / 64)) != 0L;
      }
   }

   /**
    * Returns the first param whose name matches, or null if none does. Each param name must be
    * non-null because equals is called on it.
    */
   public static final Event findParamByName(EventBatch event, String name) {
      Iterator params = event.getEventsList().iterator();

      Event param;
      do {
         if (!params.hasNext()) {
            return null;
         }

         param = (Event)params.next();
      } while(!param.getName().equals(name));

      return param;
   }

   /**
    * Finds the first param with this name and replaces it in place, which keeps its position;
    * otherwise it appends a new param. Only a Long value is copied into the new param as its
    * timestamp; any other type yields a param that carries just the name.
    */
   public static final void setParamValue(MessageBuilder eventBuilder, String name, Object value) {
      List params = eventBuilder.getItemsList();
      int index = 0;

      int foundIndex;
      while(true) {
         if (index >= params.size()) {
            foundIndex = -1;
            break;
         }

         if (name.equals(((Event)params.get(index)).getName())) {
            foundIndex = index;
            break;
         }

         ++index;
      }

      BatchBuilder paramBuilder = Event.newBuilder();
      paramBuilder.setName(name);
      if (value instanceof Long) {
         paramBuilder.setTimestamp((Long)value);
      }

      if (foundIndex >= 0) {
         eventBuilder.setItemFromBuilder(foundIndex, paramBuilder);
      } else {
         eventBuilder.addItemFromBuilder(paramBuilder);
      }
   }

   /**
    * Both arguments must be non-null, or the precondition fails. The result is true when at least
    * one of app.l and app.n is non-empty; the event itself is only checked for null.
    */
   public static final boolean hasAppIdentity(zzau event, zzq app) {
      Preconditions.checkNotNull(event);
      Preconditions.checkNotNull(app);
      if (TextUtils.isEmpty(app.l) && TextUtils.isEmpty(app.n)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * When a global extension registry exists, it is passed so that extension fields are parsed as
    * well; otherwise a plain merge is done. A parse failure surfaces as the declared zzll
    * exception.
    */
   public static MessageBuilder2 parseFrom(MessageBuilder2 builder, byte[] data) throws zzll {
      ExtensionRegistry registry = ExtensionRegistry.getGlobalInstance();
      if (registry != null) {
         return builder.mergeFrom(data, registry);
      } else {
         return builder.mergeFrom(data);
      }
   }

   /**
    * Checks the value kinds in a fixed order: string first, then int, then double, then nested
    * params. The first kind present wins. The method returns null when the param is missing or
    * carries none of these.
    */
   public static final Object getParamValue(EventBatch event, String name) {
      Event param = findParamByName(event, name);
      if (param != null) {
         if (param.hasStringValue()) {
            return param.getStringValue();
         }

         if (param.hasIntValue()) {
            return param.getIntValue();
         }

         if (param.hasDoubleValue()) {
            return param.getDoubleValue();
         }

         if (param.getParamCount() > 0) {
            List nestedParams = param.getParamsList();
            ArrayList bundles = new ArrayList();
            Iterator nestedIterator = nestedParams.iterator();

            while(nestedIterator.hasNext()) {
               Event nested = (Event)nestedIterator.next();
               // Each nested entry becomes one Bundle. Every field in it is stored under its first
               // present kind, checked in the same string, int, double order.
               if (nested != null) {
                  Bundle bundle = new Bundle();
                  Iterator fields = nested.getParamsList().iterator();

                  while(fields.hasNext()) {
                     Event field = (Event)fields.next();
                     if (field.hasStringValue()) {
                        bundle.putString(field.getName(), field.getStringValue());
                     } else if (field.hasIntValue()) {
                        bundle.putLong(field.getName(), field.getIntValue());
                     } else if (field.hasDoubleValue()) {
                        bundle.putDouble(field.getName(), field.getDoubleValue());
                     }
                  }

                  // A nested entry that produced no fields is dropped, so the array can be shorter
                  // than the nested list, and it can even be empty.
                  if (!bundle.isEmpty()) {
                     bundles.add(bundle);
                  }
               }
            }

            return (Bundle[])bundles.toArray(new Bundle[bundles.size()]);
         }
      }

      return null;
   }

   /**
    * Each true flag adds its word followed by a space. With all three true the result is "Dynamic
    * Sequence Session-Scoped ", including the trailing space. With none true it is "", which the
    * callers test to skip the filter_type line.
    */
   public static final String describeFilterType(boolean dynamic, boolean sequence, boolean sessionScoped) {
      StringBuilder builder = new StringBuilder();
      if (dynamic) {
         builder.append("Dynamic ");
      }

      if (sequence) {
         builder.append("Sequence ");
      }

      if (sessionScoped) {
         builder.append("Session-Scoped ");
      }

      return builder.toString();
   }

   /**
    * Each level adds two spaces. A depth of zero or less appends nothing.
    */
   public static final void appendIndent(StringBuilder builder, int depth) {
      for(int level = 0; level < depth; ++level) {
         builder.append("  ");
      }

   }

   /**
    * Packs bits the same way isBitSet reads them: bit n goes to word n / 64 at position n % 64.
    * The word count is the bit length rounded up to whole words. For example, bits {0, 65} have
    * length 66, which gives two words, 1 and 2. An empty BitSet gives an empty list.
    */
   public static List<Long> toLongList(BitSet bits) {
      int length = bits.length();
      int wordCount = (length + 63) / 64;
      ArrayList words = new ArrayList(wordCount);

      for(int wordIndex = 0; wordIndex < wordCount; ++wordIndex) {
         long word = 0L;

         for(int bit = 0; bit < 64; ++bit) {
            int currentLength = bits.length();
            int base = wordIndex * 64;
            // Stopping at the logical length leaves the unused high bits of the last word as zero.
            if (base + bit >= currentLength) {
               break;
            }

            if (bits.get(base + bit)) {
               word |= 1L << bit;
            }
         }

         words.add(word);
      }

      return words;
   }

   /**
    * Accepts an optional sign followed by digits with at most one decimal point and at least one
    * digit, such as "-3", "5." or ".5". It rejects null, the empty string, exponents such as "1e5"
    * and anything longer than 310 characters, where the sign counts toward the length.
    */
   public static boolean isNumeric(String value) {
      return value != null && value.matches("([+-])?([0-9]+\\.?[0-9]*|[0-9]*\\.?[0-9]+)") && value.length() <= 310;
   }

   /**
    * Maps the value's type onto one field: a String goes to the label, a Long to the timestamp, a
    * Double to the value, and a Bundle array to nested items. Any other type is logged and stored
    * in no field. A null value fails the precondition.
    */
   public final void addParamValue(BatchBuilder paramBuilder, Object value) {
      Preconditions.checkNotNull(value);
      paramBuilder.clearName();
      paramBuilder.clearTimestamp();
      paramBuilder.clearItems();
      paramBuilder.clearValue();
      if (value instanceof String) {
         paramBuilder.setLabel((String)value);
      } else if (value instanceof Long) {
         paramBuilder.setTimestamp((Long)value);
      } else if (value instanceof Double) {
         paramBuilder.setValue((Double)value);
      } else if (value instanceof Bundle[]) {
         Bundle[] bundles = (Bundle[])value;
         ArrayList nestedParams = new ArrayList();
         int count = bundles.length;

         for(int index = 0; index < count; ++index) {
            Bundle bundle = bundles[index];
            // Null bundles are skipped. Within a bundle, only Long, String and Double values
            // become fields, and every other type is passed over by the continue.
            if (bundle != null) {
               BatchBuilder nestedBuilder = Event.newBuilder();
               Iterator keys = bundle.keySet().iterator();

               while(keys.hasNext()) {
                  String key = (String)keys.next();
                  BatchBuilder fieldBuilder = Event.newBuilder();
                  fieldBuilder.setName(key);
                  Object fieldValue = bundle.get(key);
                  if (fieldValue instanceof Long) {
                     fieldBuilder.setTimestamp((Long)fieldValue);
                  } else if (fieldValue instanceof String) {
                     fieldBuilder.setLabel((String)fieldValue);
                  } else {
                     if (!(fieldValue instanceof Double)) {
                        continue;
                     }

                     fieldBuilder.setValue((Double)fieldValue);
                  }

                  nestedBuilder.mergeFrom(fieldBuilder);
               }

               // A bundle adds a nested entry only when the builder reports at least one item, so
               // bundles with no usable values disappear from the output.
               if (nestedBuilder.getItemCount() > 0) {
                  nestedParams.add((Event)nestedBuilder.build());
               }
            }
         }

         paramBuilder.addAllItems(nestedParams);
      } else {
         this.host.getLogger().error().log("Ignoring invalid (type) event param value", value);
      }

   }

   /**
    * Returns true when the timestamp is unset (0), when maxAge is not positive, or when the
    * distance from now in either direction exceeds maxAge. For example, with now at 10000, a
    * timestamp of 4000 and maxAge of 5000, the distance 6000 exceeds 5000, so it is expired.
    * Math.abs makes future timestamps expire the same way.
    */
   public final boolean isExpired(long timestamp, long maxAge) {
      return timestamp == 0L || maxAge <= 0L || Math.abs(this.host.getClock().now() - timestamp) > maxAge;
   }

   /**
    * Uses the same mapping as addParamValue for user attributes: a String, Long or Double fills
    * one field after the previous ones are cleared. Other types are logged and leave the value
    * empty, and a null value fails the precondition.
    */
   public final void setUserAttributeValue(DoubleEventBuilder attributeBuilder, Object value) {
      Preconditions.checkNotNull(value);
      attributeBuilder.clearTimestamp();
      attributeBuilder.clearFlags();
      attributeBuilder.clearValue();
      if (value instanceof String) {
         attributeBuilder.setNameValue((String)value);
      } else if (value instanceof Long) {
         attributeBuilder.setLongValueA((Long)value);
      } else if (value instanceof Double) {
         attributeBuilder.setDoubleValue((Double)value);
      } else {
         this.host.getLogger().error().log("Ignoring invalid (type) user attribute value", value);
      }
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }

   /**
    * Copies scalar values as they are and omits null values. A nested value, meaning a Parcelable
    * array, an ArrayList or a Bundle, becomes a list of maps, and only when includeNested is true.
    * Otherwise its key is left out.
    */
   public final Map<String, Object> bundleToMap(Bundle bundle, boolean includeNested) {
      HashMap map = new HashMap();
      Iterator keys = bundle.keySet().iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         Object value = bundle.get(key);
         boolean nested;
         if (!(value instanceof Parcelable[]) && !(value instanceof ArrayList) && !(value instanceof Bundle)) {
            nested = false;
         } else {
            nested = true;
         }

         if (nested) {
            if (!includeNested) {
               continue;
            }

            ArrayList nestedMaps = new ArrayList();
            Object element;
            int index;
            int count;
            // The recursion passes false, so nesting is flattened to a single level. Elements that
            // are not Bundles are dropped, and a lone Bundle becomes a one-element list.
            if (value instanceof Parcelable[]) {
               Parcelable[] parcelables = (Parcelable[])value;
               count = parcelables.length;

               for(index = 0; index < count; ++index) {
                  element = parcelables[index];
                  if (element instanceof Bundle) {
                     nestedMaps.add(this.bundleToMap((Bundle)element, false));
                  }
               }
            } else if (value instanceof ArrayList) {
               ArrayList list = (ArrayList)value;
               count = list.size();

               for(index = 0; index < count; ++index) {
                  element = list.get(index);
                  if (element instanceof Bundle) {
                     nestedMaps.add(this.bundleToMap((Bundle)element, false));
                  }
               }
            } else if (value instanceof Bundle) {
               nestedMaps.add(this.bundleToMap((Bundle)value, false));
            }

            map.put(key, nestedMaps);
         } else if (value != null) {
            map.put(key, value);
         }
      }

      return map;
   }

   /**
    * Must run on the scheduler's executor thread, which checkExecutor enforces. When no MD5 digest
    * is available the method logs and returns 0, so a 0 result can mean failure as well as a real
    * hash.
    */
   public final long md5Hash64(byte[] data) {
      Preconditions.checkNotNull(data);
      this.host.getScheduler().checkExecutor();
      MessageDigest digest = HashUtils.newMd5Digest();
      if (digest == null) {
         this.host.getLogger().error().log("Failed to get MD5");
         return 0L;
      } else {
         return HashUtils.digestToLong(digest.digest(data));
      }
   }

   /**
    * Inverse of bundleToMap. A null value is still stored, as a null string, so its key survives.
    * Long and Double keep their types, and every other scalar is stored as its toString(), so an
    * Integer 5 becomes "5".
    */
   public final Bundle mapToBundle(Map<String, Object> map, boolean includeNested) {
      Bundle bundle = new Bundle();
      Iterator keys = map.keySet().iterator();

      while(true) {
         while(keys.hasNext()) {
            String key = (String)keys.next();
            Object value = map.get(key);
            if (value == null) {
               bundle.putString(key, (String)null);
            } else if (value instanceof Long) {
               bundle.putLong(key, (Long)value);
            } else if (value instanceof Double) {
               bundle.putDouble(key, (Double)value);
            } else if (value instanceof ArrayList) {
               // A list becomes a Parcelable array of Bundles only when includeNested is true;
               // otherwise the key is dropped. The recursion passes false, and each element must
               // be a Map or the cast throws.
               if (includeNested) {
                  ArrayList nestedMaps = (ArrayList)value;
                  ArrayList nestedBundles = new ArrayList();
                  int count = nestedMaps.size();

                  for(int index = 0; index < count; ++index) {
                     nestedBundles.add(this.mapToBundle((Map)nestedMaps.get(index), false));
                  }

                  bundle.putParcelableArray(key, (Parcelable[])nestedBundles.toArray(new Parcelable[0]));
               }
            } else {
               bundle.putString(key, value.toString());
            }
         }

         return bundle;
      }
   }

   /**
    * Null input gives null. The finally block recycles the Parcel on every path, including the
    * early return from the catch.
    */
   public final Parcelable parseParcelable(byte[] data, Parcelable.Creator<?> creator) {
      if (data == null) {
         return null;
      } else {
         Parcel parcel = Parcel.obtain();

         Parcelable result;
         try {
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before the creator reads.
            parcel.setDataPosition(0);
            result = (Parcelable)creator.createFromParcel(parcel);
         } catch (SafeParcelReader.ParseException e) {
            this.host.getLogger().error().log("Failed to load parcelable from buffer");
            return null;
         } finally {
            parcel.recycle();
         }

         return result;
      }
   }

   /**
    * The params are converted with nesting enabled. The origin comes from the "_o" param when it
    * is present and non-null; otherwise it defaults to "app".
    */
   public final zzau toEvent(ScriptEntry entry) {
      Bundle params = this.mapToBundle(entry.getParams(), true);
      String origin = "app";
      if (params.containsKey("_o")) {
         Object originValue = params.get("_o");
         if (originValue != null) {
            origin = originValue.toString();
         } else {
            origin = "app";
         }
      }

      // When AliasResolver returns null, the entry's own name is used unchanged.
      String resolved = AliasResolver.resolve(entry.getName());
      String name = resolved;
      if (resolved == null) {
         name = entry.getName();
      }

      return new zzau(name, new zzas(params), origin, entry.getOrigin());
   }

   /**
    * A null filter renders as the text "null". Scalar fields go one level in, and the inner filter
    * block starts at indent 1.
    */
   public final String propertyFilterToString(PropertyFilter filter) {
      if (filter == null) {
         return "null";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("\nproperty_filter {\n");
         if (filter.hasFilterId()) {
            appendField(builder, 0, "filter_id", filter.getFilterId());
         }

         appendField(builder, 0, "property_name", this.host.getNames().lookupPropertyName(filter.getPropertyName()));
         String filterType = describeFilterType(filter.hasDynamicFilter(), filter.hasSequenceFilter(), filter.hasSessionScoped());
         if (!filterType.isEmpty()) {
            appendField(builder, 0, "filter_type", filterType);
         }

         this.appendFilter(builder, 1, filter.getFilter());
         builder.append("}\n");
         return builder.toString();
      }
   }

   /**
    * Renders each non-null param as a "param" block one level deeper than indent. Nested params
    * recurse with that deeper indent, so every nesting depth adds one more level. Names pass
    * through the host's name lookup.
    */
   public final void appendParams(StringBuilder builder, int indent, List<Event> params) {
      if (params != null) {
         int innerIndent = indent + 1;
         Iterator paramIterator = params.iterator();

         while(paramIterator.hasNext()) {
            Event param = (Event)paramIterator.next();
            if (param != null) {
               appendIndent(builder, innerIndent);
               builder.append("param {\n");
               String name;
               if (param.hasName()) {
                  name = this.host.getNames().lookupParamName(param.getName());
               } else {
                  name = null;
               }

               appendField(builder, innerIndent, "name", name);
               appendField(builder, innerIndent, "string_value", param.hasStringValue() ? param.getStringValue() : null);
               Object intValue;
               if (param.hasIntValue()) {
                  intValue = param.getIntValue();
               } else {
                  intValue = null;
               }

               appendField(builder, innerIndent, "int_value", intValue);
               Double doubleValue = null;
               if (param.hasDoubleValue()) {
                  doubleValue = param.getDoubleValue();
               }

               appendField(builder, innerIndent, "double_value", doubleValue);
               if (param.getParamCount() > 0) {
                  this.appendParams(builder, innerIndent, param.getParamsList());
               }

               appendIndent(builder, innerIndent);
               builder.append("}\n");
            }
         }
      }

   }

   /**
    * Each section is written only when its has-flag is set. The string filter goes one level
    * deeper than the filter header.
    */
   public final void appendFilter(StringBuilder builder, int indent, SettingsMessage filter) {
      if (filter != null) {
         appendIndent(builder, indent);
         builder.append("filter {\n");
         if (filter.hasDetail()) {
            appendField(builder, indent, "complement", filter.isActive());
         }

         if (filter.hasName()) {
            appendField(builder, indent, "param_name", this.host.getNames().lookupParamName(filter.getName()));
         }

         if (filter.hasOptions()) {
            int innerIndent = indent + 1;
            AppConfig stringFilter = filter.getDetail();
            if (stringFilter != null) {
               appendIndent(builder, innerIndent);
               builder.append("string_filter {\n");
               if (stringFilter.hasCacheSize()) {
                  String matchType;
                  // Codes 1 to 6 have their own names; every other value, including the default,
                  // prints as "IN_LIST".
                  switch(stringFilter.getCacheSizeOrDefault()) {
                  case 1:
                     matchType = "UNKNOWN_MATCH_TYPE";
                     break;
                  case 2:
                     matchType = "REGEXP";
                     break;
                  case 3:
                     matchType = "BEGINS_WITH";
                     break;
                  case 4:
                     matchType = "ENDS_WITH";
                     break;
                  case 5:
                     matchType = "PARTIAL";
                     break;
                  case 6:
                     matchType = "EXACT";
                     break;
                  default:
                     matchType = "IN_LIST";
                  }

                  appendField(builder, innerIndent, "match_type", matchType);
               }

               if (stringFilter.hasName()) {
                  appendField(builder, innerIndent, "expression", stringFilter.getNameValue());
               }

               if (stringFilter.hasItems()) {
                  appendField(builder, innerIndent, "case_sensitive", stringFilter.isEnabled());
               }

               // The expression list starts two levels deeper than the filter, and each expression
               // is written raw on its own line, one level deeper than the list header.
               if (stringFilter.getItemCount() > 0) {
                  appendIndent(builder, innerIndent + 1);
                  builder.append("expression_list {\n");
                  Iterator expressions = stringFilter.getItemsList().iterator();

                  while(expressions.hasNext()) {
                     String expression = (String)expressions.next();
                     appendIndent(builder, innerIndent + 2);
                     builder.append(expression);
                     builder.append("\n");
                  }

                  builder.append("}\n");
               }

               appendIndent(builder, innerIndent);
               builder.append("}\n");
            }
         }

         // The number filter shares the string filter's depth, one level below the filter header.
         if (filter.hasCount()) {
            appendNumberFilter(builder, indent + 1, "number_filter", filter.getOptions());
         }

         appendIndent(builder, indent);
         builder.append("}\n");
      }
   }

   /**
    * Works on a copy, so the caller's list is unchanged. Negative indices and indices past the
    * last word are logged as warnings and skipped. For example, with words [5, 8], clearing bit 67
    * targets word 1 with mask 1L << 3. That turns 8 into 0, and the trimming step then returns
    * [5].
    */
   public final List<Long> clearBits(List<Long> words, List<Integer> bitIndices) {
      ArrayList<Long> cleared = new ArrayList<>(words);
      Iterator<Integer> indexIterator = bitIndices.iterator();

      while(indexIterator.hasNext()) {
         Integer bitIndex = indexIterator.next();
         if (bitIndex < 0) {
            this.host.getLogger().warn().log("Ignoring negative bit index to be cleared", bitIndex);
            continue;
         }

         int wordIndex = bitIndex / 64;
         if (wordIndex >= cleared.size()) {
            this.host.getLogger().warn().log("Ignoring bit index greater than bitSet size", bitIndex, cleared.size());
            continue;
         }

         cleared.set(wordIndex, (Long)cleared.get(wordIndex) & ~(1L << bitIndex % 64));
      }

      // Drop trailing words that are all zero.
      int last = cleared.size();
      --last;

      while(last >= 0 && (Long)cleared.get(last) == 0L) {
         --last;
      }

      // The result is a subList view over the copied list; clearing every bit yields an empty
      // list.
      return cleared.subList(0, last + 1);
   }

   /**
    * A null or empty string hashes to 0 without touching the digest, the same value md5Hash64
    * returns on failure. Other strings are hashed over their UTF-8 bytes.
    */
   public final long hashString(String value) {
      return TextUtils.isEmpty(value) ? 0L : this.md5Hash64(value.getBytes(Charset.forName("UTF-8")));
   }

   /**
    * The GZIP stream must be closed before toByteArray, because close writes the remaining
    * compressed data and the trailer; reading earlier would give a truncated archive. An
    * IOException is logged and then rethrown.
    */
   public final byte[] gzip(byte[] data) throws IOException {
      try {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         GZIPOutputStream gzipStream = new GZIPOutputStream(output);
         gzipStream.write(data);
         gzipStream.close();
         output.close();
         return output.toByteArray();
      } catch (IOException e) {
         this.host.getLogger().error().log("Failed to gzip content", e);
         throw e;
      }
   }

   /**
    * Copies the raw timestamp, then adds one param per name in the order the iterator yields them.
    * Every name must map to a non-null value, or the precondition fails.
    */
   public final EventBatch toEventProto(RawEvent rawEvent) {
      MessageBuilder eventBuilder = EventBatch.newBuilder();
      eventBuilder.setLongField(rawEvent.timestamp);
      zzas params = rawEvent.params;
      EventParamIterator paramNames = new EventParamIterator(params);

      while(paramNames.hasNext()) {
         String name = (String)paramNames.next();
         BatchBuilder paramBuilder = Event.newBuilder();
         paramBuilder.setName(name);
         Object value = rawEvent.params.Ipp(name);
         Preconditions.checkNotNull(value);
         this.addParamValue(paramBuilder, value);
         eventBuilder.addItemFromBuilder(paramBuilder);
      }

      return (EventBatch)eventBuilder.build();
   }

   /**
    * A null filter renders as "null". The event count filter sits at indent 1, and each inner
    * filter is rendered at indent 2 under a "filters" header.
    */
   public final String eventFilterToString(EventFilter filter) {
      if (filter == null) {
         return "null";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("\nevent_filter {\n");
         if (filter.hasFilterId()) {
            appendField(builder, 0, "filter_id", filter.getFilterId());
         }

         appendField(builder, 0, "event_name", this.host.getNames().lookupEventName(filter.getEventName()));
         String filterType = describeFilterType(filter.hasDynamicFilter(), filter.hasSequenceFilter(), filter.hasSessionScoped());
         if (!filterType.isEmpty()) {
            appendField(builder, 0, "filter_type", filterType);
         }

         if (filter.hasEventCountFilter()) {
            appendNumberFilter(builder, 1, "event_count_filter", filter.getEventCountFilter());
         }

         if (filter.getFilterCount() > 0) {
            builder.append("  filters {\n");
            Iterator filters = filter.getFiltersList().iterator();

            while(filters.hasNext()) {
               this.appendFilter(builder, 2, (SettingsMessage)filters.next());
            }
         }

         // Writes two closing braces: an indented one, then one at column zero that closes the
         // event_filter block.
         appendIndent(builder, 1);
         builder.append("}\n}\n");
         return builder.toString();
      }
   }

   /**
    * A null batch gives the empty string. The do-while skips null bundles, and the method returns,
    * closing the batch brace, as soon as the iterator is exhausted.
    */
   public final String batchToString(ItemListMessage2 batch) {
      if (batch == null) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("\nbatch {\n");
         Iterator bundles = batch.getItemList().iterator();

         while(true) {
            AppBundle bundle;
            do {
               if (!bundles.hasNext()) {
                  return builder.append("}\n").toString();
               }

               bundle = (AppBundle)bundles.next();
            } while(bundle == null);

            appendIndent(builder, 1);
            builder.append("bundle {\n");
            if (bundle.hasProtocolVersion()) {
               appendField(builder, 1, "protocol_version", bundle.getProtocolVersion());
            }

            // The flag holder is initialized before the lookup. The session stitching token is
            // printed only when the flag is enabled for this bundle's app id and the token is
            // present.
            ServiceFlags.init();
            if (this.host.getFlags().isFlagEnabled(bundle.getAppId(), FlagConstants.SESSION_STITCHING) && bundle.hasSessionStitchingToken()) {
               appendField(builder, 1, "session_stitching_token", bundle.getSessionStitchingToken());
            }

            // The fields called with no has-check rely on appendField to drop null values. Other
            // fields are guarded by their has-flags, so unset numeric fields print no line.
            appendField(builder, 1, "platform", bundle.getPlatform());
            if (bundle.hasGmpVersion()) {
               appendField(builder, 1, "gmp_version", bundle.getGmpVersion());
            }

            if (bundle.hasUploadingGmpVersion()) {
               appendField(builder, 1, "uploading_gmp_version", bundle.getUploadingGmpVersion());
            }

            if (bundle.hasDynamiteVersion()) {
               appendField(builder, 1, "dynamite_version", bundle.getDynamiteVersion());
            }

            if (bundle.hasConfigVersion()) {
               appendField(builder, 1, "config_version", bundle.getConfigVersion());
            }

            appendField(builder, 1, "gmp_app_id", bundle.getGmpAppId());
            appendField(builder, 1, "admob_app_id", bundle.getAdmobAppId());
            appendField(builder, 1, "app_id", bundle.getAppId());
            appendField(builder, 1, "app_version", bundle.getAppVersion());
            if (bundle.hasAppVersionMajor()) {
               appendField(builder, 1, "app_version_major", bundle.getAppVersionMajor());
            }

            appendField(builder, 1, "firebase_instance_id", bundle.getFirebaseInstanceId());
            if (bundle.hasDevCertHash()) {
               appendField(builder, 1, "dev_cert_hash", bundle.getDevCertHash());
            }

            appendField(builder, 1, "app_store", bundle.getAppStore());
            if (bundle.hasUploadTimestampMillis()) {
               appendField(builder, 1, "upload_timestamp_millis", bundle.getUploadTimestampMillis());
            }

            if (bundle.hasStartTimestampMillis()) {
               appendField(builder, 1, "start_timestamp_millis", bundle.getStartTimestampMillis());
            }

            if (bundle.hasEndTimestampMillis()) {
               appendField(builder, 1, "end_timestamp_millis", bundle.getEndTimestampMillis());
            }

            if (bundle.hasPreviousBundleStartTimestampMillis()) {
               appendField(builder, 1, "previous_bundle_start_timestamp_millis", bundle.getPreviousBundleStartTimestampMillis());
            }

            if (bundle.hasPreviousBundleEndTimestampMillis()) {
               appendField(builder, 1, "previous_bundle_end_timestamp_millis", bundle.getPreviousBundleEndTimestampMillis());
            }

            appendField(builder, 1, "app_instance_id", bundle.getAppInstanceId());
            appendField(builder, 1, "resettable_device_id", bundle.getResettableDeviceId());
            appendField(builder, 1, "ds_id", bundle.getDsId());
            if (bundle.hasLimitedAdTracking()) {
               appendField(builder, 1, "limited_ad_tracking", bundle.getLimitedAdTracking());
            }

            appendField(builder, 1, "os_version", bundle.getOsVersion());
            appendField(builder, 1, "device_model", bundle.getDeviceModel());
            appendField(builder, 1, "user_default_language", bundle.getUserDefaultLanguage());
            if (bundle.hasTimeZoneOffsetMinutes()) {
               appendField(builder, 1, "time_zone_offset_minutes", bundle.getTimeZoneOffsetMinutes());
            }

            if (bundle.hasBundleSequentialIndex()) {
               appendField(builder, 1, "bundle_sequential_index", bundle.getBundleSequentialIndex());
            }

            if (bundle.hasServiceUpload()) {
               appendField(builder, 1, "service_upload", bundle.getServiceUpload());
            }

            appendField(builder, 1, "health_monitor", bundle.getHealthMonitor());
            if (bundle.hasRetryCounter()) {
               appendField(builder, 1, "retry_counter", bundle.getRetryCounter());
            }

            if (bundle.hasConsentSignals()) {
               appendField(builder, 1, "consent_signals", bundle.getConsentSignals());
            }

            // This flag is looked up with a null app id rather than the bundle's, so the same
            // setting applies to every bundle.
            FlagsHolder.init();
            if (this.host.getFlags().isFlagEnabled((String)null, FlagConstants.TARGET_OS_VERSION) && bundle.hasTargetOsVersion()) {
               appendField(builder, 1, "target_os_version", bundle.getTargetOsVersion());
            }

            // Renders each non-null user property at depth 2. The single value variable is reset
            // to null for each absent field, so a stale value never leaks into the next line.
            List items = bundle.getUserPropertiesList();
            if (items != null) {
               Iterator properties = items.iterator();

               while(properties.hasNext()) {
                  FlagValue property = (FlagValue)properties.next();
                  if (property != null) {
                     appendIndent(builder, 2);
                     builder.append("user_property {\n");
                     Object value;
                     if (property.hasTimestamp()) {
                        value = property.getTimestamp();
                     } else {
                        value = null;
                     }

                     appendField(builder, 2, "set_timestamp_millis", value);
                     value = this.host.getNames().lookupPropertyName(property.getLabel());
                     appendField(builder, 2, "name", value);
                     appendField(builder, 2, "string_value", property.getDescription());
                     if (property.hasDurationMillis()) {
                        value = property.getDurationMillis();
                     } else {
                        value = null;
                     }

                     appendField(builder, 2, "int_value", value);
                     if (property.hasWeight()) {
                        value = property.getWeight();
                     } else {
                        value = null;
                     }

                     appendField(builder, 2, "double_value", value);
                     appendIndent(builder, 2);
                     builder.append("}\n");
                  }
               }
            }

            // current_data is always passed along, and appendFilterResult writes nothing when it
            // is null; previous_data is written only when the fallback flag is set.
            items = bundle.getAudienceMembershipList();
            if (items != null) {
               Iterator memberships = items.iterator();

               while(memberships.hasNext()) {
                  SettingsMessage2 membership = (SettingsMessage2)memberships.next();
                  if (membership != null) {
                     appendIndent(builder, 2);
                     builder.append("audience_membership {\n");
                     if (membership.hasValue()) {
                        appendField(builder, 2, "audience_id", membership.getValue());
                     }

                     if (membership.hasEnabled()) {
                        appendField(builder, 2, "new_audience", membership.isEnabled());
                     }

                     appendFilterResult(builder, 2, "current_data", membership.getPrimaryConfig());
                     if (membership.hasFallbackConfig()) {
                        appendFilterResult(builder, 2, "previous_data", membership.getFallbackConfig());
                     }

                     appendIndent(builder, 2);
                     builder.append("}\n");
                  }
               }
            }

            // Each event prints its name through the host's name lookup and its optional fields.
            // Its params are rendered through appendParams, one level deeper than the event block.
            items = bundle.getEventsList();
            if (items != null) {
               Iterator events = items.iterator();

               while(events.hasNext()) {
                  EventBatch event = (EventBatch)events.next();
                  if (event != null) {
                     appendIndent(builder, 2);
                     builder.append("event {\n");
                     appendField(builder, 2, "name", this.host.getNames().lookupEventName(event.getName()));
                     if (event.hasStartMillis()) {
                        appendField(builder, 2, "timestamp_millis", event.getStartMillis());
                     }

                     if (event.hasEndMillis()) {
                        appendField(builder, 2, "previous_timestamp_millis", event.getEndMillis());
                     }

                     if (event.hasVersion()) {
                        appendField(builder, 2, "count", event.getVersion());
                     }

                     if (event.getEventsCount() != 0) {
                        this.appendParams(builder, 2, event.getEventsList());
                     }

                     appendIndent(builder, 2);
                     builder.append("}\n");
                  }
               }
            }

            // Closes the bundle block at depth 1, and the loop then moves on to the next bundle.
            appendIndent(builder, 1);
            builder.append("}\n");
         }
      }
   }
}

/*
 * Keeps per-id event state for one app id and turns it into a settings message. merge folds each
 * EventUpdate into this state: two bit sets, a map of the latest timestamp per id in seconds, and
 * a map of per-id lists of event times in seconds. buildProto then copies the state into a payload
 * and sorts each list. The second constructor rebuilds a collector from stored state with fresh
 * set to false, so later merges add to the restored lists.
 */
package app.measurement;

import IO.ObjectMap;
import app.measurement2.ConfigSection;
import app.measurement2.EventBuilder2;
import app.measurement2.EventList;
import app.measurement2.EventListBuilder;
import app.measurement2.EventPayload;
import app.measurement2.IntLongMessage;
import app.measurement2.IntLongMessageBuilder;
import app.measurement2.SettingsMessage2;
import app.measurement2.ValidationHelper;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppEventCollector {
    public final CollectorOwner owner;
    public String appId;
    public ConfigSection snapshot;
    /**
     * Only the first constructor sets this true; buildProto sends it as the active field.
     */
    public boolean fresh;
    public BitSet valueBits;
    public BitSet flagsSet;
    /**
     * Keyed by integer id, with Long seconds as values; merge keeps only the largest value seen
     * per id.
     */
    public Map timestamps;
    /**
     * Keyed by integer id, with each value a List of Long seconds.
     */
    public Map valuesByKey;

    public AppEventCollector(CollectorOwner owner, String appId, ConfigSource source) {
        this.owner = owner;
        this.appId = appId;
        this.fresh = true;
        this.valueBits = new BitSet();
        this.flagsSet = new BitSet();
        this.timestamps = new ObjectMap();
        this.valuesByKey = new ObjectMap();
    }

    public final void merge(EventUpdate update) {
        int id = update.getId();
        Boolean flag = update.active;
        if (flag != null) {
            // Any non-null value marks the id, whatever the flag holds.
            flag.booleanValue();
            flagsSet.set(id, true);
        }
        Boolean bool = update.value;
        if (bool != null) {
            // Unlike flagsSet, this bit takes the update's value, so a later false clears an
            // earlier true.
            this.valueBits.set(id, bool.booleanValue());
        }
        if (update.timestamp != null) {
            Long prev = (Long)this.timestamps.get(id);
            // Integer division truncates milliseconds to seconds, so 1000 ms and 1999 ms both give
            // 1. An equal second leaves the stored value as it is.
            long seconds = update.timestamp / 1000;
            if (prev == null || seconds > prev) {
                this.timestamps.put(id, seconds);
            }
        }
        if (update.eventTime != null) {
            List list = (List)this.valuesByKey.get(id);
            if (list == null) {
                list = new ArrayList();
                this.valuesByKey.put(id, list);
            }
            // A reset empties the list before this update's time is appended, so only the new time
            // remains.
            if (update.isReset()) {
                list.clear();
            }
            ValidationHelper.validate();
            // isCleared empties the list only when the unique-values flag is on for this app id.
            if (this.owner.manager.getFlagManager().getBoolean(this.appId, FlagConstants.UNIQUE_VALUES_FLAG)) {
                if (update.isCleared()) {
                    list.clear();
                }
            }
            ValidationHelper.validate();
            // With the flag on, a second already in the list is skipped: 5000 ms and then 5999 ms
            // both give 5, and only one 5 is kept. With the flag off, every update appends,
            // duplicates included.
            if (this.owner.manager.getFlagManager().getBoolean(this.appId, FlagConstants.UNIQUE_VALUES_FLAG)) {
                long seconds = update.eventTime / 1000L;
                if (!list.contains(seconds)) {
                    list.add(seconds);
                }
            } else {
                list.add(update.eventTime / 1000L);
            }
        }
    }

    public final SettingsMessage2 buildProto(int count) {
        EventBuilder2 builder = SettingsMessage2.newBuilder();
        // count and fresh go straight onto the message; the snapshot section is added only when
        // one is present.
        builder.setCount(count);
        builder.setActive(this.fresh);
        if (snapshot != null) {
            builder.setEvent(snapshot);
        }
        EventPayload payload = ConfigSection.newBuilder();
        payload.setValueBits(MeasurementPayloads.toLongList(this.valueBits));
        payload.setFlagsSet(MeasurementPayloads.toLongList(this.flagsSet));
        List entries = null;
        if (this.timestamps != null) {
            entries = new ArrayList(this.timestamps.size());
            Iterator<Integer> i = this.timestamps.keySet().iterator();
            while (i.hasNext()) {
                int id = i.next().intValue();
                Long seconds = (Long) this.timestamps.get(id);
                // Each id with a non-null timestamp becomes one int/long entry; ids mapped to null
                // are left out.
                if (seconds == null) continue;
                IntLongMessageBuilder entryBuilder = IntLongMessage.newBuilder();
                entryBuilder.setIntValue(id);
                entryBuilder.setLongValue(seconds);
                entries.add((IntLongMessage)entryBuilder.build());
            }
        }
        if (entries != null) {
            payload.setEntries(entries);
        }
        Object sortedLists;
        if (this.valuesByKey == null) {
            // A null map still sets lists on the payload, as an empty list.
            sortedLists = Collections.emptyList();
        } else {
            sortedLists = new ArrayList(this.valuesByKey.size());
            for (Object k : this.valuesByKey.keySet()) {
                EventListBuilder listBuilder = EventList.newBuilder();
                listBuilder.setId((Integer)k);
                List values = (List)this.valuesByKey.get(k);
                if (values != null) {
                    // Collections.sort sorts the stored list in place, so the collector's own
                    // lists stay sorted until the next merge appends to them.
                    Collections.sort(values);
                    listBuilder.setValues(values);
                }
                ((List)sortedLists).add((EventList)listBuilder.build());
            }
        }
        payload.setLists((List)sortedLists);
        builder.setPayload(payload);
        return (SettingsMessage2)builder.build();
    }

    /**
     * The bit sets and the timestamp map are kept as passed in. Each stored value is wrapped in a
     * new one-element list, so later merges append after it.
     */
    public AppEventCollector(CollectorOwner owner, String appId, ConfigSection snapshot, BitSet bits, BitSet flags, Map timestamps, Map values, ConfigSource source) {
        this.owner = owner;
        this.appId = appId;
        this.valueBits = bits;
        this.flagsSet = flags;
        this.timestamps = timestamps;
        this.valuesByKey = new ObjectMap();
        for (Object key : values.keySet()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((Long)values.get(key));
            this.valuesByKey.put(key, list);
        }
        this.fresh = false;
        this.snapshot = snapshot;
    }

    /**
     * Returns the live bit set held by the collector.
     */
    public static BitSet getValueBits(AppEventCollector collector) {
        return collector.valueBits;
    }
}

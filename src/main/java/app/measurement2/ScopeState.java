/*
 * Holds the current ScriptEntry, a previous one, and a list of entries added since construction or
 * the last reset. A new or reset state derives previous by cloning the given current entry.
 */
package app.measurement2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScopeState {
    public ScriptEntry current;
    public ScriptEntry previous;
    public final List entries;

    public ScopeState() {
        this.current = new ScriptEntry("", 0L, null);
        this.previous = new ScriptEntry("", 0L, null);
        this.entries = new ArrayList();
    }

    public ScopeState(ScriptEntry scriptEntry) {
        this.current = scriptEntry;
        this.previous = scriptEntry.clone();
        this.entries = new ArrayList();
    }

    /**
     * Returns the live list, so changes made by callers affect this state.
     */
    public final List getEntries() {
        return this.entries;
    }

    /**
     * Each call appends a new ScriptEntry; nothing checks for duplicate names.
     */
    public final void add(String str, long j, Map map) {
        this.entries.add(new ScriptEntry(str, j, map));
    }

    public final void setPrevious(ScriptEntry scriptEntry) {
        this.previous = scriptEntry;
    }

    public final void reset(ScriptEntry scriptEntry) {
        this.current = scriptEntry;
        this.previous = scriptEntry.clone();
        this.entries.clear();
    }

    public final ScriptEntry getPrevious() {
        return this.previous;
    }

    public final ScriptEntry getCurrent() {
        return this.current;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy's previous is cloned from current, not from this.previous, and each entry is
        // cloned separately.
        ScopeState scopeState = new ScopeState(this.current.clone());
        for (ScriptEntry scriptEntry : (List<ScriptEntry>) this.entries) {
            scopeState.entries.add(scriptEntry.clone());
        }
        return scopeState;
    }
}

/*
 * Adapts StatsDatabase.update into a ThrowingFunction: apply treats its argument as the
 * SQLiteDatabase, passes it with the stored flag, and always returns null.
 */
package app.ads2;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCallable implements ThrowingFunction {
    public final StatsDatabase database;
    public final boolean enabled;

    public DatabaseCallable(StatsDatabase database, boolean enabled) {
        this.database = database;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        this.database.update(this.enabled, (SQLiteDatabase) obj);
        return null;
    }
}

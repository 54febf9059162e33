/*
 * Holds one process-wide DataManager: init builds it from a context, and getInstance returns it or
 * throws when init has not run yet.
 */
package app.image;

import android.content.Context;

public class DataManagerHolder {

    public static DataManager instance;

    public static void init(Context context) {
        instance = new DataManager(context);
    }

    public static DataManager getInstance() {
        DataManager instance = DataManagerHolder.instance;
        if (instance == null)
            throw new RuntimeException("DataManager has not init");
        return instance;
    }
}

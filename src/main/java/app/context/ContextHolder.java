/*
 * Keeps one application Context in a volatile static field shared across threads.
 */
package app.context;

import android.content.Context;

public class ContextHolder {
    public static volatile Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

}

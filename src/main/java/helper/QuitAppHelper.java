package helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;

import com.tormedex.activity.Main2Activity;

/**
 * Leaving screens and the app: quitting finishes every screen of the app's task, and leaving the
 * last screen of a task brings the main screen back.
 */
public final class QuitAppHelper {

    private QuitAppHelper() {
    }

    /**
     * Exits the app from the quit dialogs: finishes the context's activity with every screen below it
     * in the task. With killProcess the process is ended as well.
     */
    public static void quitApp(Context context, boolean killProcess) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.finishAffinity();
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Called just before a screen finishes on back: when it is the only screen of its task (opened
     * from a push or a shortcut), the main screen is opened so the user lands there, not outside the app.
     */
    public static void handleQuit(Activity activity) {
        if (activity == null || !activity.isTaskRoot()) {
            return;
        }
        Main2Activity.launch(activity, Main2Activity.TAB_SHELF);
    }

    // Dialog contexts may wrap the activity.
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

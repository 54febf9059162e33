/*
 * Reports whether the current user is still locked, asking UserManager on Nougat and later. Once a
 * check finds the user unlocked, the volatile flag stays true and later calls return false without
 * taking the lock. Before Nougat the flag starts true, so the answer is always false.
 */
package app.measurement2;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public final class DirectBootUtils {
    public static UserManager userManager;
    /**
     * This flag only ever moves from false to true. Being volatile lets the unsynchronized first
     * check see that change.
     */
    public static volatile boolean unlocked = !isAtLeastNougat();

    public static boolean isUserLocked(Context context) {
        if (isAtLeastNougat() && !unlocked) {
            synchronized (DirectBootUtils.class) {
                // Checked again under the lock, so a thread that waited while another set the flag
                // skips the query and returns false.
                if (!unlocked) {
                    int tries = 1;
                    boolean isUnlocked;
                    // Up to two attempts; a NullPointerException from UserManager triggers a retry.
                    while (true) {
                        if (tries <= 2) {
                            if (userManager == null) {
                                userManager = context.getSystemService(UserManager.class);
                            }
                            // Having no UserManager service counts as unlocked.
                            if (userManager == null) {
                                isUnlocked = true;
                                break;
                            }
                            try {
                                // A user that is not running also counts as unlocked, so only a
                                // running, locked user gives a locked result.
                                if (userManager.isUserUnlocked()
                                        || !userManager.isUserRunning(Process.myUserHandle())) {
                                    isUnlocked = true;
                                } else {
                                    isUnlocked = false;
                                }
                            } catch (NullPointerException e) {
                                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                // Clearing the cached manager makes the next try fetch it again
                                // from the context.
                                userManager = null;
                                tries++;
                                continue;
                            }
                        } else {
                            // Two failed tries end up here: tries goes 1, 2, 3. The user is then
                            // treated as locked, and the flag stays false so a later call checks
                            // again.
                            isUnlocked = false;
                        }
                        if (isUnlocked) {
                            // The manager is kept only while the user is locked, for reuse on the
                            // next check.
                            userManager = null;
                        }
                        break;
                    }
                    if (isUnlocked) {
                        unlocked = true;
                    }
                    if (!isUnlocked) {
                        // True here means the user is locked.
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}

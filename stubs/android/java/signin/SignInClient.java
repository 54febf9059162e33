package signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google, Facebook and LINE sign-in SDKs (the real SDKs and their services can't
 * be had here). A sign-in answers once, a moment later on the main thread. No account can be
 * picked on this device, so a sign-in answers as cancelled by the user; only a test's own call
 * to {@link #setTestAccount} makes the next sign-in of that kind complete with that account.
 */
public final class SignInClient {
    /** How long an answer takes to come back. */
    static final long ANSWER_MILLIS = 300;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Integer, String[]> TEST_ACCOUNTS = new HashMap<>();

    /**
     * Told how a sign-in ended.
     */
    public interface Callback {
        void onSignedIn(String accountId, String pictureUrl, String name, String email);

        void onCancelled();

        void onFailed(String message);
    }

    private SignInClient() {
    }

    /**
     * For tests only: the next sign-in of this kind completes with this account.
     */
    public static synchronized void setTestAccount(int kind, String accountId, String name, String email) {
        TEST_ACCOUNTS.put(kind, new String[]{accountId, name, email});
    }

    private static synchronized String[] takeTestAccount(int kind) {
        return TEST_ACCOUNTS.remove(kind);
    }

    /**
     * Starts the sign-in of the given kind (17 Google, 18 Facebook, 27 LINE) from activity.
     */
    public static void signIn(final Activity activity, final int kind, final Callback callback) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    callback.onFailed("The screen that asked to sign in has closed");
                    return;
                }
                String[] account = takeTestAccount(kind);
                if (account == null) {
                    callback.onCancelled();
                } else {
                    callback.onSignedIn(account[0], "", account[1], account[2]);
                }
            }
        }, ANSWER_MILLIS);
    }
}

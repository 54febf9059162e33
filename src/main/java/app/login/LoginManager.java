package app.login;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs login work (the account bind with the server, follow-up reports) off the main thread.
 */
public class LoginManager {

    private LoginManager() {
    }

    public static void execute(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }

    public static void login(Runnable task) {
        execute(task);
    }
}

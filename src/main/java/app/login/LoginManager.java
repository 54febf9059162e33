package app.login;

import app.executor.BackgroundExecutor;

/**
 * Runs login work (the account bind with the server, follow-up reports) off the main thread.
 */
public class LoginManager {

    private LoginManager() {
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.getInstance().submit(task);
    }

    public static void login(Runnable task) {
        execute(task);
    }
}

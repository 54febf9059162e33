package com.tormedex.model;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;
import app.net.BookDataApi;

/**
 * The user growth system: actions that earn the user growth points are reported to the server
 * ("addGrowth"), which keeps the points. Reading time counts too: the reader marks when reading
 * resumes and pauses, and each stretch read is reported in whole minutes.
 */
public final class UserGrow {
    /** Growth task: a book added to the shelf. */
    public static final String TASK_ADD_SHELF = "3";
    /** Growth task: minutes read. */
    public static final String TASK_READ = "read";

    private static long resumedAt;

    private UserGrow() {
    }

    /**
     * Reports one growth task (e.g. "3", a book added to the shelf) in the background.
     */
    public static void addGrowth(Context context, String task) {
        report(task, 1);
    }

    /**
     * RESUME starts a reading stretch, PAUSE ends it and reports the whole minutes read.
     */
    public static synchronized void onAction(EnumUserGrowAction action, String bookId) {
        long now = System.currentTimeMillis();
        if (action == EnumUserGrowAction.RESUME) {
            resumedAt = now;
        } else if (action == EnumUserGrowAction.PAUSE && resumedAt > 0) {
            long minutes = (now - resumedAt) / 60000L;
            resumedAt = 0;
            if (minutes > 0) {
                report(TASK_READ, minutes);
            }
        }
    }

    private static void report(final String task, final long amount) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                BookDataApi.getInstance().call("addGrowth", BookDataApi.params("task", task, "amount", amount));
            }
        });
    }

    /**
     * Reading states the reader reports.
     */
    public enum EnumUserGrowAction {
        RESUME,
        PAUSE
    }
}

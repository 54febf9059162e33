/*
 * Holds one shared list of rule codes and a new-user flag, and decides whether a rule applies to
 * the current user. Callers fill the list with setRules and mark the user with setNewUser.
 * checkAndGetRule then checks both against login state and free time from SpUtil's user manager.
 */
package com.tormedex.pay;

import app.util.SpUtil;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class FreeAdManager {

    /**
     * Declared volatile so that double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private static volatile FreeAdManager instance;
    private ArrayList<String> rules = new ArrayList<>();
    private boolean isNewUser;

    private FreeAdManager() {

    }

    public static FreeAdManager getInstance() {
        if (instance == null) {
            synchronized (FreeAdManager.class) {
                if (instance == null) {
                    instance = new FreeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "01" only if the user is new, logged in and has zero free time. Any other code is
     * skipped, and null means an empty list or no match.
     */
    public String checkAndGetRule(Context context) {
        if (rules.size() == 0) {
            return null;
        }

        for (String rule : rules) {
            boolean isLogin = SpUtil.getUserManager(context).isLogin();

            if (TextUtils.equals("01", rule)) {
                long freeTime = SpUtil.getUserManager(context).getFreeTime();
                if (isNewUser && isLogin && freeTime == 0) {
                    return rule;
                }
            }
        }
        return null;
    }

    public void setNewUser() {
        isNewUser = true;
    }

    /**
     * Replaces the list instead of appending to it. A null or empty argument leaves it empty.
     */
    public void setRules(ArrayList<String> ruleList) {
        this.rules.clear();
        if (ruleList == null || ruleList.size() == 0) {
            return;
        }
        this.rules.addAll(ruleList);
    }
}

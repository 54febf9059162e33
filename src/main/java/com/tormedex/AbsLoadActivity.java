package com.tormedex;

import com.iss.app.IssActivity;
import com.tormedex.utils.CheckPermissionUtils;

/**
 * Base of the screens that load their page while the loading dialog shows.
 */
public abstract class AbsLoadActivity extends IssActivity {
    /** Hears the answers to the screen's permission requests, when it makes any. */
    protected CheckPermissionUtils checkPermissionUtils;
}

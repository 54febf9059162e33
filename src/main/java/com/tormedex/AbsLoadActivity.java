package com.tormedex;

import com.iss.app.IssActivity;

/**
 * Base of the screens that load their page while the loading dialog shows.
 */
public abstract class AbsLoadActivity extends IssActivity {
}

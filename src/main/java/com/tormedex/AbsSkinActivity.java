package com.tormedex;

import com.iss.app.IssActivity;

/**
 * Base of the screens drawn with the app's own skin: light bars with dark status text.
 */
public abstract class AbsSkinActivity extends IssActivity {
}

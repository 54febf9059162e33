package com.tormedex;

import com.yj.xskd.R;

/**
 * A loading screen drawn under a transparent status bar.
 */
public abstract class AbsTransparencyLoadActivity extends AbsLoadActivity {

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }
}

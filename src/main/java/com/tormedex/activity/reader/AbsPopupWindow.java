package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: once the content view is set it runs initView, initData and
 * setListener on it, in that order.
 */
public abstract class AbsPopupWindow extends PopupWindow {

    public AbsPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView != null) {
            initView(contentView);
            initData(contentView);
            setListener(contentView);
        }
    }

    public abstract void initView(View view);

    public abstract void initData(View view);

    public abstract void setListener(View view);
}

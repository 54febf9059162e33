package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch in the app's colours (the reader menus use it).
 */
public class DzSwitchButton extends SwitchButton {

    public DzSwitchButton(Context context) {
        this(context, null);
    }

    public DzSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = 0xFFF2B61F;
        offColor = 0xFF5C5C5C;
    }
}

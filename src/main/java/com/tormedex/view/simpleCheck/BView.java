/*
 * Plain View with only a context constructor; Round extends it.
 */
package com.tormedex.view.simpleCheck;

import android.content.Context;
import android.view.View;

public class BView extends View {

    public BView(Context context) {
        super(context);
    }
}

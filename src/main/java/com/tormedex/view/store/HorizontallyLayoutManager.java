package com.tormedex.view.store;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays a list out in one horizontal row.
 */
public class HorizontallyLayoutManager extends LinearLayoutManager {

    public HorizontallyLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}

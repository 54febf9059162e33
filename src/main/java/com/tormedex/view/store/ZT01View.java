package com.tormedex.view.store;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A topic cell: the first, large cell of a topic templet (zt0), and the cells of zt1.
 */
public class ZT01View extends TopicCellView {

    public ZT01View(Context context, ChannelPresenter presenter) {
        super(context, presenter, 120, 2);
    }
}

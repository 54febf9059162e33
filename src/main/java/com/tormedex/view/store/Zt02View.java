package com.tormedex.view.store;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A topic cell: the second cell of a topic templet's first row (zt0), and the cells of zt3.
 */
public class Zt02View extends TopicCellView {

    public Zt02View(Context context, ChannelPresenter presenter) {
        super(context, presenter, 120, 1);
    }
}

package com.tormedex.view.store;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A topic cell: a small cell of a topic templet's second row (zt0), and the cells of zt4.
 */
public class Zt03View extends TopicCellView {

    public Zt03View(Context context, ChannelPresenter presenter) {
        super(context, presenter, 80, 0);
    }
}

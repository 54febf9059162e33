package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A topic templet (zt1): the first two items as large cells.
 */
public class Type25TempletAdapter extends TopicGridAdapter {

    public Type25TempletAdapter(Context context, TempletInfo templet, ChannelPresenter callback, int position) {
        super(templet, context, callback, 1, 2, position);
    }
}

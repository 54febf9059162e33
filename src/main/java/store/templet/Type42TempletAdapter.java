package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A topic templet (zt3): up to four items, two to a row.
 */
public class Type42TempletAdapter extends TopicGridAdapter {

    public Type42TempletAdapter(TempletInfo templet, Context context, ChannelPresenter callback, int position) {
        super(templet, context, callback, 2, 4, position);
    }
}

package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A topic templet (zt4): up to six items, three to a row.
 */
public class Type43TempletAdapter extends TopicGridAdapter {

    public Type43TempletAdapter(TempletInfo templet, Context context, ChannelPresenter callback, int position) {
        super(templet, context, callback, 3, 6, position);
    }
}

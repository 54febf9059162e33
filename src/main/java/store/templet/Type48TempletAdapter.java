package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A topic templet (zt7): up to three items as large cells.
 */
public class Type48TempletAdapter extends TopicGridAdapter {

    public Type48TempletAdapter(TempletInfo templet, Context context, ChannelPresenter callback, int position) {
        super(templet, context, callback, 1, 3, position);
    }
}

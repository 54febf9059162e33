package store.templet;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A book templet (sj5): its title, then a grid of covers, three to a row.
 */
public class Type32TempletBuilder extends Type31TempletBuilder {

    public Type32TempletBuilder(Context context, ChannelPresenter callback, int position) {
        super(context, callback, position, 32, 0, 1);
    }
}

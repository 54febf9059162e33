package store.templet;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A book templet (sj6): its title, then one book row, then small covers, four to a row.
 */
public class Type33TempletBuilder extends Type31TempletBuilder {

    public Type33TempletBuilder(Context context, ChannelPresenter callback, int position) {
        super(context, callback, position, 33, 1, 2);
    }
}

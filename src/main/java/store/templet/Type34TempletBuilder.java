package store.templet;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A book templet (sj7): its title, then two book rows, then covers, three to a row.
 */
public class Type34TempletBuilder extends Type31TempletBuilder {

    public Type34TempletBuilder(Context context, ChannelPresenter callback, int position) {
        super(context, callback, position, 34, 2, 1);
    }
}

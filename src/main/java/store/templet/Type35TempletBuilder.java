package store.templet;

import android.content.Context;

import app.presenter.ChannelPresenter;

/**
 * A book templet (sj8): its title, then covers in the sj9 style, four to a row.
 */
public class Type35TempletBuilder extends Type31TempletBuilder {

    public Type35TempletBuilder(Context context, ChannelPresenter callback, int position) {
        super(context, callback, position, 35, 0, 3);
    }
}

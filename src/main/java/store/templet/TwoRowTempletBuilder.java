/*
 * Adds a header adapter with value 19, then a grid adapter built with values 19 and 3, to the
 * page's adapter list. Unlike the mixed builder, it adds both adapters on every call, with no
 * check on the templet or its items and no setItems call on the grid.
 */
package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.ChannelPresenter;
import com.alibaba.android.vlayout.DelegateAdapter;

public class TwoRowTempletBuilder {
    public Context context;
    public int position;
    public ChannelPresenter callback;
    public TempletInfo templet;

    public TwoRowTempletBuilder(Context context, ChannelPresenter callback, int position) {
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    public void buildItems(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;
        // 1. 添加header
        adapters.add(new MoreTitleAdapter(templet, callback, context, 19, 1001));
        BookGridAdapter grid = new BookGridAdapter(context, callback, templet, false, 19, 3, position);
        adapters.add(grid);
    }
}

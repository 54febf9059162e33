/*
 * Adds one grid adapter for a templet and caps its item count at 10.
 */
package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.ChannelPresenter;
import com.alibaba.android.vlayout.DelegateAdapter;

public class GridTempletBuilder {

    public Context context;
    public int position;
    public ChannelPresenter callback;
    public TempletInfo templet;

    public GridTempletBuilder(Context context, ChannelPresenter callback, int position) {
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    /**
     * buildItems
     *
     * @param adapters 容器
     * @param templet  模板
     */
    public void buildItems(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;
        // The value 10 is used when the templet or its items are null. Otherwise the count is
        // min(10, size): 4 items give 4, and 15 items give 10.
        int size = 10;
        if (templet != null && templet.items != null) {
            size = Math.min(10, templet.items.size());
        }
        // This call runs even for a null templet, so exactly one adapter is added on every call.
        adapters.add(new Type28TempletAdapter(context, callback, templet, 28, size, position));
    }
}

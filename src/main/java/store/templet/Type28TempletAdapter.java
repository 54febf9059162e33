/*
 * Shows the first itemCount books of a templet as small covers in a five-column grid, each a
 * SigleBooKViewVSmall bound with gridMode false. The viewType given to the constructor is both the
 * type returned for every position and the sourceType passed to the bind call.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SigleBooKViewVSmall;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

/**
 * A cover wall templet (sj15): the first itemCount books as small covers, five to a row.
 */
public class Type28TempletAdapter extends TempletAdapter<ItemViewHolder> {
    private final Context context;
    private final ChannelPresenter callback;
    private final int viewType;
    private final int itemCount;
    private final int templetIndex;

    public Type28TempletAdapter(Context context, ChannelPresenter callback, TempletInfo templet, int viewType, int itemCount, int templetIndex) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.viewType = viewType;
        this.itemCount = itemCount;
        this.templetIndex = templetIndex;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type argument goes unused, since every position has the same type.
        return new ItemViewHolder(new SigleBooKViewVSmall(context));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Seven books with itemCount 10 fill one row of five and a second row of two; with
        // autoExpand off, those two keep one column's width.
        GridLayoutHelper helper = new GridLayoutHelper(5);
        int side = DensityUtils.dip2px(context, 15);
        helper.setMargin(side, DensityUtils.dip2px(context, 8), side, DensityUtils.dip2px(context, 12));
        helper.setHGap(DensityUtils.dip2px(context, 10));
        helper.setVGap(DensityUtils.dip2px(context, 12));
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Checks the bounds and for a null item before reading it; for a null item the holder gets
        // no new bind.
        if (templet != null && templet.items != null && position < templet.items.size() && templet.items.get(position) != null) {
            // The last three arguments, viewType, this position and templetIndex, fill the
            // holder's sourceType, indexInList and position parameters.
            holder.bindSigleBookVSmall(templet.items.get(position), templet, callback, false, viewType, position, templetIndex);
        }
    }

    @Override
    public int getItemCount() {
        // With itemCount 10, twelve books give 10 and seven books give 7; a null templet or null
        // item list gives 0.
        return templet == null || templet.items == null ? 0 : Math.min(itemCount, templet.items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}

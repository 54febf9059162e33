/*
 * Lays out a topic templet's cells as a grid section whose column count fixes everything else: the
 * view type, the view class created and the bind method called. One, two, or any other number of
 * columns give types 12, 13 and 14. onCreateViewHolder turns these into ZT01View, Zt02View and
 * Zt03View, and onBindViewHolder calls bindZt01, bindZt02 or bindZt03 to match. The item count is
 * capped at maxItems.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT01View;
import com.tormedex.view.store.Zt02View;
import com.tormedex.view.store.Zt03View;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

/**
 * The cells of a topic templet in rows of columns cells (at most maxItems): one column of
 * large cells (ZT01View), two of middle ones (Zt02View) or three of small ones (Zt03View).
 */
public class TopicGridAdapter extends TempletAdapter<ItemViewHolder> {
    private final Context context;
    private final ChannelPresenter callback;
    private final int columns;
    private final int maxItems;
    private final int templetIndex;

    public TopicGridAdapter(TempletInfo templet, Context context, ChannelPresenter callback, int columns, int maxItems, int templetIndex) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.columns = columns;
        this.maxItems = maxItems;
        this.templetIndex = templetIndex;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 12 or 13 falls through to Zt03View, matching the default branch of
        // getItemViewType.
        if (viewType == 12) {
            return new ItemViewHolder(new ZT01View(context, callback));
        } else if (viewType == 13) {
            return new ItemViewHolder(new Zt02View(context, callback));
        }
        return new ItemViewHolder(new Zt03View(context, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // For example, three columns and maxItems 6 with ten items give six cells in two rows of
        // three; with autoExpand off, a short last row keeps column-width cells.
        GridLayoutHelper helper = new GridLayoutHelper(columns);
        int side = DensityUtils.dip2px(context, 20);
        helper.setMargin(side, DensityUtils.dip2px(context, 8), side, DensityUtils.dip2px(context, 16));
        helper.setHGap(DensityUtils.dip2px(context, 10));
        helper.setVGap(DensityUtils.dip2px(context, 12));
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The branch follows columns rather than the view type, but both derive from columns, so
        // the bound view is the one that was created.
        if (columns == 1) {
            holder.bindZt01(templet, templet.items.get(position), position, templetIndex);
        } else if (columns == 2) {
            holder.bindZt02(templet, templet.items.get(position), position, templetIndex);
        } else {
            holder.bindZt03(templet, templet.items.get(position), position, templetIndex);
        }
    }

    @Override
    public int getItemCount() {
        // A null templet or null item list gives 0; with fewer items than maxItems, every item
        // shows.
        return templet == null || templet.items == null ? 0 : Math.min(maxItems, templet.items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return columns == 1 ? 12 : columns == 2 ? 13 : 14;
    }
}

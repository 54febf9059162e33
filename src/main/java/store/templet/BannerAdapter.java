/*
 * Shows up to four books of one templet as a two-column grid section, each cell a Sj12View. The
 * cell gets the templet, its book, the cell's position and the templet's index. The item count
 * caps the list, and onBindViewHolder reads templet.items by that position, so every bound
 * position lies within the list.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Sj12View;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

/**
 * The books of an sj12 templet, two to a row (at most four), each a Sj12View.
 */
public class BannerAdapter extends TempletAdapter<ItemViewHolder> {
    private final Context context;
    private final ChannelPresenter callback;
    private final int templetIndex;

    public BannerAdapter(Context context, ChannelPresenter callback, TempletInfo templet, int templetIndex) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.templetIndex = templetIndex;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new Sj12View(context, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // With autoExpand off, an odd last cell (three books, for example) keeps one column's
        // width instead of stretching across the row.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        int side = DensityUtils.dip2px(context, 20);
        helper.setMargin(side, 0, side, DensityUtils.dip2px(context, 12));
        helper.setHGap(DensityUtils.dip2px(context, 12));
        helper.setVGap(DensityUtils.dip2px(context, 12));
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindSj12(templet, templet.items.get(position), position, templetIndex);
    }

    @Override
    public int getItemCount() {
        // A null templet or null item list gives 0; six books give min(4, 6) = 4, which is two
        // full rows.
        return templet == null || templet.items == null ? 0 : Math.min(4, templet.items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares this one type, so all cells reuse Sj12View holders.
        return 24;
    }
}

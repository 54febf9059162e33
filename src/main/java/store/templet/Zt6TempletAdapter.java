/*
 * Shows one ZT6View cell, bound with the inherited templet, its position and the channel id. The
 * view also gets the callback.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT6View;

import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Zt6TempletAdapter extends TempletAdapter<ItemViewHolder> {

    public Context context;
    public ChannelPresenter callback;
    public int channelId;

    public Zt6TempletAdapter(TempletInfo templetInfo, Context context, ChannelPresenter callback, int channelId) {
        super(templetInfo);
        this.context = context;
        this.callback = callback;
        this.channelId = channelId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new ZT6View(context, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Only a 16dp top margin is set. Left, right and bottom stay at 0, so the cell spans the
        // full width with no gap below it.
        int vgap = DensityUtils.dp2px(context, 16);
        MarginLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        linearLayoutHelper.setMargin(0, vgap, 0, 0);
        return linearLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Position is always 0 here because getItemCount returns 1.
        holder.bindZt6(templet, position, channelId);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 36;
    }

}

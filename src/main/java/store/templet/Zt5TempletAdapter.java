/*
 * Shows one Zt5View cell, bound with the inherited templet, its position and the channel id,
 * inside a single-cell layout.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Zt5View;

import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Zt5TempletAdapter extends TempletAdapter<ItemViewHolder> {

    public Context context;
    public int channelId;
    public ChannelPresenter callback;

    public Zt5TempletAdapter(TempletInfo templetInfo, Context context, ChannelPresenter callback, int channelId) {
        super(templetInfo);
        this.context = context;
        this.channelId = channelId;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new Zt5View(context, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // Margins are 20dp left and right, 16dp top and 9dp bottom, each converted to pixels with
        // the stored context. The context must therefore be non-null before the layout helper is
        // requested.
        int hgap = DensityUtils.dp2px(context, 20);
        int topGap = DensityUtils.dp2px(context,16);
        int bottomGap = DensityUtils.dp2px(context,9);
        MarginLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        linearLayoutHelper.setMargin(hgap, topGap, hgap, bottomGap);
        return linearLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindZt5(templet, position, channelId);
    }

    @Override
    public int getItemCount() {
        // One cell matches the SingleLayoutHelper, so the position passed to bindZt5 is always 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 40;
    }

}

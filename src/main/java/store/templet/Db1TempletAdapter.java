/*
 * Supplies one full-width Db1View cell for a templet to a vlayout list and binds it with the
 * templet, the channel id and its position. The layout helper places that cell inside fixed dp
 * margins. The view type is a constant, so every instance reports the same one.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Db1View;

import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Db1TempletAdapter extends TempletAdapter<ItemViewHolder> {

    public Context context;
    public ChannelPresenter callback;
    public int channelId;

    public Db1TempletAdapter(Context context, TempletInfo info, ChannelPresenter callback, int channelId) {
        super(info);
        this.context = context;
        this.callback = callback;
        this.channelId = channelId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built from the parent's context. The stored context field is used only for
        // the dp conversions in onCreateLayoutHelper.
        return new ItemViewHolder(new Db1View(parent.getContext(), callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A SingleLayoutHelper lays out one item, which matches getItemCount. Margins are 20dp
        // left and right, 12dp top and 14dp bottom, converted to pixels for the screen density.
        MarginLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        int width = DensityUtils.dp2px(context, 20);
        linearLayoutHelper.setMargin(width, DensityUtils.dp2px(context, 12), width, DensityUtils.dp2px(context, 14));
        return linearLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindDb1(templet, channelId, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }
}

/*
 * Renders a templet's section header as one SjMoreTitleView, bound with the style and view id
 * given at construction. Each builder adds one first in its section, with its own style number (5,
 * 8, 15 or 17) and view id 1001.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SjMoreTitleView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * Single-row title section: always one item of view type 15, laid out by a SingleLayoutHelper.
 */
public class MoreTitleAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {

    public Context context;
    /**
     * Despite the name, this is the channel presenter, handed to the title view when it is
     * created; it is not a view holder.
     */
    public ChannelPresenter holder;
    public int style;
    public int viewId;
    public TempletInfo templet;

    public MoreTitleAdapter(TempletInfo subBean, ChannelPresenter holder, Context context, int style, int viewId) {
        this.context = context;
        this.holder = holder;
        this.style = style;
        this.viewId = viewId;
        this.templet = subBean;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The presenter is fixed when the view is created, while templet, style and view id arrive
        // only at bind time. A recycled title view can therefore show another section's header.
        return new ItemViewHolder(new SjMoreTitleView(context, holder));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder lastHolder, int position) {
        // Position is ignored because the adapter only ever reports one item.
        lastHolder.bindMoreTitle(templet, style, viewId);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 15;
    }


}

/*
 * Shows a whole templet as one Sj13View inside a single-cell vlayout section with view type 41.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Sj13View;

import app.presenter.ChannelPresenter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Sj13Adapter extends TempletAdapter<ItemViewHolder> {

    public int position;
    public Context context;
    public ChannelPresenter callback;

    public Sj13Adapter(TempletInfo templet, Context context, ChannelPresenter callback, int position) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built from the stored context, not the parent's context.
        return new ItemViewHolder(new Sj13View(context, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // The stored templet index is passed on, not the adapter-local position, which is always 0
        // because there is one item.
        itemViewHolder.bindSj13View(templet, this.position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, whatever the size of the templet's items.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 41;
    }
}

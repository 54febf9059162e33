/*
 * Shows the VIP block as one cell with view type 22 in a single-cell vlayout section, and carries
 * a loading flag into the bind.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.VipStoreView;

import app.presenter.ChannelPresenter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * Single-item adapter for the VIP block. loading starts false; the bind after setLoading(true)
 * reads the user again and clears it, so later binds show the stored profile.
 */
public class VipStoreAdapter extends TempletAdapter<ItemViewHolder> {

    public Context context;

    public ChannelPresenter callback;

    /**
     * StoreAdapter.refreshVip sets this to true just before calling notifyDataSetChanged.
     */
    public boolean loading = false;

    public VipStoreAdapter(Context context, TempletInfo templet, ChannelPresenter callback) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.loading = false;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built from the parent's context, while the stored context is not used here.
        return new ItemViewHolder(new VipStoreView(parent.getContext()));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        itemViewHolder.bindVipStoreView(templet, loading, callback);
        // Reset after the bind, so only the bind right after setLoading(true) receives true; a
        // second redraw gets false.
        loading = false;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 22;
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }


}

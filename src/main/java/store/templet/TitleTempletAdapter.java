/*
 * Shows one XmTitleView cell for a templet. The showLogo flag goes both to the view's constructor
 * and to the choice of arguments at bind time. The single-cell helper sets no margins.
 */
package store.templet;

import android.view.ViewGroup;

import app.presenter.ChannelPresenter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.XmTitleView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class TitleTempletAdapter extends TempletAdapter<ItemViewHolder> {

    public boolean showLogo;
    public ChannelPresenter callback;

    public TitleTempletAdapter(TempletInfo templetInfo, ChannelPresenter callback, boolean showLogo) {
        super(templetInfo);
        this.showLogo = showLogo;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new XmTitleView(parent.getContext(), showLogo, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The flag is fixed at construction, so every bind of this adapter passes the same
        // argument pair to bindXmTitle.
        if (showLogo) {
            holder.bindXmTitle(templet, -10, -10);
        } else {
            holder.bindXmTitle(templet, 4, 1001);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }
}

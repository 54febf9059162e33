/*
 * Shows a whole templet as one PhbView in a single-item layout with view type 25. The presenter
 * and style go into the view when it is created, and the inherited templet is bound afterwards.
 */
package store.templet;

import android.view.ViewGroup;

import app.presenter.ChannelPresenter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.PhbView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class PhbAdapter extends TempletAdapter<ItemViewHolder> {

    public ChannelPresenter callback;
    public int style;

    public PhbAdapter(TempletInfo templet, ChannelPresenter callback, int style) {
        super(templet);
        this.callback = callback;
        this.style = style;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the context from the parent because this adapter keeps no context of its own.
        PhbView phbView = new PhbView(parent.getContext(), callback, style);
        return new ItemViewHolder(phbView);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Reads the inherited field once; with a null templet the view stays as created, with no
        // data bound.
        TempletInfo templet = this.templet;
        if (templet != null) {
            holder.bindPhb(templet);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 25;
    }

}

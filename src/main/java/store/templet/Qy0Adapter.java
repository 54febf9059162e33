/*
 * Shows one Qy0View, built with the presenter, framed by 18dp margins above and below and none at
 * the sides. Binding does nothing, so this adapter passes the view no templet data.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Qy0View;

import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Qy0Adapter extends TempletAdapter<ItemViewHolder> {

    public ChannelPresenter callback;
    public Context context;

    public Qy0Adapter(Context context, TempletInfo templet, ChannelPresenter callback) {
        super(templet);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new Qy0View(parent.getContext(), callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Held as a MarginLayoutHelper because only setMargin is called on it after construction.
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        int margin = DensityUtils.dip2px(context, 18);
        // setMargin takes pixels in left, top, right, bottom order, hence the dip2px conversion.
        // context must be set before vlayout asks for the layout helper.
        layoutHelper.setMargin(0, margin, 0, margin);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A number not used by the other adapters in this package.
        return 33;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
    }
}

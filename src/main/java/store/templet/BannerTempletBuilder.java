/*
 * Adds a header adapter for a banner templet to the page's adapter list. It then adds a banner
 * adapter only when the templet has at least two items.
 */
package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.ChannelPresenter;
import com.alibaba.android.vlayout.DelegateAdapter;

public class BannerTempletBuilder {

    public Context context;
    public int position;
    public ChannelPresenter callback;
    public TempletInfo templet;

    public BannerTempletBuilder(Context context, ChannelPresenter callback, int position) {
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    public void buildItems(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;

        // 1. 添加header
        adapters.add(new MoreTitleAdapter(templet, callback, context, 25, 1001));

        // The header is already added at this point, so a null templet, null items or a single
        // item produce the header alone; with three items, both the header and the banner are
        // added.
        if (this.templet == null || this.templet.items == null || this.templet.items.size() <= 1) {
            return;
        }
        BannerAdapter banner = new BannerAdapter(context, callback, templet, position);
        adapters.add(banner);
    }
}

/*
 * Appends a MoreTitleAdapter for a templet to the caller's adapter list. A Zs0 grid follows only
 * when the templet has at least one sub-templet. The templet is kept in a field.
 */
package store.templet;

import android.content.Context;

import app.presenter.ChannelPresenter;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;

public class TempletSectionBuilder {

    public TempletInfo templetInfo;
    public Context context;

    public ChannelPresenter callback;

    public int channelId;

    public TempletSectionBuilder(Context context, ChannelPresenter callback, int channelId) {
        this.context = context;
        this.callback = callback;
        this.channelId = channelId;
    }

    public void addItems(List<DelegateAdapter.Adapter> itemList, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;

        itemList.add(new MoreTitleAdapter(templetInfo, callback, context, 6, 1001));
        if (this.templetInfo != null && this.templetInfo.items != null && this.templetInfo.items.size() > 0) {
            // The guard also keeps Zs0TempletAdapter's constructor from reading items from a null
            // templet.
            itemList.add(new Zs0TempletAdapter(context, callback, templetInfo, channelId));
        }
    }

}

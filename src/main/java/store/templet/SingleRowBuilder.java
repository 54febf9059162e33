/*
 * Adds a title and up to three full-width book rows for a templet to a card list. Both adapters
 * use style 8, and the rows get 21dp of spacing.
 */
package store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class SingleRowBuilder {

    public Context context;
    public ChannelPresenter callback;
    public int style;

    public TempletInfo templet;


    public SingleRowBuilder(Context context, ChannelPresenter callback, int style) {
        this.context = context;
        this.callback = callback;
        this.style = style;
    }

    public void addCards(List<DelegateAdapter.Adapter> cardList, TempletInfo templetInfo) {

        this.templet = templetInfo;
        //列表头
        MoreTitleAdapter titleAdapter = new MoreTitleAdapter(templetInfo, callback, context, 8, 1001);
        cardList.add(titleAdapter);

        // Row count is min(3, items.size()): 5 items give 3 rows and 2 give 2. A null item list
        // falls back to 3. The layoutType argument 1 is overridden inside BookRowAdapter anyway.
        BookRowAdapter bookRowAdapter = new BookRowAdapter(context, callback, templetInfo, DensityUtils.dip2px(context, 21), 8, templetInfo != null && templetInfo.items != null ? Math.min(3, templetInfo.items.size()) : 3, 1, style);
        cardList.add(bookRowAdapter);
    }
}

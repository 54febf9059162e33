/*
 * Appends two adapters for one templet to a card list: a title using style 5 and view id 1001,
 * then a three-column book grid (layoutType 1) capped at six items. The builder's style becomes
 * the grid's itemStyle.
 */
package store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class BookListBuilder {

    public TempletInfo templet;
    public Context context;
    public ChannelPresenter callback;
    public int style;

    public BookListBuilder(Context context, ChannelPresenter callback, int style) {
        this.context = context;
        this.callback = callback;
        this.style = style;
    }

    public void addCards(List<DelegateAdapter.Adapter> cardList, TempletInfo templetInfo) {

        this.templet = templetInfo;

        //列表头
        MoreTitleAdapter titleAdapter = new MoreTitleAdapter(templetInfo, callback, context, 5, 1001);
        // The title goes in first because the list order is the order in which the sections are
        // shown.
        cardList.add(titleAdapter);

        BookGridAdapter bookGridAdapter = new BookGridAdapter(context, callback, templetInfo, false, 5, 1, style);
        cardList.add(bookGridAdapter);
    }
}

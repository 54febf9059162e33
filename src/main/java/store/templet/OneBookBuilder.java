package store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class OneBookBuilder {

    public TempletInfo templet;
    public Context context;
    public ChannelPresenter callback;
    public int style;

    public OneBookBuilder(Context context, ChannelPresenter callback, int style) {
        this.context = context;
        this.callback = callback;
        this.style = style;
    }

    public void addCards(List<DelegateAdapter.Adapter> cardList, TempletInfo templetInfo) {

        this.templet = templetInfo;
        MoreTitleAdapter titleAdapter = new MoreTitleAdapter(templetInfo, callback, context, 15, 1001);
        cardList.add(titleAdapter);

        int rowSpace = 0;

        // templetInfo must not be null here. The 21dp space is used only when the card holds
        // exactly one book.
        if (templetInfo.items != null && templetInfo.items.size() == 1){
            rowSpace = DensityUtils.dip2px(context, 21);
        }

        // The row shows only the first item. The 2 passed as layoutType is overridden to 1 by
        // BookRowAdapter.
        BookRowAdapter bookRowAdapter = new BookRowAdapter(context, callback, templetInfo, rowSpace, 15, 1, 2, style);
        cardList.add(bookRowAdapter);

        if (templet != null && templet.items != null && templet.items.size() > 1) {

            BookGridAdapter gridAdapter = new BookGridAdapter(context, callback, templetInfo, false, 15, 2, style);
            // Items from index 1 onward go to a four-column grid, which shows at most 8 of them.
            gridAdapter.setItems(templetInfo.items.subList(1, templetInfo.items.size()), false);
            cardList.add(gridAdapter);
        }
    }
}

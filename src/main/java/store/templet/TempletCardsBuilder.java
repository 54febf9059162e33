/*
 * Adds a title, up to three full-width rows and, when the templet has more than six books, a
 * four-column Sj9-style grid of items 3 to 6. Every adapter uses style 17. Any exception while
 * building is swallowed, leaving in the list whatever adapters were already added.
 */
package store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class TempletCardsBuilder {

    public Context context;
    public ChannelPresenter callback;
    public int style;

    public TempletCardsBuilder(Context context, ChannelPresenter callback, int style) {
        this.context = context;
        this.callback = callback;
        this.style = style;
    }

    public void addCards(List<DelegateAdapter.Adapter> cardList, TempletInfo templetInfo) {
        try {
            //列表头
            MoreTitleAdapter titleAdapter = new MoreTitleAdapter(templetInfo, callback, context, 17, 1001);
            cardList.add(titleAdapter);

            //3行列表
            BookRowAdapter rowAdapter = new BookRowAdapter(context, callback, templetInfo, DensityUtils.dip2px(context, 21), 17, templetInfo != null && templetInfo.items != null ? Math.min(3, templetInfo.items.size()) : 3, 1, style);
            cardList.add(rowAdapter);

            // Needs at least 7 items so subList(3, 7) stays in range; it holds indices 3, 4, 5 and
            // 6. With 4 to 6 items only the first three appear, and items past index 6 are never
            // shown.
            if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 6) {

                BookGridAdapter rowAdapter2 = new BookGridAdapter(context, callback, templetInfo, false, 17, 3, style);
                // The sublist is a view backed by templetInfo.items, not a copy.
                rowAdapter2.setItems(templetInfo.items.subList(3, 7), false);
                cardList.add(rowAdapter2);
            }
        } catch (Exception e) {
            // 数据异常时忽略
        }
    }
}

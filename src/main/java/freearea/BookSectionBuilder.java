/*
 * Appends one section's adapters to the caller's list in display order: a title row, a single
 * horizontal book row, then a grid of the remaining books when there are two or more. The builder
 * keeps the last TempletInfo it was given in templetInfo.
 */
package freearea;

import app.util.DensityUtils;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * 标题 + 首本横向单本 + 其余书籍竖向网格
 *
 */

public class BookSectionBuilder {

    public Context context;
    public FreeTempletPresenter presenter;
    public int spanCount;
    public TempletInfo templetInfo;

    public BookSectionBuilder(Context ctx, FreeTempletPresenter presenter, int span) {
        context = ctx;
        this.presenter = presenter;
        spanCount = span;
    }


    public void buildSections(final List<DelegateAdapter.Adapter> adapterList, TempletInfo info) {
        templetInfo = info;

        MoreTitleAdapter mtl = new MoreTitleAdapter(context, info, presenter);
        adapterList.add(mtl);

        int w = 0;
        // Only a one-book section gets 21dp here, and it goes into SingleBookHAdapter's fourth
        // constructor slot, which that adapter stores as spanCount. Two or more books pass 0.
        if (info.items != null && info.items.size() == 1) {
            w = DensityUtils.dp2px(context, 21);
        }
        // By position: gap 6 and itemCount 1, so only items[0] is shown. This builder's spanCount
        // lands in the adapter's padding field.
        SingleBookHAdapter shl = new SingleBookHAdapter(context, presenter, info, w, 6, 1, spanCount);
        adapterList.add(shl);

        if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 1) {
            int pad = DensityUtils.dp2px(context, 19);
            VerticalBookListAdapter vlg = new VerticalBookListAdapter(context, presenter, info, pad, false, 6, spanCount);
            // The grid starts at the second book: five items give a subList view of items 1 to 4,
            // with positions restarting at 0. It is filled before being added, so no refresh is
            // requested.
            vlg.setItems(info.items.subList(1, info.items.size()), false);
            adapterList.add(vlg);
        }


    }
}

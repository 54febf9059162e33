/*
 * Appends a title row and one horizontal single-book adapter to the caller's list, showing up to
 * three of the section's books. The section last built is kept in templetInfo.
 */
package freearea;

import app.util.DensityUtils;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * 标题 + 最多 3 本横向单本
 *
 */

public class CompactSectionBuilder {

    public Context context;
    public FreeTempletPresenter presenter;
    public int spanCount;
    public TempletInfo templetInfo;

    public CompactSectionBuilder(Context ctx, FreeTempletPresenter presenter, int span) {
        context = ctx;
        this.presenter = presenter;
        spanCount = span;
    }


    public void buildSections(final List<DelegateAdapter.Adapter> adapterList, TempletInfo info) {
        templetInfo = info;

        MoreTitleAdapter mtl = new MoreTitleAdapter(context, info, presenter);
        adapterList.add(mtl);

        int w = DensityUtils.dp2px(context, 21);
        int c = 3;
        // With null info or items the count stays 3. Otherwise five books give 3 and two books
        // give 2.
        if (info != null && info.items != null) {
            c = Math.min(3, info.items.size());
        }
        // By position: 21dp goes into the adapter's spanCount slot, 8 is the gap, c the item
        // count, and this builder's spanCount the padding.
        SingleBookHAdapter shl = new SingleBookHAdapter(context, presenter, info, w, 8, c, spanCount);
        adapterList.add(shl);

    }
}

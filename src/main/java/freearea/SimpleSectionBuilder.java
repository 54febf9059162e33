/*
 * Appends a title row and a three-column grid to the caller's list; the grid shows up to six of
 * the section's books, starting at the first.
 */
package freearea;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * 标题 + 竖向书籍网格
 *
 */

public class SimpleSectionBuilder {

    public Context context;
    public FreeTempletPresenter presenter;
    public int spanCount;

    public SimpleSectionBuilder(Context ctx, FreeTempletPresenter p, int span) {
        context = ctx;
        presenter = p;
        spanCount = span;
    }

    public void buildSections(final List<DelegateAdapter.Adapter> adapters, TempletInfo info) {
        MoreTitleAdapter mtl = new MoreTitleAdapter(context, info, presenter);
        adapters.add(mtl);

        // The 0 fills the grid's spanCount field, which the grid uses as its top margin, so the
        // grid gets no top margin. 5 is the gap, and this builder's spanCount becomes the padding.
        VerticalBookGridAdapter vlg = new VerticalBookGridAdapter(context, presenter, info, 0, false, 5, spanCount);
        adapters.add(vlg);
    }
}

/*
 * One-column grid adapter that shows a fixed number of horizontal book rows, one per entry of the
 * section's items from index 0. Each row is a FreeSigleBooKViewH bound through
 * TempletViewHolder.bindHorizontalBook with the stored presenter, gap and padding. The row count
 * comes from the caller, not from the list.
 */
package freearea;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeSigleBooKViewH;

import java.util.List;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * 单本横屏
 *
 */

public class SingleBookHAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {


    public TempletInfo templetInfo;
    public FreeTempletPresenter presenter;
    public Context context;
    public int spanCount;
    public int gap, padding;
    public int itemCount;

    /**
     * Arguments arrive by position. BookSectionBuilder passes 21dp or 0, then 6, then 1, then its
     * spanCount. CompactSectionBuilder passes 21dp, then 8, then up to 3, then its spanCount. So
     * padding always receives the builders' spanCount.
     */
    public SingleBookHAdapter(Context context, FreeTempletPresenter presenter, TempletInfo templetInfo,
                              int spanCount, int gap, int itemCount, int padding) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = templetInfo;
        this.spanCount = spanCount;
        this.gap = gap;
        this.itemCount = itemCount;
        this.padding = padding;
    }

    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new FreeSigleBooKViewH(context));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One column, so each book takes a full row, with no outer margin.
        GridLayoutHelper helper = new GridLayoutHelper(1);
        helper.setMargin(0, 0, 0, 0);
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public int getItemCount() {
        // Returns the count fixed at construction, which can exceed items.size(). For example,
        // itemCount 3 with two books gives a third row that onBindViewHolder leaves unbound.
        return itemCount;
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {
        // templetInfo and its items must be non-null here. Positions past the list's end and null
        // entries are skipped.
        List<SubTempletInfo> items = templetInfo.items;
        if (position < items.size()) {
            SubTempletInfo subTempletInfo = items.get(position);
            if (subTempletInfo != null) {
                holder.bindHorizontalBook(subTempletInfo, templetInfo, presenter, gap, padding, position);
            }
        }

    }


    @Override
    public int getItemViewType(int position) {
        return 6;
    }
}

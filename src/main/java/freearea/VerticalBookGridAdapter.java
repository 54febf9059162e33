/*
 * Three-column grid of FreeSigleBooKViewV cells showing at most the first six entries of a
 * section's items. The list is read from templetInfo.items once, in the constructor. Each cell is
 * bound through TempletViewHolder.bindVerticalBook with the stored compact flag, gap and padding.
 */
package freearea;

import app.util.DensityUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeSigleBooKViewV;

import java.util.List;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * 三列竖向书籍，最多 6 本
 *
 */

public class VerticalBookGridAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {

    public List<SubTempletInfo> items;
    public FreeTempletPresenter presenter;
    public Context context;
    public int spanCount;
    public TempletInfo templetInfo;
    public boolean compact;
    public int gap, padding;

    public VerticalBookGridAdapter(Context context, FreeTempletPresenter presenter,
                                   TempletInfo templetInfo, int spanCount,
                                   boolean compact, int gap, int padding) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = templetInfo;
        // Holds a reference to the section's own list, not a copy, so templetInfo must be
        // non-null.
        items = templetInfo.items;
        this.spanCount = spanCount;
        this.compact = compact;
        this.gap = gap;
        this.padding = padding;
    }

    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TempletViewHolder(new FreeSigleBooKViewV(context));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Margins are 20dp left and right, 12dp bottom, and for the top the raw spanCount value,
        // not converted from dp. Rows are 16dp apart and columns 19dp. With autoExpand off, a last
        // row of fewer than three books keeps the column width instead of stretching.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        int w = DensityUtils.dp2px(context, 20);
        helper.setMargin(w, spanCount, w, DensityUtils.dp2px(context, 12));
        helper.setVGap(DensityUtils.dp2px(context, 16));
        helper.setHGap(DensityUtils.dp2px(context, 19));
        helper.setAutoExpand(false);
        return helper;
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            // Caps the grid at two rows of three. Eight books give 6; four give 4, a full row plus
            // one.
            return Math.min(6, items.size());
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {

        // Null entries are skipped, leaving their cell unbound.
        if (position < items.size()) {
            SubTempletInfo subTempletInfo = items.get(position);
            if (subTempletInfo != null) {
                holder.bindVerticalBook(subTempletInfo, templetInfo, presenter, compact, gap, padding, position);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // View type 8, kept apart from VerticalBookListAdapter's 7 even though both use
        // FreeSigleBooKViewV.
        return 8;
    }
}

/*
 * Two-column grid of FreeZtView cells showing at most four of a section's entries, in two rows of
 * two. Each cell is bound with the section, its entry, its position and a sectionIndex fixed at
 * construction.
 */
package freearea;

import app.util.DensityUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeZtView;

import java.util.List;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * 两列展示，最多 4 项
 *
 */

public class ZtAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {

    public Context context;
    public FreeTempletPresenter presenter;
    public TempletInfo templetInfo;
    public List<SubTempletInfo> items;
    public int sectionIndex;

    public ZtAdapter(Context ctx, FreeTempletPresenter p, TempletInfo info, int sectionIndex) {
        this.context = ctx;
        this.presenter = p;
        this.sectionIndex = sectionIndex;
        templetInfo = info;
        // Reads info.items once, so info must be non-null, and the adapter keeps that list object.
        items = info.items;
    }

    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TempletViewHolder(new FreeZtView(context, presenter));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // 20dp side margins, 20dp between rows and no gap between columns. With autoExpand off, a
        // lone third item keeps half the width.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        int w = DensityUtils.dp2px(context, 20);
        helper.setMargin(w,0,w, 0);
        helper.setVGap(DensityUtils.dp2px(context, 20));
        helper.setHGap(0);
        helper.setAutoExpand(false);
        return helper;
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            // Five entries give 4; three give 3, a full row plus a half-filled one.
            return Math.min(4, items.size());
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {
        // Unlike the book grids there is no null check on the entry, so a null entry reaches
        // FreeZtView.bindData as the model.
        if (position < items.size()) {
            SubTempletInfo subTempletInfo = items.get(position);
            holder.bindZt(templetInfo, subTempletInfo, sectionIndex, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }
}

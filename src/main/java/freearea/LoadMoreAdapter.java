/*
 * Single-row adapter for a section's load-more footer. It builds a FreeLoadMoreView, places it
 * 15dp below the previous block and hands it the section on each bind.
 */
package freearea;

import app.util.DensityUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeLoadMoreView;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 展示更多
 *
 */

public class LoadMoreAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {

    public Context context;
    public TempletInfo templetInfo;
    public FreeTempletPresenter presenter;


    public LoadMoreAdapter(Context context, TempletInfo templetInfo, FreeTempletPresenter presenter) {
        this.context = context;
        this.templetInfo = templetInfo;
        this.presenter = presenter;

    }


    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TempletViewHolder(new FreeLoadMoreView(parent.getContext(), presenter));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The SingleLayoutHelper is held through its MarginLayoutHelper type to set margins. Only
        // the top gets 15dp, converted with the stored context, while the view itself is built
        // from parent.getContext().
        MarginLayoutHelper helper = new SingleLayoutHelper();
        helper.setMargin(0, DensityUtils.dp2px(context,15), 0, 0);
        return helper;
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {

        // bindLoadMore skips the call when the holder has no loadMoreView, so a mismatched holder
        // leaves the row unbound instead of failing.
        holder.bindLoadMore(templetInfo);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // View type 9, unique among this package's adapters.
        return 9;
    }
}

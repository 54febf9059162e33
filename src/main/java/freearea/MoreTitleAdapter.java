/*
 * Single-row adapter for a section's title header: a FreeMoreTitleView built from the stored
 * context and presenter, given the whole TempletInfo on each bind. Each section builder in this
 * package adds one of these first.
 */
package freearea;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeMoreTitleView;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 展示更多
 *
 */

public class MoreTitleAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {

    public Context context;
    public TempletInfo templetInfo;
    public FreeTempletPresenter presenter;


    public MoreTitleAdapter(Context context, TempletInfo templetInfo, FreeTempletPresenter presenter) {
        this.context = context;
        this.templetInfo = templetInfo;
        this.presenter = presenter;

    }


    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TempletViewHolder(new FreeMoreTitleView(context , presenter));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {

        // Unlike bindLoadMore, bindMoreTitle has no null check, so the holder must come from this
        // adapter's onCreateViewHolder.
        holder.bindMoreTitle(templetInfo);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // View type 11, kept unique so holders wrapping a FreeMoreTitleView are bound only here.
        return 11;
    }
}

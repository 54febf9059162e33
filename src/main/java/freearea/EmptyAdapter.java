/*
 * Single-row adapter for the empty-section view of one TempletInfo. The view is created from the
 * context and presenter given at construction, and each bind hands the section to it.
 */
package freearea;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeEmptyView;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 显示空故事
 *
 */

public class EmptyAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {

    public Context context;
    public FreeTempletPresenter presenter;
    public TempletInfo templetInfo;

    public EmptyAdapter(Context context, FreeTempletPresenter presenter, TempletInfo templetInfo) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = templetInfo;
    }


    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the stored context rather than parent.getContext(), so the view is built with
        // whatever context the caller supplied.
        return new TempletViewHolder(new FreeEmptyView(context , presenter));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {

        // bindEmpty calls the view with no null check. It relies on onCreateViewHolder always
        // wrapping a FreeEmptyView, which fills the holder's emptyView field.
        holder.bindEmpty(templetInfo);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 12 belongs to this adapter alone among the package's adapters.
        return 12;
    }
}

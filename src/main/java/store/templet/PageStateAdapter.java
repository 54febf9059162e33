/*
 * Shows one LD0View cell that renders the current page state, which starts as Loading.
 * setPageState only stores the new value, so the cell shows it the next time the holder is bound
 * and the caller has to trigger a rebind. The cell gets 24dp above and below and no side margins.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.PageView.PageState;
import com.tormedex.view.store.LD0View;

import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class PageStateAdapter extends TempletAdapter<ItemViewHolder> {

    public Context context;

    public PageState pageState = PageState.Loading;

    public PageStateAdapter(TempletInfo templetInfo, Context context) {
        super(templetInfo);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new LD0View(context));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        int vgap = DensityUtils.dp2px(context, 24);
        linearLayoutHelper.setMargin(0, vgap, 0, vgap);
        return linearLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each bind reads the field at that moment, so the state set last before a bind is the one
        // shown.
        holder.bindPageState(pageState);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    public void setPageState(PageState pageState) {
        this.pageState = pageState;
    }

    public PageState getPageState() {
        return pageState;
    }
}

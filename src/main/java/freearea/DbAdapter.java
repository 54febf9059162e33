/*
 * Single-row adapter that wraps a section in one FreeDbView and passes the section and a style
 * value through TempletViewHolder.bindDb.
 */
package freearea;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeDbView;

import app.presenter.FreeTempletPresenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class DbAdapter extends DelegateAdapter.Adapter<TempletViewHolder> {
    public TempletInfo templetInfo;
    public FreeTempletPresenter presenter;
    public int style;

    public DbAdapter(TempletInfo info, FreeTempletPresenter p, int style) {
        templetInfo = info;
        presenter = p;
        this.style = style;
    }


    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TempletViewHolder(new FreeDbView(parent.getContext(), presenter));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {
        // There is only one row, so the position passed as bindDb's section index is always 0.
        holder.bindDb(templetInfo, style, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view-type constants in this package all differ (3, 5, 6, 7, 8, 9, 11, 12).
        // RecyclerView reuses holders by view type, so a shared value could hand this adapter a
        // holder built around another view.
        return 3;
    }
}

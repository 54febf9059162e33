/*
 * Lists a templet's books one per row in a single-column grid with no margins or gaps. Each row is
 * a CommenSingleBookView bound through bindDb0, which also makes a tap open the book. showAll
 * decides whether the count is the whole list or at most one.
 */
package store.templet;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;

import app.presenter.ChannelPresenter;

/**
 * A book list templet (db0): one row per book with cover, title, author and intro. showAll
 * shows every book; otherwise only the first.
 */
public class Type18TempletAdapter extends TempletAdapter<ItemViewHolder> {
    private final ChannelPresenter callback;
    private final boolean showAll;
    private final int templetIndex;

    public Type18TempletAdapter(TempletInfo templet, ChannelPresenter callback, boolean showAll, int templetIndex) {
        super(templet);
        this.callback = callback;
        this.showAll = showAll;
        this.templetIndex = templetIndex;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view takes the parent's context, because this adapter keeps no Context of its own.
        return new ItemViewHolder(new CommenSingleBookView(callback, parent.getContext()));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new GridLayoutHelper(1);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindDb0(templet.items.get(position), templet, callback, position, templetIndex);
    }

    @Override
    public int getItemCount() {
        if (templet == null || templet.items == null) {
            return 0;
        }
        // With showAll false, an empty list gives min(1, 0) = 0 and five books give 1.
        return showAll ? templet.items.size() : Math.min(1, templet.items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }
}

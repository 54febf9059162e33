/*
 * Binds a list of rank entries to RankBookItem cards. setItems stores the parent templet and
 * copies the ranks, and each bind hands a card its rank, that templet and this adapter's templet
 * index. The presenter given at construction is passed to every card. Because the list is a copy,
 * later changes to the caller's list show only after another setItems call.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.RankBookItem;

import java.util.ArrayList;

import app.presenter.ChannelPresenter;

/**
 * The rank cards of a rank templet (phb0), side by side: one RankBookItem per rank.
 */
public class PhbAdapter extends RecyclerView.Adapter<PhbAdapter.Holder> {
    private final ChannelPresenter presenter;
    private final int templetIndex;
    private final ArrayList<SubTempletInfo> items = new ArrayList<>();
    private TempletInfo templet;

    public PhbAdapter(ChannelPresenter presenter, int templetIndex) {
        this.presenter = presenter;
        this.templetIndex = templetIndex;
    }

    /**
     * Null ranks empty the list. The templet is stored even when null and reaches every card on
     * the next bind.
     */
    public void setItems(ArrayList<SubTempletInfo> ranks, TempletInfo templet) {
        this.templet = templet;
        items.clear();
        if (ranks != null) {
            items.addAll(ranks);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new RankBookItem(parent.getContext(), presenter));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((RankBookItem) holder.itemView).bindData(items.get(position), templet, templetIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so all cards share one kind of holder.
        return 26;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(RankBookItem view) {
            super(view);
        }
    }
}

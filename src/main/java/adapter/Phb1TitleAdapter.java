package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.view.store.Phb1titleItemView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ChannelPresenter;
import store.templet.Phb1TempletBuilder;

/**
 * The rank tabs of a rank templet (phb1): one Phb1titleItemView per rank, the chosen one in
 * bold. Choosing a tab shows its books in the templet's grid.
 */
public class Phb1TitleAdapter extends RecyclerView.Adapter<Phb1TitleAdapter.Holder> {
    private final Context context;
    private final ChannelPresenter presenter;
    private final List<SubTempletInfo> items = new ArrayList<>();
    private Phb1TempletBuilder.Phb1TitleDelegate sortInfo;
    private int selected;

    public Phb1TitleAdapter(Context context, ChannelPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /** The title section, whose bindItems shows the chosen tab's books. */
    public void setSortInfo(Phb1TempletBuilder.Phb1TitleDelegate sortInfo) {
        this.sortInfo = sortInfo;
    }

    /** Replaces the tabs; the first is chosen, unless the same tabs come again. */
    public void addItems(List<SubTempletInfo> tabs) {
        if (tabs == null || !tabs.equals(items)) {
            selected = 0;
        }
        items.clear();
        if (tabs != null) {
            items.addAll(tabs);
        }
        notifyDataSetChanged();
    }

    /** The chosen tab, or null without tabs. */
    public SubTempletInfo getSelectedItem() {
        return selected < items.size() ? items.get(selected) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new Phb1titleItemView(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final SubTempletInfo tab = items.get(position);
        ((Phb1titleItemView) holder.itemView).bind(tab, position == selected, position < items.size() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selected || tab == null) {
                    return;
                }
                selected = position;
                notifyDataSetChanged();
                if (sortInfo != null) {
                    sortInfo.bindItems(tab);
                }
                presenter.recordClick(position, tab);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}

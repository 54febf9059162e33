package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.view.vip.RechargeVipView;

import app.view.RechargeListView;

import java.util.List;

/**
 * The type Recharge vip adapter.
 */
public class RechargeVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SubscribeItem> items;
    public RechargeListView listUI;
    public String sourceId;
    public String sourceName;

    /**
     * Sets data.
     *
     * @param list       the list
     * @param sourceName the source name
     * @param sourceId   the source id
     */
    public void setData(List<SubscribeItem> list, String sourceName, String sourceId) {
        // Keeps the caller's list itself, not a copy. Any later change to that list needs a notify
        // before it shows.
        this.items = list;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RechargeViewHolder) {
            ((RechargeViewHolder) holder).bind(items, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // sourceName and sourceId are fixed into each view when it is created, so holders made
        // before a later setData keep the earlier values.
        return new RechargeViewHolder(new RechargeVipView(parent.getContext(), sourceName, sourceId));
    }

    /**
     * The type Recharge view holder.
     */
    public class RechargeViewHolder extends RecyclerView.ViewHolder {

        public RechargeVipView rechargeView;

        /**
         * Instantiates a new Recharge view holder.
         *
         * @param itemView the item view
         */
        public RechargeViewHolder(View itemView) {
            super(itemView);
            rechargeView = (RechargeVipView) itemView;
        }

        /**
         * Bind.
         *
         * @param items    the items
         * @param position the position
         */
        public void bind(List<SubscribeItem> items, int position) {
            // Set on every bind, so a listUI supplied after the holders were created still reaches
            // them.
            rechargeView.setListUI(listUI);
            // The last argument is true only when the list holds exactly one item.
            rechargeView.bindItem(items.get(position), position, items.size() == 1);
        }
    }

    /**
     * Sets list ui.
     *
     * @param listUI the list ui
     */
    public void setListUI(RechargeListView listUI) {
        this.listUI = listUI;
    }
}

/*
 * Holds the offers of the batch order page in its own list and binds one cell per offer, marking
 * the checked one as selected. addItem replaces the list and routes through check(0), and a tap on
 * a cell also routes through check, so the listener hears of the first offer as soon as offers
 * arrive. checkedPosition is the shared state: check writes it and redraws, and onBindViewHolder
 * reads it.
 */
package com.tormedex.recharge.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The batches of the batch order page, one cell each; one is checked at a time (the first when
 * they arrive), and the listener hears each check.
 */
public class OrderLotAdapter extends RecyclerView.Adapter<OrderLotAdapter.LotViewHolder> {

    /**
     * Owned by the adapter: addItem copies the given offers into it, so later changes to the
     * caller's list do not reach the cells.
     */
    public final List<PayLotOrderPageBeanInfo.LotOrderBean> items = new ArrayList<>();
    /**
     * -1 means nothing is checked, which holds only while the list is empty.
     */
    public int checkedPosition = -1;
    public OnItemCheckedListener listener;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the batches in place of the ones shown, and checks the first.
     */
    public void addItem(List<PayLotOrderPageBeanInfo.LotOrderBean> beans) {
        items.clear();
        if (beans != null) {
            items.addAll(beans);
        }
        // Reset first, so an empty result leaves no index pointing past the cleared list.
        checkedPosition = -1;
        if (items.isEmpty()) {
            notifyDataSetChanged();
        } else {
            check(0);
        }
    }

    /**
     * Precondition: position lies in 0..size-1, because the listener receives items.get(position).
     * A full redraw is used so the previously checked cell loses its selected state too.
     */
    public void check(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemChecked(position, items.get(position));
        }
    }

    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LotViewHolder holder = new LotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_lot, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at creation, because holders are reused;
                // taps arriving while the position is NO_POSITION are dropped.
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    check(at);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LotViewHolder holder, int position) {
        PayLotOrderPageBeanInfo.LotOrderBean bean = items.get(position);
        holder.tipsView.setText(bean.tips);
        holder.priceView.setText(bean.discountPrice);
        holder.discountView.setText(bean.discountTips);
        // Hidden for null or empty text, so an empty discount badge takes no room.
        holder.discountView.setVisibility(bean.discountTips == null || bean.discountTips.isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setSelected(position == checkedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LotViewHolder extends RecyclerView.ViewHolder {
        public final TextView tipsView;
        public final TextView priceView;
        public final TextView discountView;

        public LotViewHolder(View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.textView_lotTips);
            priceView = itemView.findViewById(R.id.textView_lotPrice);
            discountView = itemView.findViewById(R.id.textView_lotDiscount);
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, PayLotOrderPageBeanInfo.LotOrderBean itemBean);
    }
}

/*
 * Feeds VIP plan entries into VipOpenItemView rows, giving each row the VipHost the adapter was
 * built with, along with the entry, its position and the list size. addItem replaces the list with
 * the non-null entries of its input and rebinds everything.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.view.vip.VipOpenItemView;

import app.view.VipHost;

import java.util.ArrayList;
import java.util.List;

/**
 * vip
 */
public class VipOpenAdapter extends RecyclerView.Adapter<VipOpenAdapter.VipOpenViewHolder> {

    public List<VipOpenListBeanInfo.VipOpenListBean> items = new ArrayList<>();
    public Context context;
    public VipHost vipOpenView;

    /**
     * v must not be null: its context is read at once and used later to build each row view.
     */
    public VipOpenAdapter(VipHost v) {
        this.context = v.getContext();
        this.vipOpenView = v;
    }

    @Override
    public VipOpenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipOpenViewHolder(new VipOpenItemView(context));
    }

    /**
     * Null entries are dropped, so positions count only kept entries. For [a, null, b] the rows
     * are a at 0 and b at 1, and each bind receives a list size of 2.
     */
    public void addItem(List<VipOpenListBeanInfo.VipOpenListBean> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                VipOpenListBeanInfo.VipOpenListBean vipOpenListBean = list.get(i);
                if (vipOpenListBean != null) {
                    items.add(vipOpenListBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VipOpenViewHolder holder, final int position) {
        // Skips binding a position past the end of the list instead of throwing.
        if (position < items.size()) {
            holder.bind(items.get(position), position, items.size());
        }
    }

    public class VipOpenViewHolder extends RecyclerView.ViewHolder {
        public VipOpenItemView openItemView;

        public VipOpenViewHolder(View itemView) {
            super(itemView);
            openItemView = (VipOpenItemView) itemView;
        }

        public void bind(VipOpenListBeanInfo.VipOpenListBean openBean, int position, int listSize) {
            if (openItemView != null) {
                if (getVipOpenView() != null) {
                    // The host is handed over before bind, so the item view has it by the time it
                    // binds.
                    openItemView.setVipOpenUI(getVipOpenView());
                }
                openItemView.bind(openBean, position, listSize);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public VipHost getVipOpenView() {
        return vipOpenView;
    }
}

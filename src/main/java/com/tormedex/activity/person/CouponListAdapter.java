/*
 * Holds one status's coupons in a plain list and draws each with a CommonCouponView bound to the
 * same viewState; pages arrive through addItems.
 */
package com.tormedex.activity.person;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.CouponBean;
import com.tormedex.view.CommonCouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons of one status, each drawn in the view state of that status (1 usable with
 * "use", 2 used, 3 expired).
 */
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewState;
    private final List<CouponBean> items = new ArrayList<>();

    public CouponListAdapter(int viewState) {
        this.viewState = viewState;
    }

    /**
     * Adds a page of coupons; refresh replaces the list.
     */
    public void addItems(List<CouponBean> list, boolean refresh) {
        // A refresh empties the list first, so a null page then leaves it empty; on load-more a
        // null page changes nothing.
        if (refresh) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        // Every row redraws, since the change is not narrowed to the added range.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonCouponView view = new CommonCouponView(parent.getContext());
        // Width fills the list, while the height comes from the view's own layout params, so
        // CommonCouponView must set them when it is constructed.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height));
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommonCouponView) holder.itemView).bindData(items.get(position), viewState);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

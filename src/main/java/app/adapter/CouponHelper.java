package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.CouponBean;
import com.tormedex.view.recharge.RechargeCouponItemTitleView;
import com.tormedex.view.recharge.RechargeCouponItemView;
import com.tormedex.view.recharge.RechargeNoCouponItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.view.CouponSelectListener;

/**
 * The coupon picker of the recharge page: a "no coupon" entry, then the usable coupons (the one
 * chosen before is marked), then a title and the coupons that cannot be used.
 */
public class CouponHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Entry types. */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_NO_COUPON = 2;

    private final Context context;
    private final CouponSelectListener listener;
    private final List<CouponItemModel> models = new ArrayList<>();

    /**
     * @param couponUseMap "usable" and "unusable" coupons
     * @param selectedId   the coupon chosen before; "" for none
     */
    public CouponHelper(Context context, Map<String, List<CouponBean>> couponUseMap, String selectedId, CouponSelectListener listener) {
        this.context = context;
        this.listener = listener;
        List<CouponBean> usable = couponUseMap.get("usable");
        List<CouponBean> unusable = couponUseMap.get("unusable");
        models.add(new CouponItemModel(TYPE_NO_COUPON, null, 1, TextUtils.isEmpty(selectedId)));
        if (usable != null) {
            for (CouponBean coupon : usable) {
                models.add(new CouponItemModel(TYPE_COUPON, coupon, 1, coupon.id != null && coupon.id.equals(selectedId)));
            }
        }
        if (unusable != null && !unusable.isEmpty()) {
            models.add(new CouponItemModel(TYPE_TITLE, null, 0, false));
            for (CouponBean coupon : unusable) {
                models.add(new CouponItemModel(TYPE_COUPON, coupon, 0, false));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        if (viewType == TYPE_TITLE) {
            view = new RechargeCouponItemTitleView(context);
        } else if (viewType == TYPE_NO_COUPON) {
            view = new RechargeNoCouponItemView(context, listener);
        } else {
            view = new RechargeCouponItemView(context, listener);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponItemModel model = models.get(position);
        if (holder.itemView instanceof RechargeCouponItemView) {
            ((RechargeCouponItemView) holder.itemView).bind(model);
        } else if (holder.itemView instanceof RechargeNoCouponItemView) {
            ((RechargeNoCouponItemView) holder.itemView).bindCoupon(model);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * One entry: its type, the coupon (null for the title and "no coupon"), whether it can be
     * chosen (state 1) and whether it is the one chosen.
     */
    public static class CouponItemModel implements Serializable {
        private static final long serialVersionUID = 1L;

        public final int type;
        public final CouponBean coupon;
        /** The same coupon, for the views that show it. */
        public final CouponBean bean;
        public final int state;
        public boolean selected;

        public CouponItemModel(int type, CouponBean coupon, int state, boolean selected) {
            this.type = type;
            this.coupon = coupon;
            this.bean = coupon;
            this.state = state;
            this.selected = selected;
        }
    }
}

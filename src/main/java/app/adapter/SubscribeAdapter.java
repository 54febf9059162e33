/*
 * Lists VIP subscription offers for a dialog, showing each offer's price and plan term, and
 * reports both impressions and clicks to AdReporter tagged with the page source. submitItems
 * replaces the list and stores the source that later binds and clicks report with; an empty or
 * null list becomes a single blank placeholder row. Each bind fills the holder and sets a row
 * click that reports the offer and then hands it to the OnVipClickListener.
 */
package app.adapter;

import tracking.AdReporter;
import app.util.ListUtils;
import app.util.TextViewUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.SubscribeItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Subscribe adapter.
 */
public class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by this adapter and refilled in place by submitItems, not replaced by the caller's
     * list.
     */
    public List<SubscribeItem> items = new ArrayList<>();
    public String pageSource;

    /**
     * Submit items.
     *
     * @param list   the list
     * @param source the pageSource
     */
    public void submitItems(List<SubscribeItem> list, String source) {
        this.pageSource = source;
        // Recreates the list if the public field has been set to null, so the clear and add below
        // cannot fail.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (items.size() > 0) {
            items.clear();
        }
        // With no offers the adapter still shows one row, so getItemCount returns 1 rather than 0
        // for an empty submission.
        if (ListUtils.isEmpty(list)) {
            /**
             * 占位用
             */
            SubscribeItem subscribeItem = new SubscribeItem();
            items.add(subscribeItem);
        } else {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public OnVipClickListener listener;

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(OnVipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listener is replaced on every bind, so a recycled row always reports and
        // delivers the offer it currently shows.
        SubscribeItem subscribeItem = items.get(position);
        ((SubscribeViewHolder) holder).bind(pageSource, subscribeItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the click is neither reported to AdReporter nor delivered;
                // only the analytics tracking below still runs.
                if (listener != null) {
                    AdReporter.getInstance().reportVipClick(pageSource,
                            subscribeItem.actSourceId,
                            subscribeItem.actSourceName,
                            subscribeItem.subMoney,
                            subscribeItem.layerId,
                            subscribeItem.groupId, "" + subscribeItem.czId,
                            subscribeItem.amount,
                            subscribeItem.dailyAward,
                            subscribeItem.getService_cycle(),
                            "阅读器弹窗");
                    listener.onVipClick(subscribeItem);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscribeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_open_vip, parent, false));
    }

    /**
     * The interface On vip click listener.
     */
    public interface OnVipClickListener {
        /**
         * On vip click.
         *
         * @param subscribeItem the subscribe item
         */
        void onVipClick(SubscribeItem subscribeItem);

    }

    /**
     * The type Subscribe view holder.
     */
    public static class SubscribeViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public TextView priceView;
        public TextView subScriptView;
        public SubscribeItem item;

        /**
         * Instantiates a new Subscribe view holder.
         *
         * @param view the view
         */
        public SubscribeViewHolder(View view) {
            super(view);
            // Views come from dialog_item_open_vip. The holder is static, so it reads no adapter
            // state and gets the source through bind.
            rootLayout = view.findViewById(R.id.vipRootLayout);
            priceView = view.findViewById(R.id.gearPrice);
            subScriptView = view.findViewById(R.id.vipSubScript);
        }

        /**
         * Bind.
         *
         * @param source   the pageSource
         * @param item the item
         */
        public void bind(String source, SubscribeItem item) {
            this.item = item;
            // A row with no money, such as the placeholder when its money is empty, shows a fixed
            // label and sends no impression report. A priced row reports an impression on every
            // bind, so scrolling it back into view reports again.
            if (TextUtils.isEmpty(item.money)) {
                TextViewUtils.setTextIfNotEmpty(priceView, "VIP訂閱");
            } else {
                TextViewUtils.setTextIfNotEmpty(priceView, item.money);
                AdReporter.getInstance().reportVipShow(source,
                        item.actSourceId,
                        item.actSourceName,
                        item.subMoney,
                        item.layerId,
                        item.groupId, "" + item.czId,
                        item.amount,
                        item.dailyAward,
                        item.getService_cycle(),
                        "阅读器弹窗");
            }

            // Checks run year, then quarter, then month, and the first match picks the subscript.
            // An item matching none clears the text so a recycled row does not keep the previous
            // offer's term.
            if (item.isYear()) {
                TextViewUtils.setTextIfNotEmpty(subScriptView, itemView.getContext().getString(R.string.str_vip_year_member));
            } else if (item.isQuarter()) {
                TextViewUtils.setTextIfNotEmpty(subScriptView, itemView.getContext().getString(R.string.str_vip_quarter_member));
            } else if (item.isMonth()) {
                TextViewUtils.setTextIfNotEmpty(subScriptView, itemView.getContext().getString(R.string.str_vip_month_member));
            } else {
                subScriptView.setText("");
            }
        }
    }

}

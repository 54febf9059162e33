/*
 * Lists ConsumeThirdBean records, one ConsumeThirdView per row, created from the stored activity.
 * addItems appends to or replaces the Vector-backed list and redraws all rows. Each bind passes
 * the bean straight to the view.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ConsumeThirdBean;
import com.tormedex.view.ConsumeThirdView;

import java.util.List;
import java.util.Vector;

public class ConsumeThirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<ConsumeThirdBean> items = new Vector<>();


    public ConsumeThirdAdapter(Activity activity) {
        this.activity = activity;

    }

    /**
     * Example: with 4 items, addItems(3 items, false) gives 7, and addItems(empty list, true)
     * gives 0. The adapter is notified even when nothing was added.
     */
    public void addItems(List<ConsumeThirdBean> data, boolean refresh) {

        if (refresh) {
            items.clear();
        }

        if (data != null && data.size() > 0) {
            items.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsumeThirdBean consumeThirdBean = items.get(position);
        // The cast holds because onCreateViewHolder only creates ConsumeThirdViewHolder.
        ConsumeThirdViewHolder consumeThirdViewHolder = (ConsumeThirdViewHolder) holder;
        consumeThirdViewHolder.bind(consumeThirdBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeThirdViewHolder(new ConsumeThirdView(activity));
    }

    public class ConsumeThirdViewHolder extends RecyclerView.ViewHolder {
        public ConsumeThirdView view;

        public ConsumeThirdViewHolder(View itemView) {
            super(itemView);

            view = (ConsumeThirdView) itemView;
        }

        public void bind(ConsumeThirdBean bean) {

            view.bindData(bean);
        }

    }
}

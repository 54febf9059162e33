/*
 * Lists ConsumeSecondBean records, each drawn by a ConsumeSecondView. The view is given the
 * adapter's ConsumeRecordPresenter before its data. addItems appends to or replaces the list and
 * redraws every row, and binding always passes arrow as false.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ConsumeSecondBean;
import com.tormedex.view.ConsumeSecondView;

import app.presenter.ConsumeRecordPresenter;

import java.util.List;
import java.util.Vector;

public class ConsumeSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * A Vector, so each individual list operation is synchronized.
     */
    public List<ConsumeSecondBean> items = new Vector<>();
    public ConsumeRecordPresenter presenter;

    public ConsumeSecondAdapter(Activity activity, ConsumeRecordPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * refresh true clears the list first. A null or empty list adds nothing, so addItems(null,
     * true) empties the adapter. notifyDataSetChanged runs in every case.
     */
    public void addItems(List<ConsumeSecondBean> data, boolean refresh) {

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
        ConsumeSecondBean consumeSecondBean = items.get(position);
        // The cast holds because onCreateViewHolder only creates ConsumeSecondViewHolder.
        ConsumeSecondViewHolder consumeSecondViewHolder = (ConsumeSecondViewHolder) holder;
        consumeSecondViewHolder.bind(consumeSecondBean, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeSecondViewHolder(new ConsumeSecondView(activity));
    }

    public class ConsumeSecondViewHolder extends RecyclerView.ViewHolder {
        public ConsumeSecondView view;

        public ConsumeSecondViewHolder(View itemView) {
            super(itemView);

            view = (ConsumeSecondView) itemView;
        }

        public void bind(ConsumeSecondBean bean, boolean arrow) {

            // Without a presenter, the view's presenter is left unchanged.
            if (presenter != null) {
                view.setPresenter(presenter);
            }
            view.bindData(bean, arrow);
        }

    }
}

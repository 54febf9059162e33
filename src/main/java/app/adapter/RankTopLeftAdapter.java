/*
 * Shows the rank entries as a selectable list where one row, at selectedIndex, is drawn
 * highlighted in bold. setData replaces the rows and the selection together. bindItem styles each
 * row against selectedIndex and sets its click, which notifies the OnTopItemClickListener, moves
 * the selection to that row and rebinds every row so the old highlight is cleared. The caller
 * reads the choice back through getSelectedIndex.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.RankTopResBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  * The type Rank top left adapter.
 */
public class RankTopLeftAdapter extends RecyclerView.Adapter<RankTopLeftAdapter.RankTopLeftViewHolder> {

    public ArrayList<RankTopResBeanInfo.RandSecondBean> items = new ArrayList<>();
    public Context context;
    public int selectedIndex = 0;

    /**
     * Instantiates a new Rank top left adapter.
     *
     * @param context the context
     */
    public RankTopLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * selectedIndex is not checked against the list size, so an index past the end highlights no
     * row. list must not be null, as addAll throws on null.
     */
    public void setData(List<RankTopResBeanInfo.RandSecondBean> list, int selectedIndex) {
        this.items.clear();
        this.items.addAll(list);
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public RankTopLeftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_top_left, viewGroup, false);
        return new RankTopLeftViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RankTopLeftViewHolder holder, final int position) {
        if (items != null && items.size() > 0) {
            final RankTopResBeanInfo.RandSecondBean bean = items.get(position);
            bindItem(bean, holder, position);
        }
    }

    /**
     * Both branches set color and typeface, so a recycled holder never keeps a highlight from its
     * previous position. For selectedIndex 2, the row at position 2 gets the highlight color and
     * bold, and every other row gets the plain color and default face.
     */
    public final void bindItem(final RankTopResBeanInfo.RandSecondBean bean, RankTopLeftViewHolder holder, final int position) {
        if (bean != null) {
            holder.getNameView().setText(bean.name);
            if (position == selectedIndex) {
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.color_100_ff8811));
                holder.getNameView().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.color_6a7a8a));
                holder.getNameView().setTypeface(Typeface.DEFAULT);
            }

            holder.getTypeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Selection only moves when a listener is set. The listener is called before
                    // selectedIndex changes, so getSelectedIndex inside the callback still returns
                    // the previous row.
                    if (getListener() != null) {
                        getListener().onSecondItemClick(bean);
                        selectedIndex = position;
                        // Rebinding all rows is what unstyles the previously selected row, whose
                        // holder would otherwise keep its bold highlight.
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnTopItemClickListener {
        void onSecondItemClick(RankTopResBeanInfo.RandSecondBean bean);
    }

    public RankTopLeftAdapter.OnTopItemClickListener listener;

    public void setListener(RankTopLeftAdapter.OnTopItemClickListener listener) {
        this.listener = listener;
    }

    public RankTopLeftAdapter.OnTopItemClickListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's name text and the layout that takes clicks, looked up once per inflated
     * view.
     */
    public class RankTopLeftViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout typeLayout;

        public RankTopLeftViewHolder(View inflate) {
            super(inflate);
            nameView = (TextView) inflate.findViewById(R.id.tv_name);
            typeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_type);
        }


        public RelativeLayout getTypeLayout() {
            return typeLayout;
        }

        public TextView getNameView() {
            return nameView;
        }
    }

}

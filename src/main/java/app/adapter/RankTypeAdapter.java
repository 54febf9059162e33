/*
 * Keeps the side list's entries and the index of the chosen one. Every bind styles a row by
 * whether its position matches that index, so changing the index and calling notifyDataSetChanged
 * restyles all rows. Rows are TextViews built in code at a fixed 48 dp height. A tap on another
 * row moves the choice and then tells the listener, and getSelectedPosition lets the screen read
 * the choice back.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.MainTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

/**
 * The side list of a category page: its own category page and its ranks. The chosen entry is
 * highlighted; a tap chooses another.
 */
public class RankTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MainTypeBean.RankTypeBean> types = new ArrayList<>();
    private int selectedPosition;
    private OnTypeClickListener listener;

    public interface OnTypeClickListener {
        void onTypeClick(MainTypeBean.RankTypeBean type);
    }

    public RankTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the entries with the first one chosen.
     */
    public void setData(List<MainTypeBean.RankTypeBean> list) {
        // A null list throws. After a reset the choice returns to the first entry without
        // notifying the listener.
        types.clear();
        types.addAll(list);
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 48)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MainTypeBean.RankTypeBean type = types.get(position);
        TextView view = (TextView) holder.itemView;
        boolean selected = position == selectedPosition;
        view.setText(type.name);
        view.setSelected(selected);
        // Text color, weight and background all follow the chosen state, and each is set both ways
        // so a recycled row drops its old highlighting.
        view.setTextColor(selected ? Color.parseColor("#FF8811") : Color.parseColor("#6A7A8A"));
        view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time, because the position captured
                // at bind can be stale after changes. NO_POSITION covers a row that is being
                // removed.
                int at = holder.getAdapterPosition();
                // Tapping the chosen entry again does nothing, so the listener hears only of real
                // changes.
                if (at == RecyclerView.NO_POSITION || at == selectedPosition) {
                    return;
                }
                selectedPosition = at;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTypeClick(type);
                }
            }
        });
    }
}

/*
 * Flattens entries of three bean classes into one list and picks each row's view type from the
 * entry's class, so headers, topics and categories share one RecyclerView. When attached to a
 * GridLayoutManager, it installs a span lookup that sizes rows by that type. Headers are plain
 * bold TextViews built in code, while topics and categories reuse MainTypeRightItemView. Binding a
 * topic or a category captures its title and id for the click, which opens the category detail
 * screen with an empty last argument.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.main.MainTypeRightItemView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

/**
 * The whole category index in one four-column grid (the style-3 category tab): each top-level
 * category's name across the grid, then its topics (two columns each) and its categories (one
 * column each). A topic or category opens its books.
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_CATEGORY = 2;
    private static final int COLUMNS = 4;

    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public ContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the entries: CategoryIndexBean, CategoryTopicBean and CategoryDetailItemBean objects.
     */
    public void setItems(List<Object> list) {
        items.clear();
        // The entries are copied, so later changes to the caller's list show only after another
        // call. A null list throws.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With any other layout manager no span lookup is installed, so these sizes do not apply.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // With COLUMNS at 4, a header spans 4 columns, a topic 4 / 2 = 2 and a
                    // category 1. Two topics or four categories therefore fill a row.
                    return type == TYPE_HEADER ? COLUMNS : type == TYPE_TOPIC ? COLUMNS / 2 : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof MainTypeBean.CategoryTopicBean) {
            return TYPE_TOPIC;
        }
        // Any entry that is neither a topic nor a category, such as a CategoryIndexBean, gets the
        // header type.
        return item instanceof MainTypeBean.CategoryDetailItemBean ? TYPE_CATEGORY : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(context);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextColor(Color.parseColor("#3A4A5A"));
            int gap = DensityUtils.dip2px(context, 10);
            header.setPadding(gap, gap, gap, gap);
            view = header;
        } else {
            view = new MainTypeRightItemView(context);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Headers only show the category name and never get a click listener.
        if (item instanceof MainTypeBean.CategoryIndexBean) {
            ((TextView) holder.itemView).setText(((MainTypeBean.CategoryIndexBean) item).categoryName);
            return;
        }
        final String title;
        final String typeId;
        if (item instanceof MainTypeBean.CategoryTopicBean) {
            MainTypeBean.CategoryTopicBean topic = (MainTypeBean.CategoryTopicBean) item;
            title = topic.actionTitle;
            typeId = topic.topicId;
        } else {
            MainTypeBean.CategoryDetailItemBean category = (MainTypeBean.CategoryDetailItemBean) item;
            title = category.title;
            typeId = category.cid;
        }
        ((MainTypeRightItemView) holder.itemView).setData(item, "", getItemViewType(position), position, "", "", 0);
        // Each bind sets a new listener, replacing the one from the item this holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainTypeDetailActivity.launch(context, title, typeId, "");
            }
        });
    }
}

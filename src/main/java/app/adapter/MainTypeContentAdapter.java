/*
 * Holds ContentItem entries and uses each entry's bean type to pick one of three views: a title
 * view, a book row, or a shared category view for topics and categories. setData stores the parent
 * category's id, name and position string and the side-list index alongside the items, and every
 * topic or category bind passes these to its view. getSpanSize is public so the grid's span lookup
 * can call it. Taps go to a single listener, and title rows never report.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.BookListItemView;
import com.tormedex.view.main.MainTypeRightItemTitle;
import com.tormedex.view.main.MainTypeRightItemView;

import java.util.ArrayList;
import java.util.List;

import app.bean.ContentItem;

/**
 * The content beside a category page's side list, in a two-column grid: group titles, topics and
 * books take a whole row, categories half of one.
 */
public class MainTypeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<ContentItem> items = new ArrayList<>();
    private String categoryId = "";
    private String categoryName = "";
    private String categoryPos = "";
    private int typePosition;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, ContentItem item, int pos);
    }

    public MainTypeContentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the items of the side-list entry (type, at typePosition in the side list) of the
     * top-level category; clear false appends them to those shown.
     */
    public void setData(List<ContentItem> newItems, MainTypeBean.RankTypeBean type, String categoryId, String categoryName,
                        String categoryPos, boolean clear, int typePosition) {
        // With clear false the entries are appended, but the category fields below are still
        // replaced, so earlier rows rebind with the new values.
        if (clear) {
            items.clear();
        }
        if (newItems != null) {
            items.addAll(newItems);
        }
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryPos = categoryPos;
        this.typePosition = typePosition;
        notifyDataSetChanged();
    }

    /**
     * Columns the item at the position takes in the two-column grid.
     */
    public int getSpanSize(int position) {
        // Out-of-range positions count as a full row, so a lookup made while the list changes does
        // not throw.
        if (position < 0 || position >= items.size()) {
            return 2;
        }
        // Only categories take one column. For example, a title followed by three categories lays
        // out as the title, one row of two categories, then a single category with an empty half.
        return items.get(position).getBeanType() == ContentItem.TYPE_CATEGORY ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getBeanType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ContentItem.TYPE_TITLE) {
            view = new MainTypeRightItemTitle(activity);
        } else if (viewType == ContentItem.TYPE_BOOK) {
            view = new BookListItemView(activity, true);
        } else {
            view = new MainTypeRightItemView(activity);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ContentItem item = items.get(position);
        View view = holder.itemView;
        switch (item.getBeanType()) {
            case ContentItem.TYPE_TITLE:
                ((MainTypeRightItemTitle) view).updateTitle(position, ((MainTypeBean.TypeTitleBean) item).style);
                break;
            case ContentItem.TYPE_BOOK:
                ((BookListItemView) view).bindData((BookSimpleBean) item, position, true);
                break;
            default:
                ((MainTypeRightItemView) view).setData(item, categoryId, item.getBeanType(), position, categoryPos, categoryName, typePosition);
                break;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked again here because title rows get a listener too. The
                // position reported is the one captured at bind time.
                if (listener != null && item.getBeanType() != ContentItem.TYPE_TITLE) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }
}

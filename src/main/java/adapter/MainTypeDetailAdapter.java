package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.view.CommenSingleBookView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book list of a category detail page: one row per book; a tap opens the book's detail.
 */
public class MainTypeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<MainTypeDetailBean.ListItemBean> items = new ArrayList<>();
    private ClickListener clickListener;
    /** True while a fresh load is running; taps are ignored until it ends. */
    private boolean refreshing;

    /**
     * Told of every tap on a row (for the screen's click report).
     */
    public interface ClickListener {
        void onClick();
    }

    public MainTypeDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public MainTypeDetailAdapter(Activity activity, MainTypeDetailBean.FilterBean filterBean, boolean isH5) {
        this(activity);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Appends the books (append true) or shows only them; null adds nothing.
     */
    public void addItems(List<MainTypeDetailBean.ListItemBean> books, boolean append) {
        if (!append) {
            items.clear();
        }
        if (books != null) {
            items.addAll(books);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CommenSingleBookView(activity, null)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MainTypeDetailBean.ListItemBean book = items.get(position);
        ((CommenSingleBookView) holder.itemView).bindDetail(book);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshing) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick();
                }
                BookDetailActivity.launch(activity, book.bookId);
            }
        });
    }
}

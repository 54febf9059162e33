/*
 * Shows BookSimpleBean entries, one BookListItemViewStyle6 row each, and passes row clicks to an
 * optional OnItemClickListener. setBooks fills or replaces the list and redraws every row.
 * onBindViewHolder tags each row view with its bean, then BookViewHolder.bind hands the bean,
 * position and the adapter-wide compact flag to the row view. The click handler reads the bean
 * back from that tag.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.view.BookListItemViewStyle6;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Passed unchanged to every row's bindData, so a change only shows on rows bound after it.
     */
    public boolean compact;
    public ArrayList<BookSimpleBean> books; //展示的每本书元素
    public OnItemClickListener listener;

    public BookListAdapter3(Activity activity, boolean compact) {
        this.activity = activity;
        this.compact = compact;
        this.books = new ArrayList<>();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BookSimpleBean bookBean = books.get(position);
        // The click listener reads the bean from this tag instead of holding its own reference, so
        // it gets the bean most recently bound to this row.
        holder.itemView.setTag(bookBean);

        // The cast holds because onCreateViewHolder only creates BookViewHolder.
        BookViewHolder bookViewHolder = (BookViewHolder) holder;
        bookViewHolder.bind(bookBean, position, compact);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookListItemViewStyle6 bookListItemView = new BookListItemViewStyle6(activity);
        return new BookViewHolder(bookListItemView);
    }

    /**
     * With refresh true the list is replaced, otherwise it is appended to; a null or empty list
     * with refresh true clears it. For example, 10 books followed by setBooks(5 books, false)
     * gives 15, while setBooks(null, true) gives 0.
     */
    public void setBooks(List<BookSimpleBean> bookBeans, boolean refresh) {
        if (refresh) {
            books.clear();
        }

        if (bookBeans != null && bookBeans.size() > 0) {
            books.addAll(bookBeans);
        }

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param v        View
         * @param bookBean BookBean
         * @param position position
         */
        void onItemClick(View v, BookSimpleBean bookBean, int position);
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public BookListItemViewStyle6 bookView;

        public BookViewHolder(View itemView) {
            super(itemView);

            bookView = (BookListItemViewStyle6) itemView;
        }

        /**
         * position is captured when the row is bound. A null bean leaves the row's data and click
         * listener as an earlier bind set them.
         */
        public void bind(BookSimpleBean bookBean, final int position, boolean compact) {
            if (bookBean != null) {

                bookView.bindData(bookBean, position, compact);


                bookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onItemClick(v, (BookSimpleBean) v.getTag(), position);
                        }
                        // The click is reported to Sensors Data tracking whether or not a listener
                        // is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}

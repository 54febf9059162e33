package app.adapter;

import statistics.StatisticsManager;
import app.util.DateUtils;
import app.util.ListUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.BookListItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Book list adapter 2.
 */
public class BookListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<BookSimpleBean> books;
    public Activity activity;
    public boolean checkable;
    public RankTopResBeanInfo.RandTopBean topBean;
    public String rankId = "";
    public String sourceId;
    public int pageIndex;
    public String pageName = "";
    /**
     * Every report goes through sendReport, which sends nothing while this is false.
     */
    public boolean enabled;


    /**
     * Instantiates a new Book list adapter 2.
     *
     * @param activity  the activity
     * @param checkable the checkable
     * @param topBean   the top bean
     * @param bo        the enabled
     * @param rankId    the rank id
     */
    public BookListAdapter2(Activity activity, boolean checkable, RankTopResBeanInfo.RandTopBean topBean, boolean bo, String rankId) {
        this.activity = activity;
        this.checkable = checkable;
        this.books = new ArrayList<>();
        this.topBean = topBean;
        this.rankId = rankId;
        this.enabled = bo;

    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Sets data.
     *
     * @param list   the list
     * @param isClear  the isClear
     * @param pageName  the pageName
     * @param sourceId  the sourceId
     * @param pageIndex  the pageIndex
     */
    public void setData(List<BookSimpleBean> list,boolean isClear, String pageName,String sourceId,int pageIndex) {
        this.pageName = pageName;
        this.sourceId = sourceId;
        this.pageIndex = pageIndex;
        // When isClear is false the new page is appended to the rows already shown.
        if (isClear) {
            books.clear();
        }
        // Check listeners are dropped on every setData. Rows rebound after notifyDataSetChanged
        // register new ones.
        listeners.clear();
        if (list != null && list.size() > 0) {
            this.books.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        // enabled is set before the listeners are notified, because sendReport returns early while
        // it is false. In the other order, turning reporting on would send nothing.
        this.enabled = enabled;
        if (!ListUtils.isEmpty(listeners)) {
            for (OnCheckChangedListener listener : listeners) {
                listener.onCheckChanged(enabled);
            }
        }
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(boolean isChecked);
    }

    public ArrayList<OnCheckChangedListener> listeners = new ArrayList<>();

    public void addCheckListener(OnCheckChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookSimpleBean book = books.get(position);
        // The click handler reads this tag through v.getTag(). bookView is this itemView, so the
        // tag and the captured book are the same bean.
        holder.itemView.setTag(book);
        ((BookViewHolder) holder).bind(book, position, checkable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookListItemView itemView = new BookListItemView(activity, checkable);
        return new BookViewHolder(itemView);
    }

    /**
     * The type Book view holder.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {

        public BookListItemView bookView;

        private OnCheckChangedListener checkListener;

        /**
         * Instantiates a new Book view holder.
         *
         * @param itemView the item view
         */
        public BookViewHolder(View itemView) {
            super(itemView);
            bookView = (BookListItemView) itemView;
        }

        /**
         * Bind.
         *
         * @param book        the book
         * @param position    the position
         * @param showChecked the show checked
         */
        public void bind(final BookSimpleBean book, final int position, boolean showChecked) {
            if (book != null) {
                bookView.bindData(book, position, showChecked);
                bookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (null != itemClickListener) {
                            itemClickListener.onItemClick(v, (BookSimpleBean) v.getTag(), position);
                            // Clicks report with type "2", and only when a click listener is set.
                            // Binds and enabling report with type "1".
                            reportClick(book,position+"","2");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Reports on every bind while enabled, so rebinding the same book reports it
                // again.
                if (enabled) {
                    reportClick(book, position+"","1");
                }
                // Each holder keeps one listener, replaced on every bind and dropped on setData.
                // setEnabled(true) reports through every one of them.
                if (checkListener != null) {
                    listeners.remove(checkListener);
                }
                checkListener = new OnCheckChangedListener() {
                    @Override
                    public void onCheckChanged(boolean isChecked) {
                        if (isChecked) {
                            reportClick(book, position+"","1");
                        }
                    }
                };
                addCheckListener(checkListener);
            }
        }
    }

    private void reportClick(BookSimpleBean book, String position,String type) {
        sendReport(book, position, type);
    }

    public final void sendReport(BookSimpleBean book, String position, String type) {
        if (!enabled) {
            return;
        }
        if (book == null) {
            return;
        }
        String rankId2 = "";
        String rankName = "";
        // Without topBean, rankId fills both rank id slots and the rank name is a fixed text.
        if (topBean != null) {
            rankId2 = topBean.id;
            rankName = topBean.name;
        } else {
            rankId2 = rankId;
            rankName = "终章推荐更多";
        }

        // The first argument is always rankId, even when topBean supplies rankId2.
        StatisticsManager.getInstance().reportRankBook(
                rankId,
                type,
                rankId2,
                rankName,
                "0",
                pageName,
                sourceId,
                "" + pageIndex,
                book.bookId,//书籍id
                book.bookName,//书籍名称
                position,//位置
                "3",
                DateUtils.getDefaultDateString());
    }

    /**
     * The interface On book item click listener.
     */
    public interface OnBookItemClickListener {

        /**
         * On item click.
         *
         * @param view         the view
         * @param simpleBean   the simple bean
         * @param selectedIndex the selected index
         */
        void onItemClick(View view, BookSimpleBean simpleBean, int selectedIndex);

    }

    public OnBookItemClickListener itemClickListener;

    /**
     * Sets item click listener.
     *
     * @param listener the listener
     */
    public void setItemClickListener(OnBookItemClickListener listener) {
        itemClickListener = listener;
    }
}

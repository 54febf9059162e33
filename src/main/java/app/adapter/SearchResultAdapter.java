/*
 * Shows mixed search results in a RecyclerView: books, horizontal book recommendations, hot search
 * keywords, sowing books and special recommendations. getItemViewType maps each SearchResultItem
 * to a type from 1 to 5. onCreateViewHolder builds the matching view and holder. onBindViewHolder
 * chooses the item's data by holder class, binds it and stores it as the row view's tag.
 * searchPresenter reaches book holders when they are created and label holders when they are
 * bound, so setSearchPresenter must run before book rows are created.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.BookViewHolder;
import app.holder.LabelViewHolder;
import app.holder.RecommendBackgroundViewHolder;
import app.holder.SowingBookViewHolder;
import app.holder.SpecialRecommendViewHolder;
import app.presenter.TypeDetailView;
import app.util.ListUtils;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchResultItem;
import com.tormedex.bean.search.SowingBook;
import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.search.SearchLabelView;
import com.tormedex.view.search.SearchRecommendBackgroundView;
import com.tormedex.view.search.SearchSowingBookView;
import com.tormedex.view.search.SpecialRecommendView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SearchResultItem> items;
    public Activity activity;
    public TypeDetailView searchPresenter;

    public SearchResultAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    // 创建书籍View的ViewHolder
    public final BookViewHolder createBookViewHolder(final ViewGroup parent) {
        // The parent argument is not used, and the view is built on the activity.
        CommenSingleBookView commenSingleBookView = new CommenSingleBookView(activity, null);
        return new BookViewHolder(commenSingleBookView, searchPresenter);
    }

    //创建推荐View的ViewHolder
    public final RecommendBackgroundViewHolder createRecommendBackgroundViewHolder() {
        SearchRecommendBackgroundView searchRecommendBackgroundView = new SearchRecommendBackgroundView(activity);
        return new RecommendBackgroundViewHolder(searchRecommendBackgroundView);
    }

    //创建热门搜索关键词View的ViewHolder
    public final LabelViewHolder createLabelViewHolder() {
        SearchLabelView searchLabelView = new SearchLabelView(activity);
        return new LabelViewHolder(searchLabelView);
    }


    public final SowingBookViewHolder createSowingBookViewHolder() {
        SearchSowingBookView searchSowingBookView = new SearchSowingBookView(activity);
        return new SowingBookViewHolder(searchSowingBookView);
    }


    public final SpecialRecommendViewHolder createSpecialRecommendViewHolder() {
        SpecialRecommendView specialRecommendView = new SpecialRecommendView(activity);
        return new SpecialRecommendViewHolder(specialRecommendView);
    }

    public List<SearchResultItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchResultItem item = items.get(position);
        // The kind checks run in a fixed order, so the first true one wins. For example, an item
        // for which both isBook and isHotKey return true gets type 1.
        if (item != null) {
            if (item.isBook()) {    //书
                return 1;
            }
            if (item.isHorizontalBookRecommend()) {     //推荐View
                return 2;
            }
            if (item.isHotKey()) {      //热门搜索关键词View
                return 3;
            }
            if (item.isSowingBook()) {
                return 4;
            }

            if (item.isSpecialRecommend()) {
                return 5;
            }
        }
        // A null item, or one with no matching kind, falls back to the default type from super.
        // onCreateViewHolder answers that type with an empty placeholder, and onBindViewHolder
        // then matches no holder class.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                return createBookViewHolder(parent);
            case 2:
                return createRecommendBackgroundViewHolder();
            case 3:
                return createLabelViewHolder();
            case 4:
                return createSowingBookViewHolder();
            case 5:
                return createSpecialRecommendViewHolder();
        }
        // Types 1 to 5 get a real holder; any other type gets an empty placeholder.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // A null item leaves the recycled holder showing whatever it held before.
        SearchResultItem item = items.get(position);
        if (item == null) {
            return;
        }

        if (holder instanceof BookViewHolder) {
            SimpleBookInfo book = item.getSimpleBookInfo();
            if (book != null) {
                // The book's index is set to its current adapter position before binding, so the
                // holder sees where the row sits.
                book.index = position;
                ((BookViewHolder) holder).bindData(book);
                //记录位置
                holder.itemView.setTag(book);
            }
        } else if (holder instanceof RecommendBackgroundViewHolder) {
            // This branch and the label branch check only that the item itself is not null. Their
            // lists are passed on as they are.
            List<SimpleBookInfo> recommendBooks = item.getBookRecommends();
            ((RecommendBackgroundViewHolder) holder).bindData(recommendBooks, position);
            holder.itemView.setTag(recommendBooks);
        } else if (holder instanceof LabelViewHolder) {
            ArrayList<String> hotKeys = item.getHotKeys();
            ((LabelViewHolder) holder).bindData(hotKeys, position, searchPresenter);
            holder.itemView.setTag(hotKeys);
        } else if (holder instanceof SowingBookViewHolder) {
            SowingBook sowingBook = item.getSowingBook();
            // As with books, the sowing book's index is set to the current position before
            // binding.
            sowingBook.index = position;
            ((SowingBookViewHolder) holder).bindData(sowingBook);
            holder.itemView.setTag(sowingBook);
        } else if (holder instanceof SpecialRecommendViewHolder) {
            SpecialRecommend specialRecommend = item.getSpecialRecommend();
            // The special recommendation's index is set to the current position before binding.
            specialRecommend.index = position;
            ((SpecialRecommendViewHolder) holder).bindData(specialRecommend);
            holder.itemView.setTag(specialRecommend);
        }
    }

    /**
     * With refresh true the list is replaced, and with refresh false the new items are appended.
     * Nothing is added when ListUtils.isEmpty reports newItems empty. The list is redrawn in every
     * case, even when nothing changed.
     */
    public void updateItems(List<SearchResultItem> newItems, boolean refresh) {
        if (refresh) {
            items.clear();
        }
        if (!ListUtils.isEmpty(newItems)) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Holders created before this call keep the presenter they were given, but later label binds
     * pick up the new one.
     */
    public void setSearchPresenter(TypeDetailView searchPresenter) {
        this.searchPresenter = searchPresenter;
    }
}

/*
 * Shows search hot words in a RecyclerView using one of two layouts, picked by
 * DeviceUtils.isHotStyle3() each time the count, type or binding is read. In block mode each row
 * is a SearchHotBlockView bound to one SearchHotBlockBean from list. In style-3 mode the tags of
 * all beans are flattened into mKeyAndHots, and each row is a SearchHotitemViewStyle3 bound to one
 * SearchKeyAndHot. One holder class serves both modes, and the presenter given to
 * setSearchPresenter is handed to the row view at every bind. The fill method must match the mode:
 * addItems fills only list, and addItemsStyle3 fills only mKeyAndHots.
 */
package com.tormedex.activity.search;

import app.presenter.TypeDetailView;
import app.util.DeviceUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.view.search.SearchHotBlockView;
import com.tormedex.view.search.SearchHotitemViewStyle3;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索主页热词布局。
 */
public class SearchHotBlockAdapter extends RecyclerView.Adapter<SearchHotBlockAdapter.SearchHotBlockViewHolder> {

    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder and
     * onBindViewHolder to pick the row view.
     */
    private static int BLOCKTYPE = 0x0001;

    private static int ITEMTYPE = 0x0002;

    /**
     * Column beans shown in block mode, one row per bean.
     */
    private List<SearchHotBlockBean> list = new ArrayList<>();


    private Context mContext;

    private TypeDetailView mSearchPresenter;

    /**
     * All tags of all columns in one flat list, used in style-3 mode, one row per tag.
     */
    private List<SearchKeyAndHot> mKeyAndHots = new ArrayList<>();

    public void addItems(List<SearchHotBlockBean> list2) {
        // Replaces the contents instead of appending, so a repeated call shows only the new
        // columns; later changes to list2 itself do not change this list.
        list.clear();
        list.addAll(list2);
        notifyDataSetChanged();
    }

    public void addItemsStyle3(List<SearchHotBlockBean> list) {
        mKeyAndHots.clear();
        // Flattens the tags in column order, so columns with 3 and 2 tags give 5 rows.
        for (int i = 0; i < list.size(); i++) {
            mKeyAndHots.addAll(list.get(i).getHotTagsList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Uses the same flag as getItemViewType, so the count matches the list that
        // onBindViewHolder indexes.
        if (DeviceUtils.isHotStyle3()) {
            return mKeyAndHots.size();
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All positions get the same type, so the two layouts never mix within one list.
        if (DeviceUtils.isHotStyle3()) {
            return ITEMTYPE;
        }
        return BLOCKTYPE;
    }

    public void setSearchPresenter(TypeDetailView mSearchPresenter1) {
        this.mSearchPresenter = mSearchPresenter1;
    }

    @Override
    public void onBindViewHolder(SearchHotBlockViewHolder holder, int position) {
        if (getItemViewType(position) == BLOCKTYPE) {
            // A position past the end of the list, or a null bean, leaves the holder unbound
            // instead of throwing.
            if (position < list.size()) {
                SearchHotBlockBean bean = list.get(position);

                if (bean != null) {
                    holder.bindData(bean, position);
                }
            }
        } else {
            if (position < mKeyAndHots.size()) {
                SearchKeyAndHot item = mKeyAndHots.get(position);
                holder.bindItemData(item);
            }
        }
    }

    @Override
    public SearchHotBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Taken from the parent so the row views are built with the RecyclerView's context.
        mContext = parent.getContext();
        if (viewType == BLOCKTYPE) {
            view = new SearchHotBlockView(mContext);
            return new SearchHotBlockViewHolder(view);
        } else {
            view = new SearchHotitemViewStyle3(mContext);
            return new SearchHotBlockViewHolder(view);
        }
    }

    /**
     * 搜索热词的ViewHolder。
     */
    public class SearchHotBlockViewHolder extends RecyclerView.ViewHolder {

        private SearchHotBlockView itemView;
        private SearchHotitemViewStyle3 mHotitemViewStyle3;

        public SearchHotBlockViewHolder(View view) {
            super(view);
            // Only the field matching the concrete view is set and the other stays null, so each
            // bind method does nothing when the holder holds the other view type.
            if (view instanceof SearchHotBlockView) {
                itemView = (SearchHotBlockView) view;
            } else if (view instanceof SearchHotitemViewStyle3) {
                mHotitemViewStyle3 = (SearchHotitemViewStyle3) view;
            }
        }

        /**
         * 绑定数据
         *
         * @param bean     SearchHotBlockBean
         * @param position position
         */
        public void bindData(SearchHotBlockBean bean, int position) {
            if (itemView != null) {
                // The presenter is passed again at every bind, so a presenter set after the holder
                // was created still reaches recycled rows.
                itemView.setSearchPresenter(mSearchPresenter);
                itemView.setBlockData(bean);
            }
        }

        public void bindItemData(SearchKeyAndHot item) {
            if (mHotitemViewStyle3 != null) {
                mHotitemViewStyle3.setSearchPresenter(mSearchPresenter);
                mHotitemViewStyle3.setData(item);
            }
        }
    }
}

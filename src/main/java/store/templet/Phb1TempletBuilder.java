/*
 * Builds the adapters for a Phb1 section: a one-cell title followed by a two-column grid of the
 * first sub-templet's entries. addItems stores the templet in a field that both inner delegates
 * read when binding. It appends the delegates to the caller's list in display order. The title
 * delegate hands itself to its view, and its bindItems swaps the grid's list for another
 * sub-templet's entries and refreshes the grid.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Phb1ItemView;
import com.tormedex.view.store.Phb1TitleView;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Phb1TempletBuilder {

    public TempletInfo templetInfo;

    public Context context;

    public ChannelPresenter callback;
    public int channelId;
    /**
     * Set only by addItems, and only when the first sub-templet is non-null. bindItems requires
     * it.
     */
    public Phb1ItemDelegate getItemsDelegate;

    public Phb1TempletBuilder(Context context, ChannelPresenter callback, int channelId) {
        this.context = context;
        this.callback = callback;
        this.channelId = channelId;
    }


    /**
     * The title is appended even when the templet or its list is null or empty. Calling this again
     * replaces the shared templet field, which delegates created earlier then read at their next
     * bind.
     */
    public void addItems(List<DelegateAdapter.Adapter> itemList, final TempletInfo templetInfo) {
        this.templetInfo = templetInfo;

        itemList.add(new Phb1TitleDelegate());


        if (this.templetInfo != null && this.templetInfo.items != null && this.templetInfo.items.size() > 0) {
            SubTempletInfo subTempletInfo = templetInfo.items.get(0);
            if (subTempletInfo != null) {
                // The grid shows only the nested list of the first sub-templet. For example, a
                // first entry holding 7 sub-entries yields 7 cells in 4 rows.
                getItemsDelegate = new Phb1ItemDelegate(subTempletInfo.items);
                itemList.add(getItemsDelegate);
            }

        }
    }

    public class Phb1ItemDelegate extends DelegateAdapter.Adapter<ItemViewHolder> {


        public List<SubTempletInfo> items;

        public Phb1ItemDelegate(List<SubTempletInfo> items) {
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new Phb1ItemView(context, callback));
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // Two columns with 20dp left and right margins, no top margin, 15dp bottom margin and
            // a 23dp gap between columns. With auto-expand off, a lone last item keeps one
            // column's width.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            int vgap = DensityUtils.dp2px(context, 20);
            gridLayoutHelper.setMargin(vgap, 0, vgap, DensityUtils.dp2px(context, 15));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(context,23));
            gridLayoutHelper.setAutoExpand(false);
            return gridLayoutHelper;
        }

        @Override
        public int getItemCount() {
            // A null list, including one set later through setItems, shows no cells.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The range and null checks skip binding for null entries.
            if (position < items.size() && items.get(position) != null) {
                holder.bindPhb1Item(templetInfo, items.get(position), position,channelId);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 52;
        }


        public void setItems(List<SubTempletInfo> items) {
            this.items = items;
        }
    }

    public class Phb1TitleDelegate extends DelegateAdapter.Adapter<ItemViewHolder> {


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new Phb1TitleView(context, callback));
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bindPhb1Title(templetInfo,this,channelId);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 51;
        }

        /**
         * Precondition: getItemsDelegate must exist, meaning addItems found a non-null first
         * sub-templet. notifyDataSetChanged makes the grid re-read its count and rebind every
         * cell.
         */
        public void bindItems(SubTempletInfo subTempletInfo) {
            getItemsDelegate.setItems(subTempletInfo.items);
            getItemsDelegate.notifyDataSetChanged();
        }




    }
}

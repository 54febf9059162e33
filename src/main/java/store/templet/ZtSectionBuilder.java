/*
 * Lays out a zone section of five slots from one item list. A two-column row holds items 0 and 1,
 * and a three-column row below it holds items 2 to 4. setData stores the templet and list on the
 * builder and adds both inner adapters. Those adapters read the builder's fields at bind time
 * rather than keeping copies. Slots without a matching item are still drawn and bound with null.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT01View;
import com.tormedex.view.store.Zt02View;
import com.tormedex.view.store.Zt03View;

import java.util.List;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * description ：分区
 */
public class ZtSectionBuilder {

    /**
     * Shared by both inner adapters through the outer instance, so replacing it changes what they
     * bind next. It must be non-null by bind time, since size() is called on it.
     */
    public List<SubTempletInfo> items;
    public TempletInfo templet;
    public Context context;
    public ChannelPresenter callback;

    public int style;

    public ZtSectionBuilder(Context context, ChannelPresenter callback, int style) {
        this.context = context;
        this.callback = callback;
        this.style = style;
    }

    /**
     * Must run before the adapters bind, because they read templet and items from here. Calling it
     * again adds another pair of adapters to cardList.
     */
    public void setData(List<DelegateAdapter.Adapter> cardList, TempletInfo templet, List<SubTempletInfo> items) {
        this.templet = templet;
        this.items = items;
        ZtTwoAdapter adapter2 = new ZtTwoAdapter();
        cardList.add(adapter2);
        ZtThreeAdapter adapter3 = new ZtThreeAdapter();
        cardList.add(adapter3);
    }

    /**
     * Two cells: position 0 is a ZT01View (type 12) bound to item 0, and position 1 is a Zt02View
     * (type 13) bound to item 1.
     */
    public class ZtTwoAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 12) {
                ZT01View ztOneView = new ZT01View(context, callback);
                return new ItemViewHolder(ztOneView);
            } else if (viewType == 13) {
                Zt02View ztTwo = new Zt02View(context, callback);
                return new ItemViewHolder(ztTwo);
            }

            // getItemViewType only returns 12 or 13, so one of the branches above always matches.
            return null;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);

            int marginX = DensityUtils.dip2px(context, 20);
            int marginYStart = DensityUtils.dip2px(context, 16);
            // 20dp at both sides and 16dp above and below the row.
            gridLayoutHelper.setMargin(marginX, marginYStart, marginX, marginYStart);
            // The weights are percentages summing to 100, giving the right cell a slightly larger
            // share than the left.
            gridLayoutHelper.setWeights(new float[]{49.83819f, 50.16181f});
            gridLayoutHelper.setVGap(DensityUtils.dip2px(context, 11));
            return gridLayoutHelper;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder lastHolder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 12) {
                // Missing items bind as null. Example: a one-item list gives ZT01View its item and
                // Zt02View null.
                if (items.size() > 0) {
                    lastHolder.bindZt01(templet, items.get(0), position, style);
                } else {
                    lastHolder.bindZt01(templet, null, position, style);
                }
            } else if (viewType == 13) {
                if (1 < items.size()) {
                    lastHolder.bindZt02(templet, items.get(1), position, style);
                } else {
                    lastHolder.bindZt02(templet, null, position, style);
                }
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }


        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 12;
            }
            return 13;
        }
    }

    /**
     * Three Zt03View cells in one row, all of type 14, bound to items 2, 3 and 4.
     */
    public class ZtThreeAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 14) {
                Zt03View zt03View = new Zt03View(context, callback);
                return new ItemViewHolder(zt03View);
            }

            return null;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            int marginX = DensityUtils.dip2px(context, 20);
            // No top margin, so this row sits directly under the two-column row's 16dp bottom
            // margin.
            gridLayoutHelper.setMargin(marginX, 0, marginX, DensityUtils.dip2px(context, 16));
            gridLayoutHelper.setVGap(DensityUtils.dip2px(context, 10));
            return gridLayoutHelper;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            //Zt03
            if (viewType == 14) {
                // Offset by 2 because items 0 and 1 belong to ZtTwoAdapter. Example: with four
                // items, positions 0 and 1 get items 2 and 3, and position 2 gets null.
                if (position + 2 < items.size()) {
                    holder.bindZt03(templet, items.get(position + 2), position, style);
                } else {
                    holder.bindZt03(templet, null, position, style);
                }
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return 14;
        }
    }
}

/*
 * Shows a templet's sub-templets as one grid of ModuleItemView cells. The constructor caps how
 * many are shown and picks the column count from the list size. onCreateLayoutHelper reads the
 * capped count to choose side margins and a gap between rows. Binding hands each sub-templet, with
 * the callback, templet, position and channel id, to the view holder.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ModuleItemView;

import java.util.List;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class GridTempletAdapter extends TempletAdapter<ItemViewHolder> {

    public Context context;

    public TempletInfo templetInfo;

    public ChannelPresenter callback;

    public GridLayoutHelper layoutHelper;

    public List<SubTempletInfo> items;
    public int channelId;

    public GridTempletAdapter(TempletInfo templetInfo, Context context, ChannelPresenter presenter, int channelId) {
        super(templetInfo);
        this.context = context;
        this.templetInfo = templetInfo;
        this.callback = presenter;
        this.channelId = channelId;
        List<SubTempletInfo> items = templetInfo.items;
        int size = items.size();

        // the number of shown items and columns depends on how many items there are
        if (size < 5) {
            // Math.max keeps the column count at least 1 when the list is empty, and then no cell
            // is shown. For example, 3 items give 3 columns in one row.
            layoutHelper = new GridLayoutHelper(Math.max(size, 1));
            this.items = items;
        } else if (size < 8) {
            // A list of 6 or 7 is cut to its first 5, shown as one row of five columns.
            layoutHelper = new GridLayoutHelper(5);
            this.items = items.subList(0, 5);
        } else if (size < 10) {
            // A list of 8 or 9 is cut to its first 8, shown as two rows of four columns.
            layoutHelper = new GridLayoutHelper(4);
            this.items = items.subList(0, 8);
        } else {
            // A list of 10 or more is cut to its first 10, shown as two rows of five columns.
            layoutHelper = new GridLayoutHelper(5);
            this.items = items.subList(0, 10);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new ModuleItemView(context));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // After the constructor's caps the count can only be 0 to 5, 8 or 10, so these branches
        // cover every reachable count, and 0 leaves hgap at 0. The same hgap is used as the grid's
        // left and right margin; for example, 4 items get 16dp on each side.
        int itemCount = items.size();
        int vgap = DensityUtils.dp2px(context, 4);
        int hgap = 0;
        if (itemCount == 1) {
            hgap = 0;
        } else if (itemCount == 2) {
            hgap = DensityUtils.dp2px(context, 15);
        } else if (itemCount == 3) {
            hgap = DensityUtils.dp2px(context, 20);
        } else if (itemCount == 4 || itemCount == 8) {
            hgap = DensityUtils.dp2px(context, 16);
        } else if (itemCount == 5 || itemCount == 10) {
            hgap = DensityUtils.dp2px(context, 5);
        }
        // Counts 8 and 10 are the only ones that fill two rows, so spanCount counts rows here.
        // Only in that case is a 16dp gap set between the rows.
        int spanCount = itemCount == 8 || itemCount == 10 ? 2 : 1;

        layoutHelper.setMargin(hgap, vgap, hgap, DensityUtils.dp2px(context, 16));
        if (spanCount == 2) {
            layoutHelper.setVGap(DensityUtils.dp2px(context, 16));
        }
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The range and null checks leave a cell unbound when its sub-templet entry is null.
        if (position < items.size() && items.get(position) != null) {
            holder.bindModuleItem(items.get(position), callback, templetInfo, position, channelId);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 19;
    }
}

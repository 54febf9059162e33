/*
 * Shows the sub-templets of one templet as a three-column grid of Zs0View cells, capped at nine.
 * Each cell is bound with the templet, its own sub-templet, the channel id and its position.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Zs0View;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class Zs0TempletAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {

    public Context context;

    public ChannelPresenter callback;

    public TempletInfo templetInfo;

    public List<SubTempletInfo> items;
    public int channelId;

    public Zs0TempletAdapter(Context context, ChannelPresenter callback, TempletInfo templetInfo, int channelId) {
        this.context = context;
        this.callback = callback;
        this.templetInfo = templetInfo;
        // The templet must be non-null here. Its list is held as it is, so a null list means no
        // cells.
        this.items = templetInfo.items;
        this.channelId = channelId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new Zs0View(context, callback));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns with 20dp left and right margins, 6dp top, 8dp bottom, and a 10dp gap
        // between both columns and rows. Auto-expand off keeps cells in a short last row at column
        // width.
        GridLayoutHelper linearLayoutHelper = new GridLayoutHelper(3);
        int vgap = DensityUtils.dp2px(context, 20);
        linearLayoutHelper.setMargin(vgap, DensityUtils.dp2px(context, 6), vgap, DensityUtils.dp2px(context, 8));
        int hGap = DensityUtils.dp2px(context, 10);
        linearLayoutHelper.setHGap(hGap);
        linearLayoutHelper.setVGap(hGap);
        linearLayoutHelper.setAutoExpand(false);
        return linearLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // at most three rows of three
        if (items != null) {
            // For example, 11 sub-templets show 9 cells, and 4 show a full row of three plus one
            // cell.
            return Math.min(9, items.size());
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (items != null && position < items.size()) {
            SubTempletInfo subTempletInfo = items.get(position);
            holder.bindZs0Item(templetInfo, subTempletInfo,channelId, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 39;
    }
}

/*
 * Lays out a section of book cells in a vlayout grid whose column count, cell view and item cap
 * all follow from layoutType. The constructor maps layoutType 1 to three columns and 2 or 3 to
 * four. Spans, spacing and the item cap then read columnCount. View creation, view type and
 * binding read layoutType directly, so those three must stay in step. Items start as the templet's
 * own list and can be replaced by a sublist through setItems or setItemsAndTabId, which repaint
 * only when asked.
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
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.SigleBooKViewVSj9;
import com.tormedex.view.store.SigleBooKViewVSmall;

import java.util.List;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class BookGridAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {

    //layoutType 1:默认 2：竖向小图 3：Sj9样式
    public int layoutType = 1;
    public Context context;
    public ChannelPresenter callback;
    public TempletInfo templet;
    /**
     * Starts as templet.items; builders replace it with a sublist so one templet can feed several
     * sections.
     */
    public List<SubTempletInfo> items;
    public boolean showHeader;
    public int viewId;
    /**
     * Passed unchanged into every bind call.
     */
    public int itemStyle;
    /**
     * Set only in the constructor and read by the grid spans, the spacing and the item cap.
     */
    public int columnCount;

    public BookGridAdapter(Context context, ChannelPresenter callback, TempletInfo templet, boolean showHeader, int viewId, int layoutType, int itemStyle) {
        this.context = context;
        this.callback = callback;
        this.templet = templet;
        this.items = templet.items;
        this.showHeader = showHeader;
        this.viewId = viewId;
        this.layoutType = layoutType;
        this.itemStyle = itemStyle;
        // Example: layoutType 2 gives columnCount 4, so the grid shows at most 8 cells in two rows
        // of four.
        if (layoutType == 1){
            columnCount = 3;
        }else if (layoutType == 2 || layoutType == 3){
            columnCount = 4;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.layoutType == 3){
            return new ItemViewHolder(new SigleBooKViewVSj9(context));
        }else if (this.layoutType == 2){
            //竖向小图
            return new ItemViewHolder(new SigleBooKViewVSmall(context));
        } else {
            return new ItemViewHolder(new SigleBooKViewV(context));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // Example for three columns: 20dp side margins, 12dp bottom margin, 12dp horizontal gap,
        // 16dp vertical gap. Four columns use 15dp sides, a 7dp bottom margin and 12dp for both
        // gaps.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(columnCount);
        int marginX = DensityUtils.dip2px(context, 20);
        int marginY = 0;
        int marginBottom = 0;
        if (columnCount == 4){
            marginX = DensityUtils.dip2px(context, 15);
            marginY = DensityUtils.dip2px(context, 7);
            marginBottom = DensityUtils.dip2px(context, 12);
            // In the four-column case the horizontal gap reuses the 12dp marginBottom value.
            gridLayoutHelper.setHGap(marginBottom);
        }else {
            marginY = DensityUtils.dip2px(context, 12);
            marginBottom = DensityUtils.dip2px(context, 16);
            gridLayoutHelper.setHGap(DensityUtils.dip2px(context, 12));
        }
        // marginY becomes the grid's bottom margin, while marginBottom serves as the vertical gap
        // between rows.
        gridLayoutHelper.setMargin(marginX, 0, marginX, marginY);
        gridLayoutHelper.setVGap(marginBottom);
        // With auto-expand off, a short last row keeps the normal cell width instead of stretching
        // its cells across the row.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    /**
     *
     * @param items 数据源
     * @param needReFresh 是否马上更新
     * @param tabId 数据重置了，tabId 也得重置
     */
    public void setItemsAndTabId(List<SubTempletInfo> items, boolean needReFresh, String tabId) {
        // Writes into the templet object itself, so every adapter holding the same TempletInfo
        // sees the new tab id.
        this.templet.tab_id = tabId;
        this.items = items;
        // Without needReFresh the new list only appears on the next refresh; builders pass false
        // while they are still assembling the card list.
        if (needReFresh){
            this.notifyDataSetChanged();
        }
    }

    public void setItems(List<SubTempletInfo> items, boolean needReFresh){
        this.items = items;
        if (needReFresh){
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at two full rows: 8 cells for four columns, 6 for three. Example: 5 items
        // in a four-column grid give 5, and 10 give 8. A null list gives 0, so binding never runs
        // with a null list.
        if (items != null) {
            if (columnCount == 4){
                return Math.min(8, items.size());
            }else {
                return Math.min(6, items.size());
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each cell view class gets its own type so a holder built for one view class is not
        // rebound by another layout.
        if (this.layoutType == 3){
            return 32;
        }else if (this.layoutType == 2){
            return 31;
        } else {
            return 17;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder lastHolder, int position) {

        // The bounds check keeps a list swapped in without a refresh from being read past its end.
        // A null entry leaves its cell unbound.
        if (position < items.size()) {
            SubTempletInfo subTempletInfo = items.get(position);
            if (subTempletInfo != null) {
                // The bind call must match the view class chosen in onCreateViewHolder for the
                // same layoutType.
                if (this.layoutType == 3){
                    lastHolder.bindSigleBookVSj9(subTempletInfo, templet, callback, showHeader, viewId, position, itemStyle);
                }else if (this.layoutType == 2){
                    //竖向小图
                    lastHolder.bindSigleBookVSmall(subTempletInfo, templet, callback, showHeader, viewId, position, itemStyle);
                } else {
                    lastHolder.bindSigleBookV(subTempletInfo, templet, callback, showHeader, viewId, position, itemStyle);
                }
            }
        }
    }

}

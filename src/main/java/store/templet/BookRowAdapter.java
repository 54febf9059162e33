/*
 * Shows a templet's books as a one-column vlayout grid, one book per full-width row, each drawn by
 * a Sj3View. The constructor ignores the layoutType it receives and sets 1. The
 * SigleSmallBooKViewH branches therefore run only if the public field is changed afterwards. The
 * row count comes from the caller's itemCount rather than the list size, and binding skips any row
 * the list cannot fill.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.ChannelPresenter;
import app.util.ListUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SigleSmallBooKViewH;
import com.tormedex.view.store.Sj3View;

import java.util.List;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class BookRowAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {

    public Context context;
    public ChannelPresenter callback;
    public TempletInfo templet;
    /**
     * Holds the constructor's columnSpace, either 0 or a dp-converted 21 from the builders, and is
     * handed to every bind call.
     */
    public int viewStyle;
    public int cardType;
    /**
     * Fixed row count reported by getItemCount; callers cap it, e.g. Math.min(3, items.size()).
     */
    public int itemCount;
    public int layoutType;
    public int itemStyle;
    public List<SubTempletInfo> items;

    public BookRowAdapter(Context context, ChannelPresenter callback, TempletInfo templet, int columnSpace, int cardType, int itemCount, int layoutType, int itemStyle) {
        this.context = context;
        this.callback = callback;
        this.templet = templet;
        this.viewStyle = columnSpace;
        this.cardType = cardType;
        this.itemCount = itemCount;
        // 传入的 layoutType 不生效，固定为 1
        this.layoutType = 1;
        this.itemStyle = itemStyle;
        items = templet.items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutType == 1) {
            return new ItemViewHolder(new Sj3View(context));
        }else {
           return new ItemViewHolder(new SigleSmallBooKViewH(context));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One span per row, so every item takes the full width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }


    /**
     * itemCount stays as it is: a shorter list leaves trailing rows unbound, and a longer one is
     * cut off at itemCount.
     */
    public void setItems(List<SubTempletInfo> items, boolean needRefresh) {
        this.items = items;
        if (needRefresh){
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Independent of items. Example: itemCount 3 with two items creates three rows, and the
        // third is never bound.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (layoutType == 1) {
            return 18;
        } else {
            return 27;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder lastHolder, int position) {

        // When ListUtils reports the list empty, no row is bound at all.
        if (ListUtils.isEmpty(items)) return;
        if (position < items.size()) {
            SubTempletInfo subTempletInfo = items.get(position);
            if (subTempletInfo != null) {

                if (layoutType == 1) {
                    lastHolder.bindSj3(subTempletInfo, templet, callback, viewStyle, position, itemStyle);
                }else {
                    lastHolder.bindSigleSmallBookH(subTempletInfo, templet, callback, viewStyle, position, itemStyle);
                }
            }
        }
    }

}

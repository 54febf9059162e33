/*
 * Builds a single-row banner section for a vlayout DelegateAdapter. getItemCount gives one row
 * when the templet has items, and onCreateViewHolder makes a sideways-scrolling strip around a
 * padded LinearLayout. onBindViewHolder fills that strip with one fixed-size picture for each
 * non-null item. SingleLayoutHelper places the row with equal top and bottom margins, and a tap
 * logs the click through ChannelPresenter before opening the item.
 */
package store.templet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;
import app.util.ImageLoader;

/**
 * A banner templet (bn0): one row of the banner pictures, side by side and scrolled sideways;
 * tapping a picture opens its item.
 */
public class Type3TempletAdapter extends TempletAdapter<ItemViewHolder> {
    private final Context context;
    private final ChannelPresenter callback;
    /**
     * Returned for every position by getItemViewType.
     */
    private final int viewType;
    /**
     * The templet's place on the page, passed to logClick with each tap.
     */
    private final int templetIndex;

    public Type3TempletAdapter(Context context, TempletInfo templet, ChannelPresenter callback, int viewType, int templetIndex) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.viewType = viewType;
        this.templetIndex = templetIndex;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The HorizontalScrollView's only child is the LinearLayout row; onBindViewHolder reaches
        // the row as child 0, so this nesting must stay as it is.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        int side = DensityUtils.dip2px(context, 20);
        row.setPadding(side, 0, side, 0);
        scroll.addView(row);
        return new ItemViewHolder(scroll);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setMargin(0, DensityUtils.dip2px(context, 12), 0, DensityUtils.dip2px(context, 12));
        return helper;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) ((HorizontalScrollView) holder.itemView).getChildAt(0);
        // A reused holder still has the pictures of its last bind, so they are cleared first to
        // keep them from piling up.
        row.removeAllViews();
        if (templet == null || templet.items == null) {
            return;
        }
        int width = DensityUtils.dip2px(context, 300);
        int height = DensityUtils.dip2px(context, 130);
        for (int i = 0; i < templet.items.size(); i++) {
            final SubTempletInfo item = templet.items.get(i);
            // index is the item's place in templet.items and counts skipped null entries, so with
            // a null at 1 the next item still logs as 2.
            final int index = i;
            if (item == null) {
                continue;
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xffeeeeee);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.rightMargin = DensityUtils.dip2px(context, 10);
            row.addView(image, params);
            // Only the first URL is loaded; an item without URLs keeps the grey background.
            if (item.img_url != null && !item.img_url.isEmpty()) {
                ImageLoader.getInstance().loadImage(context, image, item.img_url.get(0));
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.logClick(templet, templetIndex, item, index, "banner");
                    callback.openSubTemplet(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The whole banner is one row; an empty or missing list gives 0, so no row is added for
        // it.
        return templet != null && templet.items != null && !templet.items.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}

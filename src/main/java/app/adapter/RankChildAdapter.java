/*
 * Shows a list of second-level rank entries, each with a name, a description, up to three cover
 * images and a divider line. setData replaces the whole list and rebinds every row.
 * onBindViewHolder hands each entry to bindItem, which fills the views through the holder's
 * getters and sets a click that forwards the entry to the registered OnSecondItemClickListener.
 * Images go through loadImage, which clears a slot instead of loading when its url is null or
 * empty.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Logger;
import app.util.ImageLoader;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.BookImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单-二级榜单
 */
public class RankChildAdapter extends RecyclerView.Adapter<RankChildAdapter.RankChildViewHolder> {

    /**
     * Owned by this adapter: setData clears and refills it in place rather than keeping the
     * caller's list.
     */
    public ArrayList<RankTopResBeanInfo.RandSecondBean> items = new ArrayList<>();
    public Context context;
    public int selectedIndex = 0;


    public RankChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * list must not be null, since ArrayList.addAll throws on null, and an empty list leaves the
     * adapter with no rows. notifyDataSetChanged rebinds all rows, which also redoes the last-row
     * divider check.
     */
    public void setData(List<RankTopResBeanInfo.RandSecondBean> list, int selectedIndex) {
        this.items.clear();
        this.items.addAll(list);
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public RankChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_rank_child, viewGroup, false);
        return new RankChildViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RankChildViewHolder holder, final int position) {
        if (items != null && items.size() > 0) {
            final RankTopResBeanInfo.RandSecondBean bean = items.get(position);
            bindItem(bean, holder, position);
        }
    }

    /**
     * Each bind resets the name, click, images, description and divider, since RecyclerView reuses
     * holders across positions. A null bean leaves the holder as it was last bound.
     */
    public final void bindItem(final RankTopResBeanInfo.RandSecondBean bean, RankChildViewHolder holder, final int position) {
        if (bean != null) {
            holder.getNameView().setText(bean.name);
            // The click captures bean and position at bind time. With no listener set, the click
            // only goes to analytics tracking and selectedIndex stays unchanged.
            holder.getTypeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (getListener() != null) {
                        getListener().onSecondItemClick(bean);
                        selectedIndex = position;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // With no image urls the images are cleared; loadImage also clears the image for
            // empty urls, cancelling any load still running for it.
            if (bean.bookImageUrl != null) {
                loadImage(holder.getLeftImage(), bean.bookImageUrl.left);
                loadImage(holder.getCenterImage(), bean.bookImageUrl.center);
                loadImage(holder.getRightImage(), bean.bookImageUrl.right);
            } else {
                loadImage(holder.getLeftImage(), null);
                loadImage(holder.getCenterImage(), null);
                loadImage(holder.getRightImage(), null);
            }

            holder.getDescView().setText(bean.desc);

            // Only the final row hides its divider. For 3 items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE; the else branch resets rows recycled from the last
            // slot.
            if (position == getItemCount() - 1) {
                holder.getBottomLine().setVisibility(View.GONE);
            } else {
                holder.getBottomLine().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logs the url first, with a null url written as the text "null" by the string concatenation.
     */
    public void loadImage(ImageView imageView, String url) {
        Logger.logDebug("setImageUrl", "" + url);
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().clear(imageView);
            return;
        }
        // A non-empty url is loaded with the image view's own context.
        ImageLoader.getInstance().loadImage(imageView.getContext(), imageView, url, -10);
    }

    /**
     * Receives the bound entry itself, not its position.
     */
    public interface OnSecondItemClickListener {
        void onSecondItemClick(RankTopResBeanInfo.RandSecondBean bean);
    }

    public RankChildAdapter.OnSecondItemClickListener clickListener;

    public void setListener(RankChildAdapter.OnSecondItemClickListener listener) {
        this.clickListener = listener;
    }

    public RankChildAdapter.OnSecondItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields are named apart from the layout ids they hold, so read views through the getters:
     * getLeftImage, getCenterImage and getRightImage return iv_left, iv_center and iv_right,
     * getNameView returns tv_name and getDescView returns tv_des.
     */
    public class RankChildViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public BookImageView rightImage;
        public BookImageView descView;
        public TextView nameView2;
        public BookImageView centerImage;
        public RelativeLayout typeLayout;
        public View bottomLine;

        /**
         * The casts require item_channel_rank_child to give these ids these view types; a view of
         * another type throws ClassCastException here.
         */
        public RankChildViewHolder(View inflate) {
            super(inflate);
            centerImage = (BookImageView) inflate.findViewById(R.id.iv_left);
            rightImage = (BookImageView) inflate.findViewById(R.id.iv_center);
            descView = (BookImageView) inflate.findViewById(R.id.iv_right);
            nameView = (TextView) inflate.findViewById(R.id.tv_des);
            nameView2 = (TextView) inflate.findViewById(R.id.tv_name);
            typeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_type);
            bottomLine = (View) inflate.findViewById(R.id.v_bottom_line);
        }

        public BookImageView getRightImage() {
            return descView;
        }

        public BookImageView getLeftImage() {
            return centerImage;
        }

        public TextView getDescView() {
            return nameView;
        }

        public View getBottomLine() {
            return bottomLine;
        }

        public BookImageView getCenterImage() {
            return rightImage;
        }

        public RelativeLayout getTypeLayout() {
            return typeLayout;
        }

        public TextView getNameView() {
            return nameView2;
        }
    }

}

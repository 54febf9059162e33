/*
 * Shows one item card in the right-hand panel of the category recommendations: an image, a name,
 * details and an optional coloured mark badge. setData stores the page and source context, then
 * calls bindData, which copies fields from either a topic bean (style 1) or a detail-item bean
 * (style 2) into this view's item fields. bindData reports a statistics event through trackClick
 * each time data is bound, and the views are then filled from those fields. The constructors run
 * initView, resetViews and initListeners in that order, because resetViews uses the views that
 * initView finds.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.type.CircleTextView;
import com.yj.xskd.R;

import statistics.StatisticsManager;

/**
 * 主页分类推荐 右侧header
 *
 */
public class MainTypeRightItemView extends RelativeLayout {

    /**
     * Stays empty until setData supplies a page id, and is sent as-is in the statistics event.
     */
    public String pageId = "";

    public TextView nameView;
    public ImageView imageView;
    public TextView detailsView;
    public CircleTextView dotView;

    public String markMsg;
    public String markColor;

    /**
     * 当前位置
     */
    public int categoryIndex;

    /**
     * Only stored here and sent as a string in the statistics event, for example 2 becomes "2".
     */
    public int sortType;

    /**
     * 数据类型（1->CategoryTopicBean；2->CategoryDetailItemBean）
     */
    public int styleType;

    /**
     * These item fields stay null until bindData runs. A styleType other than 1 or 2 leaves them
     * as the last binding set them.
     */
    public String itemId = null;

    public String itemTitle = null;

    public String itemDetails = null;

    public String imgUrl = null;

    public Context context;

    public String sourceId;

    public String sourceName = "";

    public MainTypeRightItemView(Context context) {
        this(context, null);
    }

    public MainTypeRightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Has to run after initView, because it writes to nameView and detailsView, which initView
        // looks up.
        resetViews();
        initListeners();
    }

    public final void initView() {
        int dimen_bottom = DensityUtils.dpToPx(context, 10);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only the right and bottom margins are set, both 10dp, which spaces the cards from their
        // neighbours on those two sides.
        layoutParams.setMargins(0, 0, dimen_bottom, dimen_bottom);
        setLayoutParams(layoutParams);

        setBackgroundResource(R.drawable.com_common_item_selector);

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_native_type_index_right_v2, this);

        imageView = inflate.findViewById(R.id.imageView);
        dotView = inflate.findViewById(R.id.textView_dot);
        nameView = inflate.findViewById(R.id.tv_name);
        detailsView = inflate.findViewById(R.id.tv_details);

    }

    public final void initListeners() {
    }

    public final void resetViews() {
        nameView.setText("");
        detailsView.setText("");
        // The badge view is checked for null here and in setData, so a layout without textView_dot
        // still binds without errors.
        if (dotView != null) {
            dotView.setText("");
            dotView.setVisibility(GONE);
        }
    }

    public final void bindData(Object data, int styleType) {
        // Stays empty when styleType is neither 1 nor 2, and the event is then sent with an empty
        // type id.
        String ysjtypeId = "";
        if (1 == styleType) {
            // The cast throws ClassCastException if the caller passes the other bean type for this
            // style.
            MainTypeBean.CategoryTopicBean categoryTopicBean = (MainTypeBean.CategoryTopicBean) data;
            itemId = categoryTopicBean.topicId;
            itemTitle = categoryTopicBean.actionTitle;
            itemDetails = categoryTopicBean.actionDes;
            imgUrl = categoryTopicBean.imgUrlSmall;
            // The numeric type is turned into text by concatenation, for example 3 becomes "3".
            ysjtypeId = categoryTopicBean.type + "";
            markMsg = categoryTopicBean.mark_msg;
            markColor = categoryTopicBean.mark_color;
        } else if (2 == styleType) {
            MainTypeBean.CategoryDetailItemBean categoryDetailItemBean = (MainTypeBean.CategoryDetailItemBean) data;
            itemId = categoryDetailItemBean.cid;
            itemTitle = categoryDetailItemBean.title;
            itemDetails = categoryDetailItemBean.details;
            imgUrl = categoryDetailItemBean.imgUrl;
            // Detail items always report the fixed type id "7", unlike topics, which report their
            // own type.
            ysjtypeId = "7";
            markMsg = categoryDetailItemBean.mark_msg;
            markColor = categoryDetailItemBean.mark_color;
        }

        // The event is sent on every bind, not on a tap, so each call to setData with non-null
        // data sends one event.
        trackClick(ysjtypeId);

    }

    /**
     * 设置 数据
     *
     * @param data      数据
     * @param styleType 数据类型（1->CategoryTopicBean；2->CategoryDetailItemBean）
     */
    public void setData(Object data, String sourceId, int styleType, int categoryIndex, String pageId, String sourceName, int sortType) {

        // Null data returns before any field changes, so the card keeps whatever it showed before.
        if (data == null) {
            return;
        }

        this.pageId = pageId;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.categoryIndex = categoryIndex;
        this.sortType = sortType;
        this.styleType = styleType;
        // styleType must be stored before this call, because trackClick reads the field and not
        // the argument. The bind also has to come before the text calls, because it fills
        // itemTitle and itemDetails.
        this.bindData(data, styleType);

        // Clears the earlier text and hides the badge, so a reused card shows nothing stale before
        // the new values are set.
        resetViews();
        nameView.setText(itemTitle);
        detailsView.setText(itemDetails);

        ImageLoader.getInstance().displayImage(context, imageView, imgUrl);

        if (dotView != null) {

            // The badge appears only for a non-empty mark message; an empty or null message hides
            // it.
            if (!TextUtils.isEmpty(markMsg)) {
                dotView.setText(markMsg);
                dotView.setVisibility(View.VISIBLE);
                // Color.parseColor throws for text it cannot read, so a valid value such as
                // "#FF8811" tints the badge, while an empty or unreadable value falls back to red.
                try {
                    if (!TextUtils.isEmpty(markColor)) {
                        dotView.setColor(Color.parseColor(markColor));
                    } else {
                        dotView.setColor(Color.RED);
                    }
                } catch (Exception e) {
                    dotView.setColor(Color.RED);
                }

            } else {
                dotView.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Picks the content source from the styleType field: 1 gives the topic labels, and every other
     * value, including 0, gives the first-level category labels.
     */
    public final void trackClick(String ysjtypeId) {

        String contentSource;//内容来源
        String contentSourceName;//内容来源名称

        if (1 == styleType) {
            contentSource = "topic";
            contentSourceName = "分类运营位";
        } else {
            contentSource = "fl";
            contentSourceName = "一级分类";
        }

        // The reported position is categoryIndex minus one, so categoryIndex 1 is sent as "0". The
        // string concatenation runs after the subtraction.
        StatisticsManager.getInstance().trackEvent("flyj",
                "1",
                sourceId,
                pageId,
                sourceName,
                contentSource,
                contentSourceName,
                "" + sortType,
                itemId,
                itemTitle,
                categoryIndex - 1 + "",
                ysjtypeId,
                DateUtils.getDefaultDateString()
        );
    }

}

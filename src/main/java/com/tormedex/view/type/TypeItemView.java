/*
 * Category tile that inflates its layout once at construction and adjusts padding, font and, under
 * DeviceUtils.useStyle2(), colours and sizes. bind fills it with a title, book count, optional
 * badge and up to three cover images, and stores the item, position and source fields that onClick
 * and reportClickEvent later read, so bind must run before the first click. Each bind logs an
 * event with action "1", and each accepted click logs action "2" and then opens
 * MainTypeDetailActivity.
 */
package com.tormedex.view.type;

import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.TypefaceUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.AdapterImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import util.UrlUtils;

import statistics.StatisticsManager;

import toast.ToastUtils;

/**
 * 一级分类页面 类型 item 样式
 */
public class TypeItemView extends RelativeLayout implements View.OnClickListener {
    public TextView nameView;
    public TextView bookNumberView;
    public AdapterImageView firstImageView;
    public AdapterImageView secondImageView;
    public AdapterImageView thirdImageView;
    public MainTypeBean.CategoryDetailItemBean categoryItem;
    public Context context;

    /**
     * Source fields are only passed on to StatisticsManager and the detail launch; onClick
     * replaces a null or empty sourceId with "" before using it.
     */
    public String sourceId;
    public String sourceName = "";
    public String sourceExtra = "";
    /**
     * Position as given to bind; reports send it as position - 1, so position 1 is reported as
     * "0".
     */
    public int position;
    public CircleTextView dotView;

    public TypeItemView(Context context) {
        this(context, null);
    }

    /**
     * context is assigned before initView because inflation and dp conversion read it.
     */
    public TypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
        initListener();
    }

    public final void initData() {

    }

    /**
     * Time in milliseconds of the last accepted click; starting at 0 lets the first click through.
     */
    public long lastClickTime = 0L;

    public final void initListener() {
        setOnClickListener(this);
    }

    /**
     * Runs from initView after the child views are looked up, since it dereferences nameView,
     * bookNumberView and firstImageView.
     */
    public final void applyStyle() {
        int padding6dp = DensityUtils.dip2px(context, 6);
        setPadding(padding6dp, padding6dp, padding6dp, padding6dp);
        TypefaceUtils.setBoldFont(nameView);
        if (DeviceUtils.useStyle2()) {
            setBackgroundResource(R.drawable.shape_type_style2);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            nameView.setTextColor(context.getResources().getColor(R.color.color_100_3a4a5a));
            bookNumberView.setTextColor(context.getResources().getColor(R.color.color_50_3a4a5a));
            firstImageView.setImageWidth(43);
            firstImageView.setImageHeight(57);
        }
    }

    public final void initView() {

        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.item_native_type_index_right_style7, this);
        nameView = view.findViewById(R.id.tv_name);
        bookNumberView = view.findViewById(R.id.tv_book_number);
        dotView = view.findViewById(R.id.textView_dot);
        firstImageView = view.findViewById(R.id.imageView);
        secondImageView = view.findViewById(R.id.imageView2);
        thirdImageView = view.findViewById(R.id.imageView3);
        applyStyle();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long delayTimeMillis = 500;
        // Worked case: clicks at 1000, 1400 and 1501 ms give gaps of 1000, 400 and 501 from the
        // last accepted time, so the second is ignored. An ignored click does not move
        // lastClickTime.
        if (currentTime - lastClickTime > delayTimeMillis) {
            lastClickTime = currentTime;
            // categoryItem is set only by bind. With an empty cid or title the tile shows a toast
            // and returns without reporting or launching.
            if (UrlUtils.isAnyEmpty(categoryItem.cid, categoryItem.title)) {
                ToastUtils.showShort(R.string.load_data_failed);
                // The tracking call sits before every exit, so ignored, failed and accepted clicks
                // are all tracked once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(sourceId)) {
                sourceId = "";
            }
            reportClickEvent(position, categoryItem.getBeanType(), categoryItem.cid, categoryItem.title, "2");
            MainTypeDetailActivity.launch(context, categoryItem.title, categoryItem.cid, sourceId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 样式二下高度固定为 69dp，否则固定为 0
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height69 = 0;
        if (DeviceUtils.useStyle2()) {
            height69 = DensityUtils.dip2px(context, 69);
        }
        // EXACTLY discards the parent's height constraint and forces the computed pixel height.
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height69, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }

    public final void reportClickEvent(int position, int beanType, String cid, String title, String action) {
        String t;
        String n;
        // beanType 1 selects the topic labels, and every other value falls back to the first-level
        // category labels.
        if (1 == beanType) {
            t = "topic";
            n = "分类运营位";
        } else {
            t = "fl";
            n = "一级分类";
        }
        // The values are positional arguments to logEvent. With position 3 the index string is
        // "2".
        StatisticsManager.getInstance()
                .logEvent("flyj",
                        action,
                        sourceId,
                        sourceName,
                        sourceExtra,
                        t,
                        n,
                        "0",
                        cid,
                        title,
                        (position - 1) + "",
                        "7",
                        DateUtils.getDefaultDateString());
    }

    /**
     * Call on each reuse of the view. Every call logs an impression, so rebinding the same item
     * logs it again.
     */
    public void bind(int position,
                     MainTypeBean.CategoryDetailItemBean categoryItem,
                     String sourceId,
                     String sourceName,
                     String sourceExtra) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceExtra = sourceExtra;
        this.position = position;
        this.categoryItem = categoryItem;
        nameView.setText(categoryItem.title);
        bookNumberView.setText(String.format(context.getResources().getString(R.string.str_book_type_number), categoryItem.count));

        // A badge shows only when mark_msg is non-empty. Otherwise the dot is hidden, so it takes
        // no layout space.
        if (!TextUtils.isEmpty(categoryItem.mark_msg)) {
            dotView.setText(categoryItem.mark_msg);
            dotView.setVisibility(VISIBLE);
            // Color.parseColor throws on an unparseable string such as "red1", and the catch turns
            // that into the same red used for an empty colour.
            try {
                if (!TextUtils.isEmpty(categoryItem.mark_color)) {
                    dotView.setColor(Color.parseColor(categoryItem.mark_color));
                } else {
                    dotView.setColor(Color.RED);
                }
            } catch (Exception e) {
                dotView.setColor(Color.RED);
            }
        } else {
            dotView.setVisibility(GONE);
        }
        reportClickEvent(position, categoryItem.getBeanType(), categoryItem.cid, categoryItem.title, "1");
        // img_url_new must not be null. Java's split drops trailing empty pieces, so "a,,c" gives
        // three entries, while "a,b," gives only two.
        String[] urls = categoryItem.img_url_new.split(",");
        int indexFirst = 0;
        int indexSecond = 1;
        int indexThird = 2;
        // Each slot loads only when its entry exists and is non-empty. With "a,,c" the second
        // image gets no load call.
        if (urls.length > indexFirst && !TextUtils.isEmpty(urls[indexFirst])) {
            ImageLoader.getInstance().loadImage(context, firstImageView, urls[indexFirst]);
        }
        if (urls.length > indexSecond && !TextUtils.isEmpty(urls[indexSecond])) {
            ImageLoader.getInstance().loadImage(context, secondImageView, urls[indexSecond]);
        }
        if (urls.length > indexThird && !TextUtils.isEmpty(urls[indexThird])) {
            ImageLoader.getInstance().loadImage(context, thirdImageView, urls[indexThird]);
        }
    }

}

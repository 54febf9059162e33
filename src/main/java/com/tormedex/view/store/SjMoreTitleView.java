/*
 * Section header row for a store template: it shows the template's title with whitespace stripped
 * and, when the template carries an action, a "more" label and an arrow. bind fills the row from a
 * TempletInfo and keeps its position and column, and a click later hands those same values to the
 * ChannelPresenter. Both constructors run initViews, initData and initListener in that order. The
 * row always measures at a fixed 48dp height.
 */
package com.tormedex.view.store;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.TypefaceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SjMoreTitleView extends RelativeLayout {

    public TextView titleView;
    public TextView moreView;
    public ImageView arrowView;

    public TempletInfo templet;
    public int position;
    public int column;
    public ChannelPresenter presenter;

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this is already set when initViews inflates the layout.
     */
    public Context context = getContext();

    /**
     * Time in milliseconds of the last click that reached the presenter; 0 lets the first click
     * through.
     */
    public long lastClickTime;

    public SjMoreTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
        initListener();
        lastClickTime = 0;
    }

    public SjMoreTitleView(Context context, ChannelPresenter presenter) {
        super(context);
        initViews();
        initData();
        initListener();
        lastClickTime = 0;
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * templet must be non-null. An empty title or action title leaves whatever text the view
     * already shows. The arrow and "more" label are shown or hidden on every call, depending only
     * on whether an action exists.
     */
    public void bind(TempletInfo templet, int position, int column) {
        this.templet = templet;
        this.position = position;
        this.column = column;
        if (!TextUtils.isEmpty(templet.title) && titleView != null) {
            titleView.setText(removeWhitespace(templet.title));
        }
        if (templet.action != null) {
            arrowView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(templet.action.title)) {
                moreView.setText(templet.action.title);
            }
            moreView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
            moreView.setVisibility(GONE);
        }
    }

    /**
     * The pattern matches any run of whitespace, empty runs included, so replaceAll deletes every
     * whitespace character: "New  Books\n" becomes "NewBooks". A null input returns an empty
     * string.
     */
    public String removeWhitespace(String string) {
        String dest = "";
        if (string != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(string);
            dest = m.replaceAll("");
        }
        return dest;
    }


    public final void initViews() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_sj_moretitle, this);
        titleView = findViewById(R.id.textview_title);
        String type = "";
        if (presenter != null) {
            type = presenter.getType();
        }
        // Type "10" gets the alternate title color. Any other or empty type, including the case
        // where no presenter is set yet, gets the default color.
        if (!TextUtils.isEmpty(type) && "10".equals(type)) {
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_775522));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_3a4a5a));
        }
        arrowView = findViewById(R.id.imageview);
        moreView = findViewById(R.id.text_more);
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        // Tablets get a larger 23dp title in a 48dp-tall box. Other devices get a bold title
        // lifted 6dp from the bottom.
        if (DeviceUtils.isPad()) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            params.height = DensityUtils.dp2px(context, 48);
        } else {
            TypefaceUtils.setBoldFont(titleView);
            params.bottomMargin = DensityUtils.dp2px(context, 6);
        }
        titleView.setLayoutParams(params);

    }

    public final void initData() {
    }

    public final void initListener() {
        setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // A click within 500 ms of the last accepted one is dropped, and only accepted
                // clicks move lastClickTime. Nothing reaches the presenter until bind has set a
                // template and a presenter is present.
                if (currentTime - lastClickTime > 500) {
                    if (templet != null && presenter != null) {
                        presenter.onTempletClick(position, column, templet, "");
                        presenter.onActionClick(templet.action, templet.title);
                    }
                    lastClickTime = currentTime;
                }
                // Runs for every click, dropped ones included, so analytics still record it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint and forces exactly 48dp, so the row height stays
        // the same whatever the title layout asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(context, 48), MeasureSpec.EXACTLY));
    }

}

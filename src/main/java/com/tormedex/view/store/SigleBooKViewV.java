/*
 * Shows one book as a vertical cover-and-title cell and reports its exposure and clicks through a
 * ChannelPresenter. The constructors inflate the layout and install a debounced click listener.
 * bindData then stores the item, its template and the channel and position numbers that both the
 * click handler and reportExposure read, and loads the first cover URL. setTempletPresenter must
 * be called before a bound cell is clicked, since the handler uses the presenter without a null
 * check. Exposure is reported from onAttachedToWindow, and clearImage and reloadImage drop and
 * restore the cover while keeping the bound data.
 */
package com.tormedex.view.store;

import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

/**
 * 单本书籍自定义view
 *
 */
public class SigleBooKViewV extends LinearLayout {

    public ChannelPresenter templetPresenter;

    public ImageView coverView;

    public TextView titleView;

    public TextView playLetTagView;

    public ImageView playLetIcon;

    public SubTempletInfo subTemplet;

    public TempletInfo templet;

    public int position;

    public int channel;

    public int listPosition;

    /**
     * Chooses the click reports: true reports the whole template (title click and second action),
     * and false reports this book and its detail.
     */
    public boolean useSecondAction;

    /**
     * Time in ms of the last accepted click; it starts at 0, so the first click always passes the
     * 500 ms gate.
     */
    public long lastClickTime = 0;

    public SigleBooKViewV(Context context) {
        this(context, null);
    }

    public SigleBooKViewV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initExtra();
        bindClick();
    }

    public final void bindClick() {
        setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(final View view) {
                long currentTime = System.currentTimeMillis();
                long sinceLastClick = currentTime - lastClickTime;
                // Clicks 500 ms or less after the last accepted one are dropped. With an accepted
                // click at t=1000, a click at 1300 is ignored, and one at 1600 (600 ms later) is
                // handled.
                if (sinceLastClick > 500) {
                    if (null != subTemplet) {
                        // The timestamp moves only for a bound cell, so clicks before bindData
                        // never open a debounce window.
                        lastClickTime = currentTime;
                        templetPresenter.reportItemClick(templet, position, subTemplet, listPosition, "");
                        if (useSecondAction) {
                            // This branch reads templet.action, so templet and its action must be
                            // non-null when useSecondAction is true.
                            templetPresenter.reportTitleClick(templet.title, templet.action.data_id, templet.tab_id);
                            templetPresenter.reportSecondAction(channel, 1006, templet);
                        } else {
                            templetPresenter.reportBookClick(channel, 1006, templet, subTemplet.id);
                            templetPresenter.reportBookDetail(subTemplet);
                        }
                    }
                }
                // Runs for every click, including debounced and unbound ones.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 单本数据设置
     *
     * @param subTemplet     subTemplet
     * @param templet        templet
     * @param useSecondAction useSecondAction
     * @param channel        channel
     * @param listPosition   listPosition
     * @param position       position
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templet, boolean useSecondAction, int channel, int listPosition, int position) {
        this.channel = channel;
        this.templet = templet;
        this.useSecondAction = useSecondAction;
        this.position = position;
        this.listPosition = listPosition;
        this.subTemplet = subTemplet;
        // subTemplet is dereferenced without a check, so callers must pass a non-null item.
        titleView.setText(subTemplet.title);

        // Only the first image URL is used. With a null or empty list, or an empty first URL, no
        // load starts and the cover keeps whatever it last showed.
        String url = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            url = subTemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, url, -10);
        }

        // Both playlet markers are set in each branch, so a reused cell never keeps the markers of
        // a previous item.
        if (subTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTagView.setVisibility(VISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTagView.setVisibility(GONE);
        }
    }

    public final void initExtra() {

    }


    public ChannelPresenter getTempletPresenter() {
        return templetPresenter;
    }

    /**
     * 清除相关的图片显示
     */
    public void clearImage() {
        if (coverView != null) {
            // Glide's clear cancels any pending load for the cover; then ImageLoader is called
            // with a null URL and 0 instead of the -10 used for real covers.
            Glide.with(getContext()).clear(coverView);
            ImageLoader.getInstance().loadImage(getContext(), coverView, null, 0);
        }
    }


    /**
     * 重新加载封面图片
     */
    public void reloadImage() {
        // Uses the item from the last bindData; does nothing before a bind or when there is no
        // non-empty first URL.
        if (coverView != null && subTemplet != null) {
            String url = "";
            if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
                url = subTemplet.img_url.get(0);
            }

            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(getContext(), coverView, url, -10);
            }
        }
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params1);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_siglebookviewv, this);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);

        playLetTagView = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }


    /**
     * 统计view曝光
     */
    public final void reportExposure() {
        if (templetPresenter == null) {
            return;
        }

        if (subTemplet == null) {
            return;
        }

        // A true isExposed() on the presenter skips the report, whatever this cell's own state is.
        if (templetPresenter.isExposed()) {
            return;
        }

        // The common type is set on the item before the call, so reportBookExposure receives the
        // item already marked "3".
        subTemplet.setCommonType("3");
        templetPresenter.reportBookExposure(templet, position, subTemplet, listPosition);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called on every attach, so a cell that is detached and attached again reports again
        // unless isExposed() is true. A bind made after attaching sends no report until the next
        // attach.
        reportExposure();
    }


    public void setTempletPresenter(ChannelPresenter templetPresenter) {
        this.templetPresenter = templetPresenter;
    }
}

/*
 * Shows one book as a horizontal row of cover, title, author and description, and reports its
 * exposure and clicks through a ChannelPresenter. Construction inflates view_twobookviewh_small
 * and installs a debounced click listener. bindData stores the item, its template and the position
 * numbers for the click handler and reportExposure, and loads the first cover URL. Every accepted
 * click reports the book click, the item click and the book detail, in that order, with no
 * template-level branch. Exposure is reported when the row is attached to a window, so the row
 * must be bound and given a presenter before that.
 */
package com.tormedex.view.store;

import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.TypefaceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
public class SigleBooKViewVH extends RelativeLayout {

    public ChannelPresenter templetPresenter;

    public ImageView coverView;

    public TextView titleView;

    public TextView authorView;

    public TextView introView;

    public TextView playLetTagView;

    public ImageView playLetIcon;

    public SubTempletInfo subTemplet;

    public TempletInfo templet;

    public int position;

    public int channel;

    public int listPosition;

    /**
     * Time in ms of the last accepted click; 0 until the first one, so the first click always
     * passes.
     */
    public long lastClickTime = 0;

    public SigleBooKViewVH(Context context) {
        this(context, null);
    }

    public SigleBooKViewVH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initExtra();
        bindClick();
    }

    /**
     * 单本数据设置
     *
     * @param subTemplet   subTemplet
     * @param templet      templet
     * @param channel      channel
     * @param listPosition listPosition
     * @param position     position
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templet, int channel, int listPosition, int position) {
        this.channel = channel;
        this.templet = templet;
        this.position = position;
        this.listPosition = listPosition;
        this.subTemplet = subTemplet;
        // subTemplet must be non-null; title, description and author are set straight from it.
        titleView.setText(subTemplet.title);
        introView.setText(subTemplet.desc);
        authorView.setText(subTemplet.author);

        // Only the first URL in img_url is loaded. With no usable URL, the cover keeps its
        // previous image.
        String url = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            url = subTemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, url, -10);
        }

        // Playlet items hide the author and show both playlet markers. Each branch sets all three
        // views, so a reused row shows the right set.
        if (subTemplet.isPlayLet()) {
            authorView.setVisibility(GONE);
            playLetIcon.setVisibility(VISIBLE);
            playLetTagView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(VISIBLE);
            playLetIcon.setVisibility(GONE);
            playLetTagView.setVisibility(GONE);
        }
    }

    public final void initExtra() {

    }

    public ChannelPresenter getTempletPresenter() {
        return templetPresenter;
    }

    public final void initView() {
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params1);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_twobookviewh_small, this);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview_title);
        authorView = findViewById(R.id.textview_author);
        introView = findViewById(R.id.textview_intro);
        // On a pad the title gets the normal font from TypefaceUtils; other devices keep the
        // layout's font.
        if (DeviceUtils.isPad()) {
            TypefaceUtils.setNormalFont(titleView);
        }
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

        // Skips the report when the presenter's isExposed() is true.
        if (templetPresenter.isExposed()) {
            return;
        }

        // The item's common type is set to "3" just before the item is passed to
        // reportBookExposure.
        subTemplet.setCommonType("3");
        templetPresenter.reportBookExposure(templet, position, subTemplet, listPosition);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach after a bind with a presenter leads to a report, unless the presenter says
        // it is already exposed.
        reportExposure();
    }


    public void setTempletPresenter(ChannelPresenter templetPresenter) {
        this.templetPresenter = templetPresenter;
    }

    public final void bindClick() {
        setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(final View view) {
                long currentTime = System.currentTimeMillis();
                long sinceLastClick = currentTime - lastClickTime;
                // Drops clicks within 500 ms of the last accepted one. After a click accepted at
                // t=2000, a click at 2400 is ignored and one at 2501 is handled.
                if (sinceLastClick > 500) {
                    if (null != subTemplet) {
                        // Only a bound row moves the debounce window. The presenter must already
                        // be set, since it is used without a check.
                        lastClickTime = currentTime;
                        templetPresenter.reportBookClick(channel, 1006, templet, subTemplet.id);
                        templetPresenter.reportItemClick(templet, position, subTemplet, listPosition, "");
                        templetPresenter.reportBookDetail(subTemplet);
                    }
                }
                // Reached for every click, whether or not it was handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


}

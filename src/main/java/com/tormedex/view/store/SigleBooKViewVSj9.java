/*
 * Shows one book as a vertical cell with a bold title and an author line, and reports its exposure
 * and clicks through a ChannelPresenter. Construction inflates view_siglebookviewv_style7 and
 * installs a click listener debounced at 500 ms. bindData stores the item, template,
 * useSecondAction flag and position numbers that the click handler and reportExposure read, and
 * loads the first cover URL. An accepted click reports either the template-level title click and
 * second action, or the book click and detail, depending on useSecondAction. Exposure is reported
 * on attach to a window, and clearImage and reloadImage empty and refill the cover from the bound
 * item without rebinding.
 */
package com.tormedex.view.store;

import app.util.ImageLoader;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

/**
 * 单本书籍自定义view
 * 样式7使用的view效果
 */
public class SigleBooKViewVSj9 extends LinearLayout {

    public ChannelPresenter templetPresenter;

    public ImageView coverView;

    public TextView titleView;

    public TextView authorView;

    public TextView playLetTagView;

    public ImageView playLetIcon;

    public SubTempletInfo subTemplet;

    public TempletInfo templet;

    public int position;

    public int channel;

    public int listPosition;

    /**
     * Read only by the click handler: true reports the template, and false reports this book.
     */
    public boolean useSecondAction;

    /**
     * Time in ms of the last accepted click; 0 lets the first click through.
     */
    public long lastClickTime = 0;

    public SigleBooKViewVSj9(Context context) {
        this(context, null);
    }

    public SigleBooKViewVSj9(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initExtra();
        bindClick();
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
        // subTemplet is used without a null check, so a bind needs a non-null item.
        titleView.setText(subTemplet.title);
        authorView.setText(subTemplet.author);

        // Only the first image URL counts. Without a non-empty one, no load starts and the cover
        // keeps its old image.
        String url = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            url = subTemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, url, -10);
        }

        // Playlet items show both markers and hide the author. Both branches set all three views,
        // so reused cells don't carry over a previous item's state.
        if (subTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTagView.setVisibility(VISIBLE);
            authorView.setVisibility(GONE);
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
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params1);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_siglebookviewv_style7, this);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);
        authorView = findViewById(R.id.textview_author);
        // The bold title is set once here, at construction, so it holds for every later bind.
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        playLetTagView = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }

    public final void bindClick() {
        setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(final View view) {
                long currentTime = System.currentTimeMillis();
                long sinceLastClick = currentTime - lastClickTime;
                // After a click accepted at t=5000, a click at 5300 is dropped (300 ms) and one at
                // 5600 is handled (600 ms).
                if (sinceLastClick > 500) {
                    if (null != subTemplet) {
                        // The window moves only for a bound cell. templetPresenter must be set by
                        // then, since it is used unchecked.
                        lastClickTime = currentTime;
                        templetPresenter.reportItemClick(templet, position, subTemplet, listPosition, "");
                        if (useSecondAction) {
                            // This path reads templet.action, so templet and its action must be
                            // non-null when useSecondAction is true.
                            templetPresenter.reportTitleClick(templet.title, templet.action.data_id, templet.tab_id);
                            templetPresenter.reportSecondAction(channel, 1006, templet);
                        } else {
                            templetPresenter.reportBookClick(channel, 1006, templet, subTemplet.id);
                            templetPresenter.reportBookDetail(subTemplet);
                        }
                    }
                }

                // Analytics hook reached for every click, accepted or not.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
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

        // A true isExposed() on the presenter stops the report, regardless of this cell.
        if (templetPresenter.isExposed()) {
            return;
        }

        // Setting the common type to "3" before the call means the exposure report carries that
        // type.
        subTemplet.setCommonType("3");
        templetPresenter.reportBookExposure(templet, position, subTemplet, listPosition);
    }


    /**
     * Clears the cover (and its pending load) while the page is scrolled away; reloadImage
     * shows it again.
     */
    public void clearImage() {
        if (coverView != null) {
            // The drawable is removed first so the cover is empty at once; then Glide cancels any
            // load still pending for it.
            coverView.setImageDrawable(null);
            com.bumptech.glide.Glide.with(getContext()).clear(coverView);
        }
    }

    /**
     * 重新加载封面图片
     */
    public void reloadImage() {
        // Rebuilds the URL from the bound item; does nothing before a bind or without a non-empty
        // first URL.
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach after a bind with a presenter set produces a report unless isExposed() is
        // true. Binding after attach sends none until the next attach.
        reportExposure();
    }


    public void setTempletPresenter(ChannelPresenter templetPresenter) {
        this.templetPresenter = templetPresenter;
    }
}

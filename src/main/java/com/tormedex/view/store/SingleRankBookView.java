/*
 * Shows one ranking-list entry with cover, title, playlet icon and tag, and a rank label read from
 * an XML attribute. The only constructor takes an AttributeSet. It reads the attribute, inflates
 * the layout, shows the rank label and installs the click listener, in that order. bindData stores
 * the entry, template, mode flag and analytics values. On attach, impressions go to
 * logRankExposure with indexInList, tabType and sourceTag. On click, a rank click is logged, then
 * the template page opens in simple mode or the book opens otherwise.
 */
package com.tormedex.view.store;

import app.util.ImageLoader;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.presenter.ChannelPresenter;

/**
 * 排行榜单个视图
 */
public class SingleRankBookView extends RelativeLayout {

    public ImageView coverImage;
    public TextView titleText;
    public TextView playLetTag;
    public ImageView playLetIcon;
    public TextView rankNumView;// 排名
    public int position;
    public int tabType;

    /**
     * When true, a click opens the parent template's page instead of the book.
     */
    public boolean isSimpleMode;

    public String rankText;//排名名字
    public String sourceTag = "";//埋点使用

    public ChannelPresenter presenter;
    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    public long lastClickTime = 0L;
    /**
     * The list index passed to the rank exposure and rank click logs.
     */
    public int indexInList;

    /**
     * SingleRankBookView
     *
     * @param context context
     * @param attrs   attrs
     */
    public SingleRankBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must come before showRankNum, because it sets rankText. initView must
        // also come before showRankNum, because rankNumView is looked up there.
        readAttributes(attrs);
        initView();
        showRankNum();
        initClickListener();
    }

    /**
     * bindData
     *
     * @param subTemplet  subTemplet
     * @param templetInfo templetInfo
     * @param isSimpleMode  isSimpleMode
     * @param position    position
     * @param tabType     tabType
     * @param indexInList indexInList
     * @param sourceTag   sourceTag
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templetInfo, boolean isSimpleMode, int position, int tabType, int indexInList
            , String sourceTag) {
        this.position = position;
        this.templet = templetInfo;
        this.isSimpleMode = isSimpleMode;
        this.indexInList = indexInList;
        this.sourceTag = sourceTag;
        this.tabType = tabType;
        this.subTemplet = subTemplet;
        titleText.setText(subTemplet.title);

        String imageUrl = "";
        ArrayList<String> imgeUrlList = subTemplet.img_url;
        if (imgeUrlList != null && imgeUrlList.size() > 0) {
            imageUrl = subTemplet.img_url.get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Only the first image URL is loaded. The load is skipped when the list is null or
            // empty, or when the first URL is empty.
            ImageLoader.getInstance().loadImage(getContext(), coverImage, imageUrl, -10);
        }
        if (subTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 is the first attribute declared in the SingleRankBookView styleable. The
            // TypedArray is recycled only after the value is read. With null attrs, rankText stays
            // null.
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.melroro.R.styleable.SingleRankBookView);
            rankText = a.getString(0);
            a.recycle();
        }
    }

    public ChannelPresenter getTempletPresenter() {
        return presenter;
    }


    public final void reportImpression() {
        if (this.presenter == null) {
            return;
        }
        if (this.subTemplet == null) {
            return;
        }
        if (presenter.isExposureDisabled()) {
            return;
        }
        // Unlike the click path, no common type is set before the rank exposure is logged.
        presenter.logRankExposure(templet,indexInList, subTemplet, tabType, sourceTag);
    }

    public final void showRankNum() {
        // Without a rank text, the label's visibility is left as the layout defines it.
        if (!TextUtils.isEmpty(rankText)) {
            rankNumView.setVisibility(VISIBLE);
            rankNumView.setText(rankText);
        }
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // ignore clicks within 500 ms of the previous one
                long currentTimeMillis = System.currentTimeMillis();
                // Accepted only when more than 500 ms have passed since the last accepted click
                // and an entry is bound.
                if (currentTimeMillis - lastClickTime > 500L && subTemplet != null) {
                    lastClickTime = currentTimeMillis;
                    // 上报数据
                    if (templet != null) {
                        subTemplet.setCommonType("3");
                        presenter.logRankClick(templet,indexInList, subTemplet, tabType, sourceTag, "");
                    }
                    // Here position is the first argument to logTempletClick and logBookClick; the
                    // other tiles pass their source type in that slot.
                    if (isSimpleMode) {
                        presenter.openTempletPage(templet.title, templet.action.data_id, templet.tab_id);
                        presenter.logTempletClick(position, 1006, templet);
                    } else { // 其他书籍
                        presenter.logBookClick(position, 1006, templet, subTemplet.id);
                        presenter.openBook(subTemplet);
                    }
                }
                // Tracks every click, debounced or not.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void initView() {
        setBackgroundResource(R.drawable.com_common_item_selector);
        RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        setLayoutParams(itemLayoutParams);

        // Layout params and the background are set before inflating. Inflating attaches the rank
        // layout's children to this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookview_rank, this);
        coverImage = findViewById(R.id.imageview);
        titleText = findViewById(R.id.textview);
        rankNumView = findViewById(R.id.tv_rank_num);
        playLetTag = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //埋点
        reportImpression();
    }

    public void setTempletPresenter(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

}

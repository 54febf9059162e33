/*
 * Shows one store book entry as a tile with cover, title and author; for a playlet entry the
 * author is replaced by a playlet icon and tag. It is built in code with its presenter passed to
 * the constructor, so it has no presenter setter. bindData ignores calls with a null template or
 * entry, which keeps the previous binding. Attaching reports an exposure. A click logs a book
 * click with a fixed source value and a click event, then opens the book.
 */
package com.tormedex.view.store;

import app.util.ImageLoader;

import android.content.Context;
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

import java.util.ArrayList;

import app.presenter.ChannelPresenter;

/**
 * 书城书籍条目：封面、书名、作者
 */
public class Sj12View extends LinearLayout {

    public ImageView coverImage;
    public TextView titleText;
    public TextView authorText;
    public TextView playLetTag;
    public ImageView playLetIcon;

    public ChannelPresenter presenter;
    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    public int position;
    public long lastClickTime = 0L;
    public int indexInList;

    /**
     * The constructor's context, used both for inflating the layout and for loading the cover
     * image.
     */
    public Context context;

    public Sj12View(Context context,ChannelPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initExtra();
        initClickListener();
    }

    public final void initView() {
        // Inflating with this as the root returns this view, so itemView is the tile itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_store_sj12, this);
        coverImage = itemView.findViewById(R.id.imageview);
        titleText = itemView.findViewById(R.id.textview_title);
        authorText = itemView.findViewById(R.id.textview_author);
        playLetTag = itemView.findViewById(R.id.tvPlayLetTag);
        playLetIcon = itemView.findViewById(R.id.iconPlayLet);
    }

    public final void initExtra() {


    }

    /**
     * bindData
     *
     * @param templetInfo    templetInfo
     * @param subTempletInfo subTempletInfo
     * @param indexInList    indexInList
     * @param position       position
     */
    public void bindData(TempletInfo templetInfo, SubTempletInfo subTempletInfo, int indexInList, int position) {
        // Returning early leaves the fields and child views from any earlier bind unchanged.
        if (templetInfo == null || subTempletInfo == null) {
            return;
        }
        this.templet = templetInfo;
        this.subTemplet = subTempletInfo;
        this.indexInList = indexInList;
        this.position = position;
        titleText.setText(subTempletInfo.title);
        authorText.setText(subTempletInfo.author);

        // Only the first URL of a non-empty list is used. Otherwise imageUrl stays empty.
        String imageUrl = "";
        ArrayList<String> imgeUrlList = subTempletInfo.img_url;
        if (imgeUrlList != null && imgeUrlList.size() > 0) {
            imageUrl = subTempletInfo.img_url.get(0);
        }

        //播乐书籍
        if (subTempletInfo.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
            authorText.setVisibility(GONE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
            authorText.setVisibility(VISIBLE);
        }

        // Unlike the other tiles, the cover is loaded on every successful bind, with no check that
        // a URL was found, and after the visibility changes.
        ImageLoader.getInstance().displayImage(context, coverImage, imageUrl);
    }

    /**
     * Returns without logging when there is no presenter, no bound entry, or exposures are
     * disabled. Otherwise it tags the entry with common type "3" and logs the exposure.
     */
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
        subTemplet.setCommonType("3");
        presenter.logExposure(templet, position, subTemplet, indexInList);
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // The same 500 ms debounce as the other tiles: lastClickTime changes only when a
                // click is accepted.
                if (currentTimeMillis - lastClickTime > 500L && subTemplet != null) {
                    lastClickTime = currentTimeMillis;
                    if (templet != null && subTemplet != null) {

                        //埋点
                        presenter.logBookClick(25, 1006, templet, subTemplet.id);
                        //埋点
                        presenter.logClick(templet, position, subTemplet, indexInList, "");
                        presenter.openBook(subTemplet);

                    }
                }
                // The SDK click tracking runs for every click, including ignored ones.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        // The impression is reported after normal attach handling, using whatever was last bound.
        super.onAttachedToWindow();
        //埋点
        reportImpression();
    }

}

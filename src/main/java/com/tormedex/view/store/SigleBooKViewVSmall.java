/*
 * Shows one book entry as a vertical tile with its cover and title, plus a playlet icon and tag
 * when the entry is a playlet. The constructor inflates the layout and installs the click
 * listener. bindData then stores the entry, its parent template and the index values that the
 * analytics calls reuse later. Attaching to a window reports an impression through the presenter.
 * A click logs itself, then opens either the template page (grid mode) or the book. The presenter
 * comes only from setTempletPresenter and is expected to be set before the view is clicked.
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

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.presenter.ChannelPresenter;

/**
 * SigleBooKViewVSmall
 * description：vertical book item with cover and title
 */
public class SigleBooKViewVSmall extends LinearLayout {

    public ImageView coverImage;
    public TextView titleText;
    public TextView playLetTag;
    public ImageView playLetIcon;
    /**
     * Position of the parent template. It is passed with indexInList to logExposure and logClick.
     */
    public int position;
    public int sourceType;
    public int indexInList;

    public ChannelPresenter presenter;
    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    /**
     * Time of the last accepted click, in milliseconds. The starting value of 0 lets the first
     * click through.
     */
    public long lastClickTime = 0L;
    /**
     * Chooses the click target: true opens the parent template's page, false opens this book.
     */
    public boolean isGridMode;

    public SigleBooKViewVSmall(Context context) {
        this(context, null);
    }

    /**
     * SigleBooKViewVSmall
     *
     * @param context context
     * @param attrs attrs
     */
    public SigleBooKViewVSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run before any bindData call, because bindData writes into the child views
        // that initView looks up.
        initView();
        initExtra();
        initClickListener();
    }

    public final void initExtra() {


    }

    /**
     * bindData
     *
     * @param subTemplet  subTemplet
     * @param templetInfo templetInfo
     * @param isGridMode  isGridMode
     * @param sourceType  sourceType
     * @param indexInList indexInList
     * @param position    position
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templetInfo, boolean isGridMode, int sourceType, int indexInList, int position) {
        this.sourceType = sourceType;
        this.templet = templetInfo;
        this.isGridMode = isGridMode;
        this.position = position;
        this.indexInList = indexInList;
        this.subTemplet = subTemplet;
        // Only the first image URL is used. A null or empty list leaves imageUrl empty and skips
        // loading, so a reused view keeps whatever cover it showed before.
        titleText.setText(subTemplet.title);

        String imageUrl = "";
        ArrayList<String> imgeUrlList = subTemplet.img_url;
        if (imgeUrlList != null && imgeUrlList.size() > 0) {
            imageUrl = subTemplet.img_url.get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), coverImage, imageUrl, -10);
        }
        // The playlet icon and tag are always shown or hidden together.
        if (subTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }


    }

    public ChannelPresenter getTempletPresenter() {
        return presenter;
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Layout params are set on the tile itself before inflating. Inflating with this as the
        // root attaches the layout's children directly to this LinearLayout.
        setLayoutParams(itemLayoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv_small, this);
        coverImage = findViewById(R.id.imageview);
        titleText = findViewById(R.id.textview);
        playLetTag = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);

    }


    /**
     * Returns without logging when there is no presenter, no bound entry, or the presenter reports
     * exposures disabled. Because it runs from onAttachedToWindow, a view bound only after it is
     * attached logs nothing until it is attached again.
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
        // The entry is tagged with common type "3" before the exposure is logged.
        subTemplet.setCommonType("3");
        presenter.logExposure(templet, position, subTemplet, indexInList);
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // ignore clicks within 500 ms of the previous one
                long currentTimeMillis = System.currentTimeMillis();
                // lastClickTime changes only when a click is accepted. Example: with an accepted
                // click at 10000 ms, a tap at 10300 gives 300, which is not above 500, so it is
                // ignored; a tap at 10600 gives 600 and is accepted.
                if (currentTimeMillis - lastClickTime > 500L && subTemplet != null) {
                    lastClickTime = currentTimeMillis;
                    presenter.logClick(templet, position, subTemplet, indexInList, "");
                    // Grid mode opens the template page from the template's title, action data id
                    // and tab id, then logs the template click. The book branch logs first and
                    // opens afterwards.
                    if (isGridMode) {
                        presenter.openTempletPage(templet.title, templet.action.data_id, templet.tab_id);
                        presenter.logTempletClick(sourceType, 1006, templet);

                    } else {
                        presenter.logBookClick(sourceType, 1006, templet, subTemplet.id);
                        presenter.openBook(subTemplet);

                    }

                }
                // The SDK tracking call runs for every click, including debounced ones.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void onAttachedToWindow() {
        // The super call comes first so normal attach handling runs before the impression is
        // reported.
        super.onAttachedToWindow();
        //埋点
        reportImpression();
    }

    public void setTempletPresenter(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

}

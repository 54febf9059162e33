/*
 * Shows one book entry as a horizontal row with cover, title, intro and author; for a playlet
 * entry the author is hidden and a playlet icon and tag are shown instead. Its only constructor
 * takes just a Context, so it is built in code. It inflates one of two layouts depending on the
 * SDK level. bindData stores the template, entry, source type, tab type and position for the
 * analytics calls. Attaching reports an exposure with tabType in the index slot. A click logs a
 * book click and a click event, then opens the book, but only when a template and a presenter are
 * present.
 */
package com.tormedex.view.store;

import app.util.TypefaceUtils;
import app.util.DeviceUtils;
import app.util.FeatureSwitch;
import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.presenter.ChannelPresenter;

/**
 * SigleSmallBooKViewH
 * description：horizontal book item with cover, title, intro and author
 */
public class SigleSmallBooKViewH extends ConstraintLayout {

    public ImageView coverImage;
    public TextView titleText;
    public TextView descText;
    public TextView authorText;
    public TextView playLetTag;
    public ImageView playLetIcon;
    public int position;
    /**
     * Stays at -10 until bindData supplies a source type.
     */
    public int sourceType = -10;
    public int tabType;

    public ChannelPresenter presenter;
    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    /**
     * Defaults to 0, so the first click passes the debounce check.
     */
    public long lastClickTime;

    /**
     * SigleSmallBooKViewH
     *
     * @param context context
     */
    public SigleSmallBooKViewH(Context context) {
        super(context);
        // Called with null, so initView receives no attributes.
        initView(null);
        initExtra();
        initClickListener();
    }

    public final void initExtra() {


    }

    /**
     * bindData
     *
     * @param templetInfo    templetInfo
     * @param subTempletInfo subTempletInfo
     * @param sourceType     sourceType
     * @param tabType        tabType
     * @param position       position
     */
    public void bindData(TempletInfo templetInfo, SubTempletInfo subTempletInfo, int sourceType, int tabType, int position) {
        this.sourceType = sourceType;
        this.templet = templetInfo;
        this.position = position;
        this.subTemplet = subTempletInfo;
        this.tabType = tabType;
        titleText.setText(subTempletInfo.title);
        descText.setText(subTempletInfo.desc);
        authorText.setText(subTempletInfo.author);

        String imageUrl = "";
        ArrayList<String> imgeUrlList = subTempletInfo.img_url;
        if (imgeUrlList != null && imgeUrlList.size() > 0) {
            imageUrl = subTempletInfo.img_url.get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Unlike the vertical tile, this load passes a drawable resource as the fallback
            // image.
            ImageLoader.getInstance().loadImage(getContext(), coverImage, imageUrl, R.drawable.aa_default_icon);
        }
        //播乐书籍
        if (subTempletInfo.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
            // The author line shares space with the playlet marker, so exactly one of them is
            // visible after each bind.
            authorText.setVisibility(GONE);
        } else {
            authorText.setVisibility(VISIBLE);
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }

    }


    public final void initView(AttributeSet attrs) {
        ConstraintLayout.LayoutParams itemLayoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        setLayoutParams(itemLayoutParams);
        // The small layout is used from SDK level 19 upward, the lower layout below it. Both need
        // the view ids looked up below, because the results are not null-checked.
        if (FeatureSwitch.getSdkInt() >= 19) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewh_small, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewh_lower, this);
        }
        setBackgroundResource(R.drawable.com_common_item_no_df);
        coverImage = findViewById(R.id.imageview);
        titleText = findViewById(R.id.textview_title);
        authorText = findViewById(R.id.textview_author);
        descText = findViewById(R.id.textview_intro);
        // The normal font is applied only to the title, and only when the device setting enables
        // it.
        if (DeviceUtils.isNormalFontEnabled()) {
            TypefaceUtils.setNormalFont(titleText);
        }
        playLetTag = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);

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
        subTemplet.setCommonType("3");
        // tabType is passed where the other tiles pass indexInList.
        presenter.logExposure(templet, position, subTemplet, tabType);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //埋点
        reportImpression();
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce window of 500 ms against the last tap of any kind, accepted or not.
                if (currentTimeMillis - lastClickTime > 500L) {

                    // Only the template and presenter are checked here, not the bound entry.
                    if (templet != null && presenter != null) {
                        presenter.logBookClick(sourceType, 1006, templet, subTemplet.id);
                        //点击埋点
                        presenter.logClick(templet, position, subTemplet, tabType, "");

                        presenter.openBook(subTemplet);
                    }

                }
                // Because this line runs on every tap, steady taps keep pushing the window back.
                // Example: taps at 10000, 10400 and 10800 ms: the first is accepted, then gaps of
                // 400 and 400 are both ignored, and nothing more is accepted until a gap over 500
                // ms.
                lastClickTime = currentTimeMillis;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }


    public void setTempletPresenter(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

}

/*
 * Base card for a book recommendation placed inside a reader page. Subclass constructors inflate a
 * layout and assign only the view fields that layout has; bindData fills the views that are
 * present from a BookSimpleBean. setData stores the bean and source book id, then binds, which
 * also sends an exposure event. Tapping the card logs a click and either opens the book with a
 * JSON trace string or shows a failure toast. getStyleHeight maps a style number to the card
 * height that subclasses use.
 */
package com.tormedex.view.reader.pagecenterrcm;

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.ListUtils;
import app.util.PageTrace;

import app.glide.AppState;

import helper.QuitAppHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import toast.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插入式推荐卡片
 */
public class ReaderCenterRcmBaseView extends RelativeLayout {
    /**
     * May be null after setData(null); the click handler checks it before using it.
     */
    public BookSimpleBean bookBean;
    public String fromBookId;

    public TextView nameView;
    public TextView authorView;
    public TextView descView;
    public TextView markView;
    public ImageView coverView1;
    public ImageView coverView2;
    public ImageView coverView3;

    /**
     * Copied from the bean on each bind; it stays 0 until the first bind.
     */
    public int showType = 0;
    public RelativeLayout markLayout;


    /**
     * Runs before the subclass constructor's initViews. The listener reads bookBean and fromBookId
     * only at click time, so it sees values assigned later.
     */
    public ReaderCenterRcmBaseView(Context context) {
        super(context);
        initClickListener();
    }


    @SuppressLint("SetTextI18n")
    public final void bindData() {

        // The exposure event is sent on every bind, before the views are filled. getLogMap needs a
        // non-null bookBean, which setData checks before calling here.
        HashMap<String, String> hashMap = getLogMap();

        StatisticsManager.getInstance().onEvent("ydqzztj", hashMap, null);

        ALog.debug("曝光-->" + " handleViewStyle" + bookBean);
        showType = bookBean.rcmShowType;
        if (nameView != null) {
            nameView.setText(bookBean.bookName);
        }

        if (authorView != null) {
            authorView.setText("作者: " + " " + bookBean.author);
        }

        if (descView != null) {
            descView.setText(bookBean.introduction);
        }


        // The mark is shown only when markName is non-empty and the layout has a markView; an
        // empty name hides markLayout.
        if (!TextUtils.isEmpty(bookBean.markName)) {
            if (markView != null) {
                markView.setText(bookBean.markName);
                markLayout.setVisibility(VISIBLE);
            }
        } else {
            if (markLayout != null) {
                markLayout.setVisibility(GONE);
            }
        }

        // Clears covers first so a reused card never keeps a previous book's images. With two
        // cover URLs only coverView1 is loaded; with three or more, the first three are loaded.
        clearCovers();
        if (!ListUtils.isEmpty(bookBean.coverWaps)) {
            ImageLoader.getInstance().load(
                    getContext(), coverView1, bookBean.coverWaps.get(0), 0);
            if (bookBean.coverWaps.size() >= 3) {
                ImageLoader.getInstance().load(
                        getContext(), coverView2, bookBean.coverWaps.get(1), 0);
                ImageLoader.getInstance().load(
                        getContext(), coverView3, bookBean.coverWaps.get(2), 0);
            }
        }
    }

    /**
     * Loads an empty source with -1 into each cover view. Covers 2 and 3 are checked because only
     * some layouts have them.
     */
    public final void clearCovers() {
        ImageLoader.getInstance().load(getContext(), coverView1, "",-1);
        if (coverView2 != null) {
            ImageLoader.getInstance().load(getContext(), coverView2, "",-1);
        }
        if (coverView3 != null) {
            ImageLoader.getInstance().load(getContext(), coverView3, "",-1);
        }
    }

    public final void initClickListener() {

        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // A missing bean or an empty bookId leads to the failure toast; the click event is
                // still logged when a bean exists.
                if (bookBean != null) {
                    StatisticsManager.getInstance().trackEvent("ydq", "zztj", null, getLogMap(), null);
                }

                if (bookBean == null || TextUtils.isEmpty(bookBean.bookId)) {
                    ToastUtils.showRes(R.string.open_book_fail);
                } else {
                    String sensorsPosInfo = null;
                    try {
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("fromBid", fromBookId);
                        // Page info comes from the activity, then gh_pi gets the map's toString,
                        // for example {fromBid=42}. On a JSONException sensorsPosInfo stays null
                        // and the book still opens.
                        JSONObject sensorsObject = new JSONObject();
                        sensorsObject = PageTrace.fillPageInfo((Activity) getContext(), sensorsObject);
                        sensorsObject.put("gh_type", "36");
                        sensorsObject.put("gh_pi", stringStringHashMap.toString());
                        sensorsPosInfo = sensorsObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppState.setTestHost("章中推荐");
                    QuitAppHelper.openBook((Activity) getContext(), 1, -1, bookBean.bookId, null, 0L, false, 7, sensorsPosInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Shared by the exposure and click events; rcmShowType is turned into a string, for example 2
     * becomes "2".
     */
    private HashMap<String, String> getLogMap() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("fromBid", fromBookId);
        hashMap.put("thisBid", bookBean.bookId);
        hashMap.put("showType", bookBean.rcmShowType + "");
        return hashMap;
    }


    /**
     * Style 1 gives 126dp and style 2 gives 194dp; style 3 and any other value give 136dp.
     */
    public int getStyleHeight(int showStyle) {
        if (showStyle == 1) {
            return DensityUtils.dp2px(getContext(), 126);
        } else if (showStyle == 2) {
            return DensityUtils.dp2px(getContext(), 194);
        } else {
            return DensityUtils.dp2px(getContext(), 136);
        }
    }

    /**
     * Fields are stored even when bookBean is null. Binding is then skipped, so the views keep
     * their previous content and a tap shows the failure toast.
     */
    public void setData(String fromBookId, BookSimpleBean bookBean) {
        this.bookBean = bookBean;
        this.fromBookId = fromBookId;
        if (bookBean == null) {
            return;
        }
        bindData();
    }

}

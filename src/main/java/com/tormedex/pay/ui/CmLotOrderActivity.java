/*
 * Runs a page for buying a batch of chapters at once, with 10, 20 or a larger count supplied by
 * the presenter. initView binds the views. initData then creates a ChapterBuyPresenter, preselects
 * the 10-chapter option and has the presenter read the intent extras and push book, chapter and
 * price text back through the LotOrderView setters. onClick keeps one option selected and, on
 * order, hands the chosen count to the presenter and finishes. Close, a tap on the root layout and
 * back all route to the presenter's onCancel, and statistics events mark opening, cancelling and
 * each option bought.
 */
package com.tormedex.pay.ui;

import app.util.StatisticsUtils;
import app.util.StyledTextBuilder;
import app.presenter.ChapterBuyPresenter;
import app.presenter.LotOrderPresenter;
import app.view.LotOrderView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.AbsSkinActivity;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 批量购买章节页面
 */
public class CmLotOrderActivity extends AbsSkinActivity implements View.OnClickListener, LotOrderView {

    /**
     * Returned by getTagName.
     */
    public static final String TAG = "CmLotOrderActivity";
    private ImageView img_close;
    private TextView textview_pay_bookname, textview_pay_from_chapter, textview_pay_book_price;

    private LinearLayout linearLayout_lot_download;
    private LinearLayout linearLayout_lot_100_download;
    private TextView textview_lot_download_tips;
    private TextView textview_show_downloadnum;

    private RadioButton radiobutton_10_sw, radiobutton_20_sw, radiobutton_100_sw;
    private RelativeLayout relativeL_10_Chapter, relativeL_20_Chapter, relativeL_100_Chapter;

    private TextView textview_corner_10_rate, textview_corner_20_rate, textview_corner_100_rate;
    private Button button_order;

    /**
     * Created in initData. The click, resume and back handlers all call it, so they rely on
     * initData having run.
     */
    private LotOrderPresenter cmLotOrderPresenter;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void initData() {
        // The views used here come from initView, so initView must run first. Preselecting the
        // 10-chapter row matters because the order branch of onClick decides the count only from
        // which radio button is checked.
        cmLotOrderPresenter = new ChapterBuyPresenter(this);
        setSwipeBackEnable(false);
        relativeL_10_Chapter.setSelected(true);
        radiobutton_10_sw.setChecked(true);
        cmLotOrderPresenter.initStatParams();
        cmLotOrderPresenter.readIntentExtras();
        // Called after the stat params and intent extras are loaded, so the setters it drives,
        // such as setOrderInfo or setNoLotOrderChapter, fill the page last.
        cmLotOrderPresenter.showOrderInfo();
    }


    @Override
    public void initView() {
        img_close = findViewById(R.id.imageview_close);
        textview_pay_bookname = findViewById(R.id.textview_pay_bookname);
        textview_pay_from_chapter = findViewById(R.id.textview_pay_from_chapter);
        textview_pay_book_price = findViewById(R.id.textview_pay_book_price);
        linearLayout_lot_download = findViewById(R.id.linearLayout_lot_download);
        linearLayout_lot_100_download = findViewById(R.id.linearLayout_lot_100_download);
        textview_lot_download_tips = findViewById(R.id.textview_lot_download_tips);
        textview_show_downloadnum = findViewById(R.id.textview_show_downloadnum);
        radiobutton_10_sw = findViewById(R.id.radiobutton_10_sw);
        radiobutton_20_sw = findViewById(R.id.radiobutton_20_sw);
        radiobutton_100_sw = findViewById(R.id.radiobutton_100_sw);
        relativeL_10_Chapter = findViewById(R.id.relativeL_10_Chapter);
        relativeL_20_Chapter = findViewById(R.id.relativeL_20_Chapter);
        relativeL_100_Chapter = findViewById(R.id.relativeL_100_Chapter);
        textview_corner_10_rate = findViewById(R.id.textview_corner_10_rate);
        textview_corner_20_rate = findViewById(R.id.textview_corner_20_rate);
        textview_corner_100_rate = findViewById(R.id.textview_corner_100_rate);
        button_order = findViewById(R.id.button_order);
    }


    @Override
    public void onBackPressed() {
        // The page closes through super first, and then the presenter is told the order was
        // cancelled.
        super.onBackPressed();
        cmLotOrderPresenter.onCancel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Each row branch selects its own container and checks its own radio, and clears the other
        // two. This keeps at most one radio checked when the order branch reads them in the order
        // 10, 20, then the larger option.
        if (id == R.id.relativeL_10_Chapter) {
            relativeL_20_Chapter.setSelected(false);
            radiobutton_20_sw.setChecked(false);
            relativeL_10_Chapter.setSelected(true);
            radiobutton_10_sw.setChecked(true);
            relativeL_100_Chapter.setSelected(false);
            radiobutton_100_sw.setChecked(false);
        } else if (id == R.id.relativeL_20_Chapter) {
            relativeL_20_Chapter.setSelected(true);
            radiobutton_20_sw.setChecked(true);
            relativeL_10_Chapter.setSelected(false);
            radiobutton_10_sw.setChecked(false);
            relativeL_100_Chapter.setSelected(false);
            radiobutton_100_sw.setChecked(false);
        } else if (id == R.id.relativeL_100_Chapter) {
            relativeL_20_Chapter.setSelected(false);
            radiobutton_20_sw.setChecked(false);
            relativeL_10_Chapter.setSelected(false);
            radiobutton_10_sw.setChecked(false);
            relativeL_100_Chapter.setSelected(true);
            radiobutton_100_sw.setChecked(true);
        } else if (id == R.id.imageview_close || (id == R.id.button_order
                && TextUtils.equals(button_order.getText().toString(), "继续阅读"))) {
            StatisticsUtils.onEvent(this, "cm_lot_order_page_cancle");
            cmLotOrderPresenter.onCancel();
        } else {
            // Each option reports the click, passes the count to the presenter, closes the page
            // and logs its own event. The 10 and 20 counts are fixed, while the third reads its
            // count from a view tag.
            if (id == R.id.button_order) {
                if (radiobutton_10_sw.isChecked()) {
                    cmLotOrderPresenter.onBuyOptionChosen(10);
                    cmLotOrderPresenter.reportClick("10");
                    finish();
                    StatisticsUtils.onEvent(this, "cm_lot_order_page_last_10");
                } else if (radiobutton_20_sw.isChecked()) {
                    cmLotOrderPresenter.onBuyOptionChosen(20);
                    cmLotOrderPresenter.reportClick("20");
                    finish();
                    StatisticsUtils.onEvent(this, "cm_lot_order_page_last_20");
                } else if (radiobutton_100_sw.isChecked()) {
                    // The tag is the string stored by setMaxOrderChapterNum, so that method must
                    // have run first. For example, optionId 50 is stored as "50", reported as "50"
                    // and parsed back to 50 for onBuyOptionChosen.
                    String buyNum = (String) textview_show_downloadnum.getTag();
                    cmLotOrderPresenter.reportClick(buyNum);
                    cmLotOrderPresenter.onBuyOptionChosen(Integer.parseInt(buyNum));
                    finish();
                    StatisticsUtils.onEvent(this, "cm_lot_order_page_last_100");
                }
            }
        }
        // Runs after every branch, including clicks that match no branch, so Sensors auto-tracking
        // sees each click once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that initView and setListener look up.
        setContentView(R.layout.dialog_cm_lotsize_download);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the same cancel event as the close button on every destroy, including after an
        // order has finished the page.
        StatisticsUtils.onEvent(this, "cm_lot_order_page_cancle");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs a page view and calls goToPay, so coming back to this page from another
        // screen triggers it again.
        StatisticsUtils.onEvent(this, "cm_lot_order_sum");
        cmLotOrderPresenter.goToPay();
    }

    /**
     * 限免适配
     *
     * @param text 文本文字
     */
    @Override
    public void setFreeShowStatus(StyledTextBuilder text) {
        // When the book is free to read, the price line shows the given text and all three
        // discount corner labels are hidden.
        textview_pay_book_price.setText(text);
        textview_corner_10_rate.setVisibility(View.GONE);
        textview_corner_20_rate.setVisibility(View.GONE);
        textview_corner_100_rate.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        relativeL_10_Chapter.setOnClickListener(this);
        relativeL_20_Chapter.setOnClickListener(this);
        relativeL_100_Chapter.setOnClickListener(this);
        img_close.setOnClickListener(this);
        button_order.setOnClickListener(this);
        // A tap on the root layout outside the inner controls cancels the same way close and back
        // do.
        findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cmLotOrderPresenter.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setLotOrder100ChapterStatus(int visibility) {
    }

    @Override
    public void setLotOrder10And20ChapterStatus(int visibility) {
        // Shows or hides only the container for the 10 and 20 options. visibility is a View
        // constant such as View.GONE.
        linearLayout_lot_download.setVisibility(visibility);
    }

    /**
     * 设置最大批量购买章节数
     *
     * @param textMaxOrderBooks 文字描述
     * @param optionId          章节数
     */
    @Override
    public void setMaxOrderChapterNum(String textMaxOrderBooks, int optionId) {
        // Stores the count as a string tag beside the label. onClick later parses it back when the
        // third option is ordered.
        textview_show_downloadnum.setText(textMaxOrderBooks);
        textview_show_downloadnum.setTag(optionId + "");
    }

    @Override
    public void setNoLotOrderChapter(String Paynow, String bookName) {
        // Used when there is no batch to offer. The book name and button stay visible, while the
        // chapter, price and both option containers are hidden, leaving the button as the only
        // action.
        button_order.setText(Paynow);
        textview_pay_bookname.setText(bookName);
        textview_pay_from_chapter.setVisibility(View.GONE);
        textview_pay_book_price.setVisibility(View.GONE);
        linearLayout_lot_100_download.setVisibility(View.GONE);
        linearLayout_lot_download.setVisibility(View.GONE);
    }

    @Override
    public void setOrderInfo(StyledTextBuilder bookName, StyledTextBuilder chapterName, StyledTextBuilder price) {
        // Fills the header lines with styled text from the presenter, overwriting anything shown
        // before.
        textview_pay_bookname.setText(bookName);
        textview_pay_from_chapter.setText(chapterName);
        textview_pay_book_price.setText(price);
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }
}

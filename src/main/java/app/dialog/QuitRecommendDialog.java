/*
 * Shows one recommended book in a cancelable dialog and reports which of three controls was
 * tapped. After the views are looked up, bindBook fills in the cover, name, author, hot count,
 * introduction and up to two tags, records an analytics event and shows the dialog. A tap on
 * cancel, confirm or the cover dismisses the dialog and then calls the matching QuitListener
 * method. Taps less than 500 ms after the last accepted one are ignored.
 */
package app.dialog;

import app.util.DeviceUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseDialog;

import com.tormedex.bean.BookSimpleBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;

/**
 *阅读器推荐弹窗
 */
public class QuitRecommendDialog extends BaseDialog implements View.OnClickListener {
    public TextView introText;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView markOneText;
    public TextView markTwoText;
    public TextView hotText;
    public TextView authorText;
    public Button cancelButton;
    public Button sureButton;
    public Activity activity;

    public QuitListener quitListener;
    /**
     * Time in milliseconds of the last accepted click. Starting at 0 lets the first click through,
     * since any current clock value is far above 500.
     */
    public long lastClickTime = 0;

    public QuitRecommendDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity =  activity;
        setContentView(R.layout.dialog_quit_recommend);
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        introText = findViewById(R.id.tv_recommend_brief);
        coverImage = findViewById(R.id.img_book_cover);
        bookNameText = findViewById(R.id.tv_bookName);
        authorText = findViewById(R.id.textView_author);
        markOneText = findViewById(R.id.tv_mark_1);
        markTwoText = findViewById(R.id.tv_mark_2);
        hotText = findViewById(R.id.tv_hot);
        cancelButton = findViewById(R.id.button_cancel);
        sureButton = findViewById(R.id.button_sure);

        // On tablets the confirm button gets a different background drawable; other devices keep
        // the one from the layout.
        if (DeviceUtils.isTablet()) {
            sureButton.setBackground(mContext.getResources().getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }
    }

    public void setQuitListener(QuitListener quitListener) {
        this.quitListener = quitListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Debounce: a click counts only if more than 500 ms have passed since the last accepted
        // one. With an accepted click at 1000, a click at 1300 (gap 300) is dropped and one at
        // 1600 (gap 600) is accepted. Only accepted clicks move lastClickTime.
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime > 500) {
            // The dialog closes before the listener is called. A listener must be set through
            // setQuitListener before any of the three views is tapped.
            dismiss();
            if (v != null) {
                switch (v.getId()) {
                    case R.id.button_cancel:
                        quitListener.clickCancel();
                        break;
                    case R.id.button_sure:
                        quitListener.clickConfirm();
                        break;
                    case R.id.img_book_cover:
                        quitListener.imageClick();
                        break;
                    default:
                        break;
                }
            }
            lastClickTime = curTime;
        }
        // The analytics hook runs for every click, including those dropped by the debounce.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindBook(BookSimpleBean book) {
        // With a null book the view contents stay as they were, but the event below is still
        // recorded and the dialog is still shown.
        if (book != null) {
            ImageLoader.getInstance().loadImage(activity, coverImage, book.coverWap);
            bookNameText.setText(book.bookName);
            authorText.setText("" + book.author);
            // Views hidden here are made visible again when a later book has a non-zero hot value
            // or an introduction.
            if (!TextUtils.isEmpty(book.clickNum) && !"0".equals(book.clickNum)) {
                hotText.setText(book.clickNum);
                hotText.setVisibility(View.VISIBLE);
            } else {
                hotText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(book.introduction)) {
                introText.setText(book.introduction);
                introText.setVisibility(View.VISIBLE);
            } else {
                introText.setVisibility(View.GONE);
            }
            final List<String> tags = book.tagList;
            // Tags fill at most two labels. A null or empty list hides both, one tag shows only
            // the first label, and two or more show the first two tags and ignore the rest.
            if (tags != null && tags.size() > 0) {
                if (tags.size() > 1) {
                    markOneText.setText(tags.get(0));
                    markOneText.setVisibility(View.VISIBLE);
                    markTwoText.setText(tags.get(1));
                    markTwoText.setVisibility(View.VISIBLE);
                } else {
                    markOneText.setText(tags.get(0));
                    markOneText.setVisibility(View.VISIBLE);
                    markTwoText.setVisibility(View.GONE);
                }
            } else {
                markOneText.setVisibility(View.GONE);
                markTwoText.setVisibility(View.GONE);
            }

        }

        // Every call records this exposure event, so binding twice records it twice.
        HashMap<String, String> energyParams = new HashMap<>();
        energyParams.put("type", "0");
        StatisticsManager.getInstance().trackEvent("ydqtjbg", energyParams, "");
        show();

    }

    @Override
    public void setListener() {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    public interface QuitListener {

        void imageClick();

        void clickConfirm();

        void clickCancel();
    }
}

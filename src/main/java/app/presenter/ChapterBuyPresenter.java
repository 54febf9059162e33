/*
 * Drives a batch chapter purchase screen. readIntentExtras loads the starting chapter, the book
 * record and the reader flag from the host activity's intent. showOrderInfo then uses them to fill
 * the order summary and to choose which batch sizes are offered. A choice or a cancel goes to the
 * static BuyDialog listener before the screen closes, and click and page-view events are logged
 * with the parameters made by initStatParams.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import statistics.StatisticsManager;
import app.util.BookmarkUtils;
import app.util.StyledTextBuilder;
import app.view.LotOrderView;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterBuyPresenter implements LotOrderPresenter {

    public LotOrderView view;

    /**
     * Static, so every instance shares it and it is set from outside; when it is null, choosing or
     * cancelling only closes the screen.
     */
    public static BuyDialog dialogListener;
    public CatelogInfo catelogInfo;
    public BookInfo bookInfo;
    public Context context;
    public String statParams;
    public boolean isReader;

    public ChapterBuyPresenter(final LotOrderView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 设置订单信息
     */
    @Override
    public void showOrderInfo() {

        // readIntentExtras must run first, because catelogInfo and bookInfo come from the intent;
        // 100 is also the largest batch offered below.
        ArrayList<CatelogInfo> getCatelogInfoList = BookmarkUtils.getCatelogInfosFrom(context, catelogInfo, 100);

        // A missing list or one with fewer than 10 chapters fits no batch size, so the else branch
        // shows the single-chapter notice.
        if (getCatelogInfoList != null && getCatelogInfoList.size() >= 10) {
            // 起始章节名
            String chapterName = getCatelogInfoList.get(0).catelogname;


            // An empty book price falls back to "0.12", and a price without the 元 unit gets it
            // appended, so "0.5" becomes "0.5元".
            String price = TextUtils.isEmpty(bookInfo.price) ? "0.12" : bookInfo.price;
            if (price.indexOf("元") == -1) {
                price = price + "元";
            }
            StyledTextBuilder spanBookNmae = new StyledTextBuilder();
            int spanTextColor = context.getResources().getColor(R.color.color_fb934e);

            String text = "购买书名：";

            spanBookNmae.clear();
            spanBookNmae.append(text).appendColored(bookInfo.bookname, spanTextColor);

            StyledTextBuilder spanChapterName = new StyledTextBuilder();
            spanChapterName.clear();
            spanChapterName.append("购买章节：从").appendColored(chapterName, spanTextColor).append("开始");

            StyledTextBuilder spanPrice = new StyledTextBuilder();
            spanPrice.clear();
            spanPrice.append("章节价格：").appendColored(price, spanTextColor).append("/章");
            view.setOrderInfo(spanBookNmae, spanChapterName, spanPrice);

            // 设置10章和20章购买
            view.setLotOrder10And20ChapterStatus(View.VISIBLE);

            try {
                if (getCatelogInfoList.size() >= 100) {
                    view.setLotOrder100ChapterStatus(View.VISIBLE);
                    view.setMaxOrderChapterNum((100) + "章", 100);
                } else if (getCatelogInfoList.size() > 40) {
                    view.setLotOrder100ChapterStatus(View.VISIBLE);

                    // 向下取整到20的倍数
                    int num = getCatelogInfoList.size() / 20;
                    int count = 20 * num;
                    view.setMaxOrderChapterNum(count + "章", count);
                } else {
                    // For 10 to 40 chapters only the 10 and 20 options remain.
                    view.setLotOrder100ChapterStatus(View.GONE);
                }

                // For a book under a free promotion, an extra price line saying the book is free
                // for a limited time goes to the view.
                if (bookInfo.isFreeControl(context)) {
                    StyledTextBuilder spanTryReadInfo = new StyledTextBuilder();
                    spanTryReadInfo.clear();
                    spanTryReadInfo.append("章节价格：").appendColored("此书正在限免", spanTextColor);
                    view.setFreeShowStatus(spanTryReadInfo);
                }
            } catch (Exception e) {
                ALog.printStackTrace(e);
                // Any failure while the options are set falls back to hiding the largest option.
                view.setLotOrder100ChapterStatus(View.GONE);
            }

        } else {
            view.setNoLotOrderChapter("继续阅读", "后续章节不足批量购买,您可在书籍目录或者阅读时单章购买。");
        }
    }

    @Override
    public void initStatParams() {
        statParams = StatisticsManager.createStatParams();
    }

    /**
     * 批量订购
     *
     * @param count 订购多少章
     */
    @Override
    public void onBuyOptionChosen(final int count) {
        if (dialogListener != null) {
            dialogListener.onOptionSelected(count);
        }
        view.finish();
    }

    @Override
    public void reportClick(String pn) {
        HashMap<String, String> hashMap = new HashMap<>();
        // When catelogInfo is missing, bid and cid are logged as empty strings.
        hashMap.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
        hashMap.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
        StatisticsManager.getInstance().logEvent("dgcmc", "1", pn, hashMap, statParams);
    }

    @Override
    public void onCancel() {
        if (dialogListener != null) {
            dialogListener.dismiss();
        }
        view.finish();
    }

    @Override
    public void readIntentExtras() {
        // The view's context must be an Activity, and the extras are read by key and cast, so
        // callers must put a CatelogInfo and a BookInfo under these names.
        Intent intent = ((Activity) view.getContext()).getIntent();
        catelogInfo = (CatelogInfo) intent.getSerializableExtra("catelogInfo");
        bookInfo = (BookInfo) intent.getSerializableExtra("bookInfo");
        isReader = intent.getBooleanExtra("is_reader", false);
    }

    @Override
    public void goToPay() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The ext value marks an entry from the reader as "4" and any other entry as "1"; this
        // method only logs a page view.
        if (isReader) {
            hashMap.put("ext", "4");
        } else {
            hashMap.put("ext", "1");
        }
        hashMap.put("bid", bookInfo != null ? bookInfo.bookid : "");
        StatisticsManager.getInstance().logPageView(view.getHostActivity(), hashMap, statParams);
    }

    /**
     * Callback to whoever opened the purchase screen: dismiss on cancel, and onOptionSelected with
     * the chosen chapter count.
     */
    public interface BuyDialog {
        /**
         * 关闭
         */
        void dismiss();

        /**
         * 选择购买项
         *
         * @param type 购买项标志
         */
        void onOptionSelected(int type);
    }
}

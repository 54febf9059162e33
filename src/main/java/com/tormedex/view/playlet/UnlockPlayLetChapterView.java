/*
 * Builds the unlock screen for one short-drama chapter. It shows the chapter price, the account
 * balance, a two-column grid of recharge options and, when the server allows it, an entry that
 * unlocks the chapter by watching an ad, with a countdown. initViews runs from the constructor: it
 * wires the views and sends clicks to the presenter of the hosting PlayLetOrderActivity.
 * setOrderInfo then fills the screen and stores orderInfo, bookName, chapterId and chapterNumber,
 * which the click handlers read later. The ad countdown lives in countDownTimer; a new order info
 * replaces it, and cancelCountDown stops it.
 */
package com.tormedex.view.playlet;

import util.ShapeUtils;
import app.util.BookmarkUtils;
import app.util.DensityUtils;
import app.util.SpUtil;
import app.util.ListUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RechargeRuleDialog;
import app.glide.AppState;
import app.presenter.PlayLetContract;
import app.recharge.GridSpacingItemDecoration;

import com.tormedex.activity.skits.PlayLetOrderActivity;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.recharge.order.PlayLetChargeAdapter;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.dzorder.netbean.PlayLetRechargeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import tracking.AdReporter;
import statistics.StatisticsManager;

import java.util.HashMap;

/**
 * 短剧章节解锁view
 */
public class UnlockPlayLetChapterView extends LinearLayout {

    /**
     * 广告按钮倒计时
     */
    public CountDownTimer countDownTimer;
    public LinearLayout orderConfirmLayout;
    public LinearLayout emptyLayout;
    public TextView chapterPriceText;
    public TextView remainText;
    public ImageView closeButton;
    public TextView moneyText;
    public TextView vipUnitText;
    public TextView ruleText;
    public LinearLayout orderLayout;
    public ConstraintLayout adLayout;
    public TextView adCountText;
    public TextView adButton;
    public TextView adTitleText;
    public PlayLetChargeAdapter chargeAdapter;
    public RecyclerView rechargeRecyclerView;
    /**
     * Stays null until setOrderInfo gets a non-null info; the close and rule handlers check it
     * before reading it.
     */
    public PaySingleOrderBeanInfo orderInfo;
    /**
     * bookName, chapterId and chapterNumber are set by setOrderInfo and passed to playAd; before
     * that call they are null, null and 0.
     */
    public String bookName;
    public String chapterId;
    public int chapterNumber = 0;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public UnlockPlayLetChapterView(Context context) {
        // Passes null attributes so both constructors end in initViews.
        this(context, null);
    }

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public UnlockPlayLetChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so every view field below is assigned before setOrderInfo can
        // use it.
        initViews(context);
    }

    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated children are added straight to this vertical
        // layout, and the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_order_playlet_chapter, this, true);

        rechargeRecyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.emptyView);
        rechargeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 13dp of spacing, converted to pixels for this device.
        rechargeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0, DensityUtils.dip2px(context, 13)));
        chargeAdapter = new PlayLetChargeAdapter();
        chargeAdapter.setOnItemCheckedListener(new PlayLetChargeAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, PlayLetRechargeBean bean) {
                // Each checked recharge option rewrites the confirm button text through
                // setConfirmInfo.
                setConfirmInfo(bean);
            }
        });
        rechargeRecyclerView.setAdapter(chargeAdapter);
        chapterPriceText = findViewById(R.id.textView_chapterPrice);
        remainText = findViewById(R.id.account_remain);
        orderConfirmLayout = findViewById(R.id.textView_orderConfirm);
        closeButton = findViewById(R.id.imageView_close);
        moneyText = findViewById(R.id.tvMoney);
        vipUnitText = findViewById(R.id.vip_unit);
        ruleText = findViewById(R.id.rule);
        orderLayout = findViewById(R.id.orderLayout);
        adLayout = findViewById(R.id.adLayout);
        adCountText = findViewById(R.id.tvAdCount);
        adButton = findViewById(R.id.tvAdBtn);
        adTitleText = findViewById(R.id.tvAdTitle);
        moneyText.getPaint().setFakeBoldText(true);
        adTitleText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        adTitleText.getPaint().setStrokeWidth(0.7f);

        orderConfirmLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                PlayLetContract presenter = getSingleOrderPresenter();
                // With no presenter the click does nothing more; every exit path still calls
                // trackViewOnClick, so each click is reported exactly once.
                if (presenter == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                PlayLetRechargeBean selectBean = chargeAdapter.getCurrentSelectBean();
                // A recharge starts only when the adapter reports a selected option.
                if (selectBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                presenter.recharge(selectBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                PlayLetContract presenter = getSingleOrderPresenter();
                // With no presenter, closing finishes the host directly; the cast assumes the
                // context is an Activity.
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The close event is logged only after order info has been set, because it reads
                // orderInfo.orderPage.chapterId.
                if (orderInfo != null) {
                    AdReporter.getInstance().logOrderClose("短剧订购", presenter.getBookId(), orderInfo.orderPage.chapterId, false);
                }
                // Hands the cancellation to the presenter with code 1 rather than finishing here.
                presenter.finishWithError(1, "界面返回键取消", true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ruleText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The rule dialog needs vipDesc and validity from the order info, so it is not
                // shown before setOrderInfo.
                if (orderInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                RechargeRuleDialog dialog = new RechargeRuleDialog((Activity) getContext());
                dialog.showRecharge(orderInfo.vipDesc, orderInfo.validity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                PlayLetContract presenter = getSingleOrderPresenter();
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Uses the book name, chapter id and chapter number stored by the latest
                // setOrderInfo call.
                presenter.playAd(bookName, chapterId, chapterNumber);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * A VIP option shows the VIP label plus price, and vipType 1 to 5 picks the period suffix; for
     * example, vipType 2 gives "/3個月". For any other vipType the suffix keeps its earlier text. A
     * non-VIP option clears the suffix.
     */
    private void setConfirmInfo(PlayLetRechargeBean bean) {
        if (bean.isVip()) {
            moneyText.setText(getContext().getString(R.string.str_playlet_chapter_recharge_vip) + " $" + bean.payMoney);
            int vipType = bean.vipType;
            if (vipType == 1) {
                vipUnitText.setText("/月");
            } else if (vipType == 2) {
                vipUnitText.setText("/3個月");
            } else if (vipType == 3) {
                vipUnitText.setText("/年");
            } else if (vipType == 4) {
                vipUnitText.setText("/週");
            } else if (vipType == 5) {
                vipUnitText.setText("/半年");
            }
        } else {
            vipUnitText.setText("");
            moneyText.setText("立即充值 $" + bean.payMoney);
        }
    }

    /**
     * Turns the remaining milliseconds into mm:ss on the ad button. For example, 75,500 ms gives
     * 75 seconds, which is 60 or more, so minute = 1 and second = 15, showing "01:15". 42,000 ms
     * takes the else path and shows "00:42".
     */
    private void setTime(long time) {
        int seconds = (int) (time / 1000);
        if (seconds >= 60) {
            long minute = (time % (60 * 60 * 1000)) / (60 * 1000);
            long second = (time % (60 * 1000)) / 1000;
            adButton.setText(formatTwoDigits(minute) + ":" + formatTwoDigits(second));
        } else {
            adButton.setText(formatTwoDigits(0) + ":" + formatTwoDigits(seconds));
        }
    }

    /**
     * Nulls the field after cancelling, so later null checks see no timer; it does nothing when no
     * timer exists.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A null info is stored and the method returns, leaving all views as they were.
     */
    public void setOrderInfo(PaySingleOrderBeanInfo info, boolean isMustBuyAd) {
        this.orderInfo = info;
        if (orderInfo == null) {
            return;
        }
        Context context = getContext();
        // The chapter number comes from the local catalog through the application context and
        // stays 0 when the chapter is not found there.
        CatelogInfo catalogInfo = BookmarkUtils.findCatalog(AppState.getAppContext(), info.bookId, info.orderPage.chapterId);
        chapterNumber = 0;
        if (catalogInfo != null) {
            chapterNumber = BookmarkUtils.getChapterNumber(AppState.getAppContext(), info.bookId, catalogInfo.id);
        }
        bookName = info.orderPage.bookName;
        chapterId = info.orderPage.chapterId;
        // 服务器允许观看广告时展示广告解锁入口
        if (info.watch_ad_day_count > 0 && !TextUtils.isEmpty(SpUtil.getInstance().getUserId())) {
            int textColor = 0;
            int bgColor = 0;
            // 全部观看完毕
            if ((info.watch_ad_day_count - info.can_watch_ad_count) <= 0) {
                cancelCountDown();
                adCountText.setVisibility(GONE);
                textColor = Color.parseColor("#B097BB");
                String text = context.getString(R.string.str_playlet_chapter_unlock_ad_done);
                adTitleText.setText(text);
                adButton.setText("觀看");
                adButton.setEnabled(false);
                bgColor = R.color.color_11_000000;
            } else if (info.can_watch_ad_count >= 0) {
                adCountText.setText("(" + info.can_watch_ad_count + "/" + info.watch_ad_day_count + ")");
                // count_down is treated as seconds; it is multiplied by 1000 below for the timer.
                long time = (long) info.count_down;
                // With no time left, the button is enabled at once with white text on the orange
                // background.
                if (time <= 0) {
                    cancelCountDown();
                    adButton.setEnabled(true);
                    textColor = ContextCompat.getColor(context, R.color.white);
                    bgColor = R.color.color_100_FF4B00;
                } else {
                    adButton.setEnabled(false);
                    textColor = Color.parseColor("#B097BB");
                    // Cancels any running timer first, so repeated setOrderInfo calls never leave
                    // two timers updating the button; the null check that follows is then always
                    // true.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (countDownTimer == null) {
                        // Ticks once per second through setTime; onFinish applies the same enabled
                        // white-on-orange style as the no-countdown branch and sets the free-watch
                        // label.
                        countDownTimer = new CountDownTimer(time * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                setTime(millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                adButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                                adButton.setBackground(ShapeUtils.createRoundDrawable(DensityUtils.dip2px(context, 20), getResources().getColor(R.color.color_100_FF4B00)));
                                adButton.setEnabled(true);
                                adButton.setText(getResources().getString(R.string.str_playlet_ad_free_watch));
                            }
                        };
                    }
                    countDownTimer.start();
                    // While counting down, the button uses the same muted background as the
                    // finished state.
                    bgColor = R.color.color_11_000000;
                }
            }
            // Text color and a 20dp rounded background are applied once, after the branch has
            // chosen them.
            adButton.setTextColor(textColor);
            adButton.setBackground(ShapeUtils.createRoundDrawable(DensityUtils.dip2px(context, 20), getResources().getColor(bgColor)));
            HashMap<String, String> map = new HashMap<>();
            map.put("chapter_number", chapterNumber + "");
            map.put("chapter_id", chapterId);
            map.put("itemId", info.bookId);
            map.put("itemName", bookName);
            // The item-show and ad-show events are logged only when the ad entry is visible.
            StatisticsManager.getInstance().logEvent("PlayletitemShow", map, null);
            AdReporter.getInstance().logAdShow(info.bookId, chapterId, chapterNumber);
        } else {
            // 隐藏广告布局
            adLayout.setVisibility(GONE);
            // 修改边距
            ((LayoutParams) orderLayout.getLayoutParams()).topMargin = 0;

        }
        // The adapter gets the book and chapter context before any recharge items are added.
        chargeAdapter.bindBook(info.bookId, info.orderPage.bookName, info.orderPage.chapterId, chapterNumber);
        // When remain and vouchers are numeric they are added before the string conversion, so 120
        // and 30 show "150".
        remainText.setText(info.orderPage.remain + info.orderPage.vouchers + "");
        // The chapter price is formatted into the localized "coins needed" string.
        String priceText = String.format(context.getString(R.string.str_playlet_chapter_need_coins), info.orderPage.price);
        chapterPriceText.setText(priceText);
        if (ListUtils.isEmpty(info.rechargeList)) {
            // With no recharge options, the empty view replaces the grid and the confirm button is
            // greyed, with plain text and no price.
            emptyLayout.setVisibility(VISIBLE);
            rechargeRecyclerView.setVisibility(GONE);
            moneyText.setText("立即充值");
            orderConfirmLayout.setBackgroundResource(R.drawable.shape_skits_order_chapter_grey);
            moneyText.setTextColor(ContextCompat.getColor(context, R.color.color_50_757575));
        } else {
            chargeAdapter.addItem(info.rechargeList);
            emptyLayout.setVisibility(GONE);
            rechargeRecyclerView.setVisibility(VISIBLE);

        }
        // 埋点统计
        trackOrderEvent(info, TextUtils.equals("4", info.orderPage.action));
        AdReporter.getInstance().logOrderShow("短剧订购", info.bookId, info.orderPage.chapterId, false);
    }

    public PlayLetContract getSingleOrderPresenter() {
        // Casts the context, so a host other than PlayLetOrderActivity throws ClassCastException;
        // every button handler depends on this.
        return ((PlayLetOrderActivity) getContext()).getPresenter();
    }

    /**
     * 格式化两位数
     *
     * @param time 时间
     * @return 两位数字符串
     */
    public final String formatTwoDigits(long time) {
        if (time == 0) {
            return "00";
        } else {
            String string = String.valueOf(time);

            return string.length() == 0 ? "00" : string.length() == 1 ? "0" + string : "" + time;
        }
    }

    /**
     * 设置余额文本
     *
     * @param remainText 余额文本
     */
    public void setRemainText(String remainText) {
        // Replaces the balance that setOrderInfo wrote, for updates made after it.
        this.remainText.setText(remainText);
    }

    /**
     * Reads orderInfo.orderPage directly, so it needs an info with a non-null order page;
     * setOrderInfo calls it after the views are filled.
     */
    public final void trackOrderEvent(PaySingleOrderBeanInfo orderInfo, boolean isOrderPage) {
        //埋点接口
        HashMap<String, String> map = new HashMap<>();
        map.put("pageType", isOrderPage ? "1" : "2");
        map.put("dgType", "1");
        map.put("bid", orderInfo.bookId);
        map.put("cid", orderInfo.orderPage.chapterId);
        map.put("price", orderInfo.orderPage.price);
        map.put("unit", orderInfo.orderPage.unit);
        map.put("remain", "" + orderInfo.orderPage.remain);
        map.put("vouchers", "" + orderInfo.orderPage.vouchers);
        StatisticsManager.getInstance().logEvent("dgorcz", map, null);
    }
}

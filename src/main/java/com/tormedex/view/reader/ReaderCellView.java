/*
 * Shows a promotional cell at the bottom of the reader for either an activity reward or a recharge
 * offer. It slides the cell up, counts it down, then collapses it into a single-image button that
 * can reopen it. setCellInfo picks the bean, and showWithAnimation starts the countdown.
 * timerHandler then ticks once per second on the main thread until updateCountdownView triggers
 * hideWithAnimation. The host passes page changes through onDocInfoUpdate and pauses through
 * onPauseCell; both also apply the free-limit display window, whose start time is kept in SpUtil.
 * Clicks report events, and an activity click requests its reward on a background thread.
 */
package com.tormedex.view.reader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.ImageLoader;
import util.ReportUtils;
import app.util.SpUtil;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.CellActivityBean;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.CommonResultInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

import tracker.EventTracker;

import io.reactivex.disposables.Disposable;

import app.net.BookDataApi;

/**
 * 阅读器底部cell
 */
public class ReaderCellView extends FrameLayout implements View.OnClickListener {

    public TextView msgText;//文案
    public TextView getText;//领取文案
    public ImageView imageSingle;//单个图片
    public LinearLayout cellLayout;//底部cell
    public FrameLayout singleLayout;//单个图片布局
    public ImageView cellIcon;//cell图标
    /**
     * At most one of rechargeBean and activityBean is non-null: each setter clears the other, and
     * clearCell clears both.
     */
    public CellRechargeBean rechargeBean;
    public CellActivityBean activityBean;

    /**
     * Remaining seconds before the full cell collapses; it is reset by initCountdown on every
     * show.
     */
    public int countdown;//隐藏倒计时
    public String actionText = "";//运营位文本
    /**
     * The countdown tick is posted and removed under this one message id, so stopTimer and
     * showWithAnimation cancel only that tick.
     */
    public final int messageWhat = 1;//定时循环handler的messageID
    public final int tickDelay = 1 * 1000;//倒计时的间隔，1000是1秒
    /**
     * Counts chapter-name changes seen while the cell is visible; on the third change it resets
     * and the cell is shown again.
     */
    public int pageChangeCount;//翻页数量
    /**
     * Set together with clickTime when a recharge cell is clicked, and consumed once by
     * onPauseCell to log how long passed since the click.
     */
    public boolean rechargeClicked;//cell 被点击
    public String lastChapterId;//页面的docName
    public long clickTime;//cell 被点击 的时间
    public String currentChapter = "";//当前章节
    /**
     * Length of the free-limit display window in hours; -1 means no window, and it is set only for
     * type 32 beans with a positive freeLimitTime.
     */
    public int freeLimitTime = -1;//限免展示时间

    public ReaderCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Switches the cell to activity mode and shows it; a null bean leaves the current state
     * untouched.
     */
    private void setActivityInfo(CellActivityBean cellActivityBean) {
        if (cellActivityBean == null) {
            return;
        }
        rechargeBean = null;
        activityBean = cellActivityBean;

        // An empty msg or actionName keeps the text left from the previous bean instead of
        // blanking it.
        if (!TextUtils.isEmpty(cellActivityBean.msg)) {
            msgText.setText(cellActivityBean.msg);
        }
        if (!TextUtils.isEmpty(cellActivityBean.actionName)) {
            actionText = cellActivityBean.actionName;
        }

        ImageLoader.getInstance().loadImage(getContext(), cellIcon, cellActivityBean.img, R.drawable.ic_reader_cell_def);
        ImageLoader.getInstance().loadImage(getContext(), imageSingle, "", R.drawable.ic_reader_cell_def);
        ImageLoader.getInstance().loadImage(getContext(), imageSingle, cellActivityBean.img, R.drawable.ic_reader_cell_def);

        // Shown only after actionText is set, because the countdown label built during the show
        // reads it.
        showWithAnimation();
        EventTracker.logActivityShow(cellActivityBean);
    }

    /**
     * Main-looper handler driving the countdown, one message per tickDelay.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The re-post sits inside this branch, so the chain ends by itself. With countdown 1,
            // the tick lowers it to 0, updateCountdownView collapses the cell, one more message is
            // sent, and that message finds 0 and stops.
            if (countdown > 0) {
                countdown--;
                updateCountdownView();
                timerHandler.sendEmptyMessageDelayed(messageWhat, tickDelay);
            }
        }
    };

    /**
     * Switches the cell to recharge mode, shows it, and for free-limit beans records when this
     * type and topic were first shown.
     */
    private void setRechargeInfo(CellRechargeBean dataBean) {
        if (dataBean == null) {
            return;
        }
        rechargeBean = dataBean;
        activityBean = null;
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            msgText.setText(rechargeBean.getTitle());
        }
        if (!TextUtils.isEmpty(dataBean.getActionStr())) {
            actionText = dataBean.getActionStr();
        }
        ImageLoader.getInstance().loadImage(getContext(), cellIcon, rechargeBean.getImgUrl(), R.drawable.ic_reader_cell_def);
        ImageLoader.getInstance().loadImage(getContext(), imageSingle, "", R.drawable.ic_reader_cell_def);
        ImageLoader.getInstance().loadImage(getContext(), imageSingle, rechargeBean.getImgUrl(), R.drawable.ic_reader_cell_def);
        showWithAnimation();
        EventTracker.logRechargeShow();

        // The timestamp is written only when none is stored yet, so later shows keep the first
        // time and checkFreeLimit measures the window from it.
        if (rechargeBean.freeLimitTime > 0 && dataBean.getType() == 32) {
            String key = "cell_show_" + rechargeBean.getType() + "_" + rechargeBean.getTopicId();
            SpUtil spUtil = SpUtil.getInstance();
            long lastCellTime = spUtil.getLong(key, -1L);
            if (lastCellTime <= 0) {
                spUtil.putLong(key, System.currentTimeMillis());
            }
            freeLimitTime = rechargeBean.freeLimitTime;
        }
    }

    /**
     * Takes the show time from whichever bean is set. A showTime of 0 becomes 4, so the label
     * starts at actionText + "(4s)".
     */
    public final void initCountdown() {
        if (rechargeBean != null) {
            countdown = rechargeBean.showTime;
        } else if (activityBean != null) {
            countdown = activityBean.showTime;
        }
        // Only exactly 0 gets the default; a negative value stays, so the next updateCountdownView
        // collapses the cell at once.
        if (countdown == 0) {
            countdown = 4;
        }
        updateCountdownView();
    }

    public final void updateCountdownView() {
        // A hidden or gone cell is left alone, so a late tick cannot animate a cell that was
        // cleared or removed.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (countdown > 0) {
            String textStr = actionText + "(" + countdown + "s)";
            getText.setText(textStr);
        } else {
            hideWithAnimation();
        }
    }

    /**
     * Resets visibility and translation so the slide-down always starts from the fully shown
     * position. At the end of the slide it swaps the cell for the single-image button.
     */
    public final void hideWithAnimation() {
        setVisibility(VISIBLE);
        cellLayout.setVisibility(VISIBLE);
        cellLayout.setTranslationY(0);
        cellLayout.animate().translationY(cellLayout.getMeasuredHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        cellLayout.setVisibility(INVISIBLE);
                        singleLayout.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }


    /**
     * setVisibility runs before initCountdown because updateCountdownView returns early while the
     * view is not VISIBLE. The start offset is the measured height, so before the first layout it
     * is 0 and the cell appears without sliding.
     */
    public final void showWithAnimation() {
        setVisibility(VISIBLE);
        initCountdown();
        singleLayout.setVisibility(INVISIBLE);
        cellLayout.setVisibility(VISIBLE);
        cellLayout.setTranslationY(cellLayout.getMeasuredHeight());
        // The cast needs the view to be hosted in an Activity; for activity cells rechargeBean is
        // null here.
        ReportUtils.reportShow((Activity) getContext(), "ydq", "阅读器", "cell_reader", "阅读器底部cell", rechargeBean);
        cellLayout.animate().translationY(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The countdown starts only once the slide-in ends. Pending ticks are
                        // removed first, so repeated shows never run two chains that would count
                        // down twice as fast.
                        updateCountdownView();
                        // 开始消失时间循环
                        timerHandler.removeMessages(messageWhat);
                        timerHandler.sendEmptyMessageDelayed(messageWhat, tickDelay);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_cell, this, true);
        msgText = findViewById(R.id.textView_cellMsg);
        getText = findViewById(R.id.textView_get);
        imageSingle = findViewById(R.id.imageView_cellSingle);
        cellIcon = findViewById(R.id.imageView_cellIcon);
        cellLayout = findViewById(R.id.layout_cell);
        singleLayout = findViewById(R.id.layout_cellSingle);

        singleLayout.setOnClickListener(this);
        cellLayout.setOnClickListener(this);
    }

    /**
     * An activity cell takes precedence over a recharge cell; null info, or info with neither,
     * hides and clears the view.
     */
    public void setCellInfo(CellRechargeInfo cellRechargeInfo) {
        if (cellRechargeInfo == null){
            clearCell();
        }else if (cellRechargeInfo.cellActivity != null) {
            setActivityInfo(cellRechargeInfo.cellActivity);
        } else if (cellRechargeInfo.cellRecharge != null) {
            setRechargeInfo(cellRechargeInfo.cellRecharge);
        } else {
            clearCell();
        }
    }

    public final void clearCell() {
        setVisibility(INVISIBLE);
        rechargeBean = null;
        activityBean = null;
    }

    /**
     * True only for a visible recharge cell marked order-retain that has a positive
     * readExpireDuration, and only while SpUtil's order-retain count is still below 1.
     */
    public boolean shouldShowRetain() {
        return rechargeBean != null && rechargeBean.isOrderRetain() && rechargeBean.readExpireDuration > 0 && getVisibility() == VISIBLE && SpUtil.getInstance().getOrderRetainCount() < 1;
    }

    public void stopTimer() {
        timerHandler.removeMessages(messageWhat);
    }

    public boolean isCellVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Logs the time from a recharge click to this pause, for example 5000 when paused five seconds
     * later. The flag is reset so each click is logged once.
     */
    public void onPauseCell() {
        if (rechargeClicked) {
            rechargeClicked = false;
            long showTime = System.currentTimeMillis() - clickTime;
            EventTracker.logRechargeDuration(showTime);
        }
        checkFreeLimit();
    }

    public void onDocInfoUpdate(AkDocInfo docInfo) {
        if (docInfo == null) {
            return;
        }

        // Page changes are counted, and the free-limit window checked, only while the whole view
        // is VISIBLE.
        if (getVisibility() == VISIBLE) {
            String chapterName = docInfo.chapterName;
            // Comparison is by chapter name. The first update after construction counts as a
            // change whenever the name is non-null, because lastChapterId starts null.
            if (!TextUtils.equals(lastChapterId, chapterName)) {
                lastChapterId = chapterName;
                pageChangeCount++;
            }
            // After three counted changes, 3 > 2 holds, so the counter resets and the cell slides
            // up again with a fresh countdown.
            if (pageChangeCount > 2) {
                pageChangeCount = 0;
                showWithAnimation();
            }

            currentChapter = docInfo.title;
            checkFreeLimit();
        }
    }

    /**
     * 是否为限免类型
     */
    public boolean isFreeLimitType() {
        return rechargeBean != null && rechargeBean.getType() == 32;
    }

    /**
     * Removes the cell once the free-limit window has passed since its first recorded show. It
     * applies only to a visible order-retain recharge cell that has a positive freeLimitTime.
     */
    public void checkFreeLimit() {
        if (freeLimitTime > 0 && rechargeBean != null && getVisibility() == View.VISIBLE && rechargeBean.isOrderRetain()) {
            String key = "cell_show_" + rechargeBean.getType() + "_" + rechargeBean.getTopicId();
            long lastCellTime = SpUtil.getInstance().getLong(key, 0L);
            if (lastCellTime <= 0) {
                return;
            }
            long elapsedTime = System.currentTimeMillis() - lastCellTime;
            // The window is in hours; for example, 24 gives 24 * 60 * 60 * 1000 = 86,400,000 ms.
            if (elapsedTime > (freeLimitTime * 60 * 60 * 1000L)) {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the collapsed button brings the full cell back with a restarted countdown.
        if (id == R.id.layout_cellSingle) {
            showWithAnimation();
        } else if (id == R.id.layout_cell) {
            // Both branches are checked, but only one bean can be non-null, so a click takes one
            // path.
            if (activityBean != null) {
                getCellGetInfo();
                EventTracker.logActivityClick(activityBean, currentChapter);
            }
            if (rechargeBean != null) {
                rechargeClicked = true;
                clickTime = System.currentTimeMillis();
                // A recharge-type cell stays on screen after the click; any other type is removed
                // at once.
                if (!rechargeBean.isRechargeType()) {
                    setVisibility(GONE);
                }
                ReportUtils.reportClick((Activity) getContext(), "ydq", "阅读器", "cell_reader", "阅读器底部cell", rechargeBean);
                EventTracker.logRechargeClick(rechargeBean, currentChapter);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * cell活动响应
     */
    private void getCellGetInfo() {
        // Requests the activity reward on the io scheduler and handles the result on the main
        // thread. The host context must be a ReaderActivity for the dialog calls.
        Single.create(new SingleOnSubscribe<CommonResultInfo>() {
                    @Override
                    public void subscribe(SingleEmitter<CommonResultInfo> emitter) throws Exception {
                        emitter.onSuccess(BookDataApi.getInstance(getContext()).getCellActivityReward(activityBean.actId, activityBean.productIds));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResultInfo>() {
                    // Runs on the subscribing thread, here the click handler. It hides the cell
                    // before the request starts and opens host dialog type 2.
                    @Override
                    public void onSubscribe(Disposable d) {
                        setVisibility(GONE);
                        ((ReaderActivity) getContext()).showDialogByType(2);
                    }

                    @Override
                    public void onSuccess(CommonResultInfo result) {
                        ((ReaderActivity) getContext()).dissMissDialog();
                        // When the result is not a success, only the dialog is dismissed. The cell
                        // stays GONE and its bean is kept.
                        if (result.isSuccess()) {
                            clearCell();
                            String msg = TextUtils.isEmpty(result.msg) ? "" : result.msg;
                            ToastUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ReaderActivity) getContext()).dissMissDialog();
                        // On error, a network-check toast follows clearCell.
                        clearCell();
                        ToastUtils.showErrorToast("出错了，请检查网络是否正常");
                    }
                });
    }

    /**
     * 充值cell的url，没有时返回空串
     */
    public String getCzJson() {
        // Returns the recharge bean's url, and an empty string for an activity cell or an empty
        // cell.
        if (rechargeBean != null) {
            return rechargeBean.getUrl();
        }
        return "";
    }
}

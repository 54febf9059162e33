/*
 * A loading dialog with a spinner, a message and an optional countdown that limits how often it is
 * shown. show, applyNormalStyle and applyLightStyle all display through showIfIntervalPassed. That
 * method ignores a call made within minShowIntervalMs of the last successful display.
 * startCountdown and showWithCountdown share one CountDownTimer field. Each call that gets past
 * its checks cancels the previous timer, makes the dialog non-cancelable while counting, and
 * restores cancelability in onFinish.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import base.BaseDialog;
import util.ColorCompat;
import app.util.StyledTextBuilder;

public class LoadingDialog extends BaseDialog {

    public ProgressBar progressBar;
    public TextView loadingText;

    public TextView countDownText;

    public TextView waitTimeTips;

    //最后一次展示，为了避免快速取消导致界面闪动，最后展示时间一定是间隔1秒以上？
    public long lastShowTime;
    public CountDownTimer countDownTimer = null;

    /**
     * Serves both as the minimum gap between displays and as the countdown threshold, in
     * milliseconds.
     */
    public int minShowIntervalMs = 1000;

    /***
     * LoadingDialog
     *
     * @param context context
     */
    public LoadingDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_load);
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        loadingText = findViewById(R.id.loading_text);
        countDownText = findViewById(R.id.count_down_text);
        progressBar = findViewById(R.id.progress);
        waitTimeTips = findViewById(R.id.txt_wait_time_tips);
        progressBar.setIndeterminate(true);
        try {
            // If the drawable cannot be loaded, the failure is logged and the progress bar keeps
            // its current indeterminate drawable.
            progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.com_loading_bg));
        } catch (Exception e) {
            ALog.printException(e);
        }
        if (getWindow() != null) {
            getWindow().setFlags(8, 8);
        }
    }


    @Override
    public void setListener() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener reads the timer field on dismiss, so it cancels whichever timer
        // startCountdown or showWithCountdown created last.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * 设置提示文字
     */
    public void setLoadingText(CharSequence msg) {
        loadingText.setText(msg);
    }

    /**
     * 默认风格
     */
    public void applyNormalStyle() {
        findViewById(R.id.layout).setBackgroundResource(R.drawable.com_progress_bg);
        if (getWindow() != null) {
            // Removes dimming behind the dialog. applyLightStyle and show leave the dim amount
            // alone, so the zero dim persists on this instance.
            getWindow().setDimAmount(0);
        }
        showIfIntervalPassed();
    }

    /**
     * 亮色调
     */
    public void applyLightStyle() {
        findViewById(R.id.layout).setBackgroundResource(R.drawable.com_progress_bg_light);
        showIfIntervalPassed();
    }

    /**
     * 倒计时文字
     *
     * @param countDownTime countDownTime
     */
    public void startCountdown(long countDownTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Below 1000 ms no timer runs: the number is hidden and the dialog stays cancelable. The
        // cancelled previous timer remains in the field.
        if (countDownTime < minShowIntervalMs) {
            //如果倒计时小于1秒，就只显示loading
            countDownText.setVisibility(View.GONE);
            setCancelable(true);
        } else {
            setCancelable(false);
            // Ticks once a second, and integer division truncates, so 4500 ms left shows 4.
            // Cancelability is set to false again while more than one second remains; only
            // onFinish makes the dialog cancelable.
            countDownTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    long seconds = millisUntilFinished / 1000;
                    getCountDownText(LoadingDialog.this).setText(String.valueOf(seconds));
                    if (seconds > 1) {
                        setCancelable(false);
                    }
                }

                @Override
                public void onFinish() {
                    getCountDownText(LoadingDialog.this).setVisibility(View.GONE);
                    setCancelable(true);
                }
            };
            // Shows the starting number before the first tick, for example 5 for 5000 ms.
            countDownText.setText(String.valueOf(countDownTime / 1000));
            countDownText.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
    }

    /**
     * 显示正在加载
     */
    @Override
    public void show() {
        // Resets the default background on every call, replacing a light background set earlier.
        findViewById(R.id.layout).setBackgroundResource(R.drawable.com_progress_bg);
        showIfIntervalPassed();
    }

    /**
     * 显示倒计时，
     *
     * @param title                     loading提示
     * @param estimatedMaxWaitTimeInSec 预计等待时间
     */
    public void showWithCountdown(String title, long estimatedMaxWaitTimeInSec) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        loadingText.setText(title);
        // The value is used as the timer length in milliseconds and divided by 1000 for display,
        // so 3000 runs three seconds and first shows 3s.
        if (estimatedMaxWaitTimeInSec < minShowIntervalMs) {
            //如果倒计时小于1秒，就只显示loading
            waitTimeTips.setVisibility(View.GONE);
            setCancelable(true);
        } else {
            setCancelable(false);
            countDownTimer = new CountDownTimer(estimatedMaxWaitTimeInSec, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    long seconds = millisUntilFinished / 1000;
                    // Rebuilds the styled tip on each tick, with the remaining whole seconds
                    // coloured.
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append("预计最多等待时间")
                            .appendColored(String.valueOf(seconds), ColorCompat.getColor(mContext, R.color.dz_recharge_pay_rate_bg))
                            .append("s");
                    getWaitTimeTips(LoadingDialog.this).setText(builder);
                    if (seconds > 1) {
                        setCancelable(false);
                    }
                }

                @Override
                public void onFinish() {
                    getWaitTimeTips(LoadingDialog.this).setVisibility(View.GONE);
                    setCancelable(true);
                }
            };
            StyledTextBuilder builder = new StyledTextBuilder();
            builder.append("预计最多等待时间")
                    .appendColored(String.valueOf(String.valueOf(estimatedMaxWaitTimeInSec / 1000)), ColorCompat.getColor(mContext, R.color.dz_recharge_pay_rate_bg))
                    .append("s");
            waitTimeTips.setText(builder);
            waitTimeTips.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
    }


    public final void showIfIntervalPassed() {
        try {
            long currentTime = System.currentTimeMillis();
            // The comparison is strict, so a call exactly 1000 ms after the last display is
            // skipped. The time is stored only after super.show returns, so a failed show does not
            // start a new interval.
            if (currentTime - lastShowTime > minShowIntervalMs) {
                super.show();
                lastShowTime = currentTime;
            }
        } catch (Exception e) {
            // Errors thrown while showing are logged instead of reaching the caller.
            ALog.printException(e);
        }

    }

    /*防止读取不到私有变量编译错误*/
    public static TextView getCountDownText(LoadingDialog loadingDialog) {
        return loadingDialog.countDownText;
    }

    public static TextView getWaitTimeTips(LoadingDialog loadingDialog) {
        return loadingDialog.waitTimeTips;
    }
}

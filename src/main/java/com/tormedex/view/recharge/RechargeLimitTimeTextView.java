/*
 * A TextView that counts down a number of seconds, redrawing once a second through what=0 messages
 * on a main-looper Handler. startCountDown records an end time on SystemClock.elapsedRealtime.
 * Detaching drops pending ticks, and reattaching recomputes the remaining seconds from that end
 * time and resumes. When the count hits zero it notifies the listener, clears the text and hides
 * the view. The type attribute picks a format with days or plain hours.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.melroro.R;

/**
 *  充值页面倒计时器
 */
public class RechargeLimitTimeTextView extends TextView {

    /**
     * Counts down by one on each tick; onAttachedToWindow treats zero as stopped.
     */
    public long remainingSeconds; // 剩余秒数
    /** When the count reaches 0 (SystemClock.elapsedRealtime()); a re-attach resumes from it. */
    private long endRealtime;

    /**
     * Shown before the time; readAttrs replaces a missing attribute with an empty string.
     */
    public String prefix = "";
    public int type; // 类型  0 带天数，1不带天数

    /**
     * 声明一个倒计时监听
     */
    public CountDownListener countDownListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性参数
     */
    public RechargeLimitTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttrs(attrs);
    }

    /**
     * 暴露接口给外部使用
     *
     * @param remainingSeconds  剩余秒数
     */
    public void startCountDown(long remainingSeconds, RechargeMoneyBean dataInfo) {

        if (remainingSeconds > 0) {
            this.remainingSeconds = remainingSeconds; //将剩余秒数传进来
            // elapsedRealtime keeps running in deep sleep and ignores wall-clock changes. Example:
            // 90 seconds gives an end 90000 ms from now.
            endRealtime = SystemClock.elapsedRealtime() + remainingSeconds * 1000;
            // Clears any pending tick before updateText schedules one, so a restart does not leave
            // two chains ticking at once.
            handler.removeMessages(0);
            updateText(); //更新文字信息
        } else {
            this.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * This cancels the countdown, so a later attach does not resume it; the text and visibility
     * stay as they are.
     */
    public void stopCountDown() {
        // Zeroing this is what makes onAttachedToWindow skip resuming.
        remainingSeconds = 0;
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a second chain from starting if ticks are still queued.
        // Adding 999 rounds up: 4200 ms left gives 5. If the end has already passed, the result is
        // at most 0, and updateText runs the finish path.
        if (remainingSeconds > 0 && !handler.hasMessages(0)) {
            remainingSeconds = (endRealtime - SystemClock.elapsedRealtime() + 999) / 1000;
            updateText();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, ticks would keep updating the view while it is off screen.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }


    /**
     * Each message takes exactly one second off the count; the clock is read again only in
     * onAttachedToWindow.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            remainingSeconds--;
            updateText();
        }
    };

    public final void readAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RechargeLimitTimeTextView, 0, 0);
        if (a != null) {
            // Attribute index 1 is the type, defaulting to 0; index 0 is the prefix, which
            // getString returns as null when it is absent.
            type = a.getInt(1, 0);
            prefix = a.getString(0);
            if (TextUtils.isEmpty(prefix)) {
                prefix = "";
            }
            a.recycle();
        }
    }

    /**
     * 刷新倒计时文字，每秒继续一次；结束时通知监听器并隐藏
     */
    public final void updateText() {
        String timeStr;
        if (remainingSeconds > 0) {
            if (type == 0) {
                timeStr = formatDuration(remainingSeconds);
                setText(prefix + timeStr);
            } else {
                timeStr = formatHms(remainingSeconds);
                setText(prefix + timeStr);
            }

            setVisibility(View.VISIBLE);
            // Each update schedules the next one, which forms the one-second chain.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (countDownListener != null) {
                // The listener runs on the main thread before the text is cleared.
                countDownListener.onFinish();
            }
            setText("");
            setVisibility(View.INVISIBLE);
            handler.removeMessages(0);
        }
    }

    /**
     * 将秒数转化为x天：00：00：00
     *
     * @param countDownSecends 剩余秒数
     * @return x天：00：00：00
     */
    public String formatDuration(long countDownSecends) {
        //小时单位
        int ONE_HOUR_SECEND = 3600;
        // 86400秒 = 24小时 = 1天
        int days = (int) (countDownSecends / (24 * ONE_HOUR_SECEND));
        // 找出剩余的时间
        long leftSecineds = countDownSecends - days * (24L * ONE_HOUR_SECEND);
        //分别取剩余秒，时，分
        int hours = (int) (leftSecineds / ONE_HOUR_SECEND);
        // Example: 90061 seconds gives 1 day with 3661 left, so 1 hour, 1 minute and 1 second, and
        // the result is "01天01:01:01".
        leftSecineds = leftSecineds - hours * ONE_HOUR_SECEND;
        int minuite = (int) (leftSecineds / 60);
        leftSecineds = leftSecineds - minuite * 60;
        int second = (int) (leftSecineds);

        // Each part is padded to at least two digits; values of 100 or more are not cut.
        String dayString = days < 10 ? "0" + days : days + "";

        String hourString = hours < 10 ? "0" + hours : hours + "";

        String minString = minuite < 10 ? "0" + minuite : minuite + "";

        String secString = second < 10 ? "0" + second : second + "";

        // When there are zero days the day part is left out entirely, for example 3661 gives
        // "01:01:01".
        if (days != 0) {
            return dayString + "天" + hourString + ":" + minString + ":" + secString;
        }
        return hourString + ":" + minString + ":" + secString;
    }

    /**
     * 将秒数转化
     *
     * @param duration 剩余秒数
     * @return 00：00：00
     */
    public String formatHms(long duration) {

        //小时单位
        int ONE_HOUR_SECEND = 3600;
        //分别取剩余秒，时，分
        int hours = (int) (duration / ONE_HOUR_SECEND);
        // Hours are not wrapped at 24, so 90061 seconds gives "25:01:01".
        duration = duration - hours * ONE_HOUR_SECEND;
        int minutes = (int) (duration / 60);
        duration = duration - minutes * 60;
        int second = (int) (duration);

        String hourString = hours < 10 ? "0" + hours : hours + "";
        String minString = minutes < 10 ? "0" + minutes : minutes + "";
        String secString = second < 10 ? "0" + second : second + "";

        return hourString + ":" + minString + ":" + secString;
    }


    /**
     * 声明一个接口，这个接口可以给使用这个view的地方处理倒计时结束后的事项
     */
    public interface CountDownListener {
        /**
         * Called from updateText each time the count reaches zero or less, including when a
         * reattach finds the end time already passed.
         */
        void onFinish();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        // Only one listener is held; setting a new one replaces the old one.
        this.countDownListener = countDownListener;
    }
    //相当于注册一个倒计时监听器
}

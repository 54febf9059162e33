/*
 * Shows a top-of-reader banner with a message and an icon that wobbles in a loop, then hides it
 * after a delay taken from the chapter data. showBusinessView sets the text, replaces any running
 * icon animation, and re-arms a single hide timer on the shared handler. hideBusinessView and
 * reset undo that work through the same iconAnimSet and hideRunnable. Tapping the banner asks the
 * hosting ReaderActivity for a dialog and starts a BusinessManager load. Each path that reaches
 * the activity casts getContext(), so the view must live inside a ReaderActivity.
 */
package com.tormedex.view.reader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.ChapterBusinessVideo;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ReaderPresenter;

import io.reactivex.schedulers.Schedulers;

import toast.ToastUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

import statistics.StatisticsManager;

import app.util.FeatureSwitch;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import callback.BusinessCallback;

import business.BusinessManager;

import api.BookDataApi;

/**
 * 顶部业务卷
 */
public class ReaderTopBusinessView extends LinearLayout {

    /**
     * Created in initView before the view can be shown; showBusinessView does nothing unless it
     * reports available, and openBusinessDialog installs a callback on it before loading.
     */
    public BusinessManager businessManager;

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, normally the UI thread
     * for inflated views; it only schedules hideRunnable.
     */
    public Handler handler = new Handler();


    public ImageView iconView;
    public TextView messageView;

    /**
     * Holds the running icon animation so a later show, hide or reset can cancel it; null when
     * nothing is running.
     */
    private AnimatorSet iconAnimSet;


    public ReaderTopBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Works only while the context is a ReaderActivity; any other context makes the cast throw.
     */
    private ReaderPresenter getReaderPresenter() {
        return ((ReaderActivity) getContext()).getPresenter();
    }

    /**
     * 展示业务卷
     *
     * @param businessPageVideoInfo 业务卷信息
     */
    public void showBusinessView(final ChapterBusinessVideo businessPageVideoInfo) {
        // If either check fails, visibility, animation and timers stay as they were.
        if (!FeatureSwitch.isEnabled() || !businessManager.isAvailable()) {
            return;
        }
        setVisibility(View.VISIBLE);

        // A null or empty msg falls back to the built-in default text.
        if (TextUtils.isEmpty(businessPageVideoInfo.msg)) {
            messageView.setText("限时送福利");
        } else {
            messageView.setText(businessPageVideoInfo.msg);
        }

        // Stops the previous set first, because its children repeat forever and a second set would
        // otherwise animate the same icon alongside it.
        iconView.clearAnimation();
        cancelIconAnim();
        AnimatorSet animSet = new AnimatorSet();
        iconAnimSet = animSet;
        // The ten keyframes are spread evenly over the 1000 ms set on animSet, about 111 ms per
        // step: the icon shrinks to 0.8, grows to 1.2 and holds, then returns to 1, while rotation
        // shakes between -5 and 5 degrees. Each child repeats forever, so only cancel stops the
        // set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iconView,
                "scaleX", 1f, 0.8f, 0.8f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconView,
                "scaleY", 1f, 0.8f, 0.8f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(iconView
                , "rotation", 0f, -5f, -5f, 5f, -5f, 5f, -5f, 5f, -5f, 0f);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        animSet.setDuration(1000);
        animSet.playTogether(scaleX, scaleY, rotation);
        animSet.start();

        // expectTime is in seconds; without it the view hides after one minute
        final int delayTime = (businessPageVideoInfo.expectTime * 1000) == 0 ? 60000
                : (businessPageVideoInfo.expectTime * 1000);
        // Removing the pending hide first means a second show restarts the countdown, so an older
        // timer cannot hide the new content early.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, delayTime);
        StatisticsManager.getInstance().onEvent("ydq_top_business_show", null, "");
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBusinessView();
        }
    };


    /**
     * 隐藏业务卷
     */
    public void hideBusinessView() {

        // Returns without changes while the activity is finishing. Otherwise it stops the
        // animation and uses INVISIBLE, which keeps the banner's layout space.
        ReaderActivity readerActivity = (ReaderActivity) getContext();
        if (readerActivity == null || readerActivity.isFinishing()) {
            return;
        }

        iconView.clearAnimation();
        cancelIconAnim();
        setVisibility(View.INVISIBLE);
        readerActivity.applyCopyrightImg(null);
    }


    /**
     * Asks the activity for dialog type 2 first, then loads with an empty callback, so every
     * callback event uses BusinessCallback's own default behavior.
     */
    public final void openBusinessDialog() {
        final ReaderActivity readerActivity = (ReaderActivity) getContext();
        readerActivity.showDialogByType(2);
        BusinessCallback businessCallback = new BusinessCallback() {
        };
        businessManager.setCallback(businessCallback);
        businessManager.loadBusiness(readerActivity, "");
    }

    /**
     * 获取GIF信息
     */
    public void getVideoGif() {
        // getTaskGift runs on an io thread and the result arrives on the main thread. A null or
        // unsuccessful response becomes an error that onError ignores, so only a successful
        // response with non-empty tips shows anything, as a toast.
        Single.create(new SingleOnSubscribe<DoTaskGiveGiftBeanInfo>() {
            @Override
            public void subscribe(SingleEmitter<DoTaskGiveGiftBeanInfo> emitter) throws Exception {
                DoTaskGiveGiftBeanInfo bean = BookDataApi.getInstance(getContext()).getTaskGift("15", "");
                if (bean != null && bean.isSuccess()) {
                    emitter.onSuccess(bean);
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DoTaskGiveGiftBeanInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DoTaskGiveGiftBeanInfo bean) {
                        if (!TextUtils.isEmpty(bean.tips)) {
                            ToastUtils.show(bean.tips);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }


    /**
     * 初始化ui
     *
     * @param context context
     */
    public final void initView(Context context) {
        // Starts hidden until showBusinessView runs. inflate with attach=true adds the layout's
        // views as children of this banner, so findViewById on this view finds them.
        setVisibility(View.INVISIBLE);
        businessManager = new BusinessManager();
        LayoutInflater.from(context).inflate(R.layout.view_reader_top_business, this, true);
        messageView = (TextView) findViewById(R.id.textView_topBusiness);
        iconView = (ImageView) findViewById(R.id.imageView_topBusiness);

        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openBusinessDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Stops the animation and the pending hide but leaves the current visibility unchanged.
     */
    public void reset() {
        iconView.clearAnimation();
        cancelIconAnim();
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * The null check lets this run when no set is active, and clearing the field stops a later
     * call from cancelling the same set again.
     */
    private void cancelIconAnim() {
        if (iconAnimSet != null) {
            iconAnimSet.cancel();
            iconAnimSet = null;
        }
    }
}

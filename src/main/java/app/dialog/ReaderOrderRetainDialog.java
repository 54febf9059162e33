/*
 * Shows a non-cancelable retention dialog in the reader that displays a number given by the caller
 * and lets the user claim a reward for the current book or close. Book id and context come from
 * the ReaderPresenter, and each analytics event carries that id through buildTrackParams. The
 * claim button runs requestReward, which calls the network API on an IO thread and handles the
 * outcome on the main thread. It registers its subscription with the RequestHelper so that any
 * dismiss cancels it. Back and outside taps are disabled, so the dialog closes only through the
 * close button, a successful claim or a direct dismiss call.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.ReaderPresenter;

import base.BaseDialog;

import com.tormedex.bean.PublicBean;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import request.RequestHelper;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import statistics.StatisticsManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.net.BookDataApi;

import java.util.HashMap;

/**
 * 阅读器阅读触发的挽留弹窗
 */
public class ReaderOrderRetainDialog extends BaseDialog {


    public ReaderPresenter params;
    public TextView timeText;
    public ImageView closeButton, getButton;
    public RequestHelper requester = new RequestHelper();
    public OrderRetainListener listener;

    public ReaderOrderRetainDialog(ReaderPresenter params) {
        super(params.getContext(), R.style.dialog_normal);
        this.params = params;
        setContentView(R.layout.dialog_reader_order_retain);
        setProperty(1, 1);
    }

    /**
     * 线上请求UserGrowBean.
     *
     */
    public final void requestReward() {
        // The API call blocks, so it runs on Schedulers.io. Results come back on the Android main
        // thread because the callbacks show toasts and touch the dialog.
        Single.create(new SingleOnSubscribe<UserGrowBean>() {
            @Override
            public void subscribe(SingleEmitter<UserGrowBean> emitter) throws Exception {
                PublicBean bean = BookDataApi.getInstance().getUserGrowReward("10", params.getBookId(), null);
                // A null response, or one not marked successful, becomes an error and sends
                // control to onError.
                if (bean != null && bean.isSuccess()) {
                    ((SingleEmitter) emitter).onSuccess(bean);
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserGrowBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog stays open, so the user can tap claim again.
                        StatisticsManager.getInstance().trackEvent("ydq_dgwl_lqsb", buildTrackParams(), null);
                        ToastUtils.showToast("领取失败");
                        ALog.printStackTrace(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored under a fixed key so that cancelRequest,
                        // called from dismiss, can dispose of a request still in flight.
                        requester.addDisposable("requestGet", d);
                    }

                    @Override
                    public void onSuccess(UserGrowBean userGrowBean) {
                        StatisticsManager.getInstance().trackEvent("ydq_dgwl_lqcg", buildTrackParams(), null);
                        ToastUtils.showToast("恭喜你,领取成功");
                        if (listener != null) {
                            // The listener is notified before dismiss. With no listener only the
                            // toast and the dismiss happen.
                            listener.onConfirm();
                        }
                        dismiss();
                    }
                });

    }

    public void setOrderRetainListener(OrderRetainListener orderRetainListener) {
        this.listener = orderRetainListener;
    }

    @SuppressLint("SetTextI18n")
    public void showWithTime(final int time) {
        // Dismissing first also cancels any pending claim request before the dialog is shown
        // again.
        if (isShowing()) {
            dismiss();
        }
        super.show();
        StatisticsManager.getInstance().trackEvent("ydq_dgwl_show", buildTrackParams(), null);
        // The number is written as plain text, with no unit or formatting.
        timeText.setText(time + "");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here ties the claim request's lifetime to the dialog: whichever path closes
        // it also stops any request still running.
        requester.cancelRequest();
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        timeText = findViewById(R.id.tvTime);
        closeButton = findViewById(R.id.ivClose);
        getButton = findViewById(R.id.ivGet);
    }

    public final HashMap<String, String> buildTrackParams() {
        // Builds a new map on every call, holding only the book id under "bid".
        HashMap<String, String> trackParams = new HashMap<>();
        trackParams.put("bid", params.getBookId());
        return trackParams;
    }

    @Override
    public void setListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close dismisses the dialog before the click is tracked and onCancel is called;
                // the listener may be null.
                dismiss();
                StatisticsManager.getInstance().trackClick("ydqdgwl", "qx", null,
                        buildTrackParams(), null);
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                StatisticsManager.getInstance().trackClick("ydqdgwl", "qr", null,
                        buildTrackParams(), null);
                // The claim tap does not close the dialog; closing waits for a successful
                // response.
                requestReward();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OrderRetainListener {
        void onConfirm();

        void onCancel();
    }

}

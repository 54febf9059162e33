package app.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import android.text.TextUtils;

import com.tormedex.bean.EmailResult;
import com.yj.xskd.R;

import java.util.HashMap;

import toast.ToastUtils;
import tracking.AdReporter;
import statistics.StatisticsManager;

/**
 * 邮箱提交结果：失败时提示并上报，成功时关闭弹窗、上报并继续订购。
 */
public class EmailSubmitObserver implements SingleObserver<EmailResult> {
    public final EmailDialogListener dialogListener;

    public EmailSubmitObserver(EmailDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(EmailResult emailResult) {
        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtils.showToast(emailResult.message);
            HashMap<String, String> map = new HashMap<>();
            map.put("layerId", this.dialogListener.layerId);
            map.put("actSourceId", this.dialogListener.actSourceId);
            StatisticsManager.getInstance().onEvent("email_submit_fail", map, "");
            AdReporter.getInstance().reportEmailFail(this.dialogListener.layerId, this.dialogListener.actSourceId);
            return;
        }
        ToastUtils.showToast(String.format(this.dialogListener.presenter.view.getContext().getString(R.string.str_email_success), this.dialogListener.award));
        this.dialogListener.dialog.dismiss();
        HashMap<String, String> successMap = new HashMap<>();
        successMap.put("layerId", this.dialogListener.layerId);
        successMap.put("actSourceId", this.dialogListener.actSourceId);
        StatisticsManager.getInstance().onEvent("email_submit_success", successMap, "");
        AdReporter.getInstance().reportEmailSuccess(this.dialogListener.layerId, this.dialogListener.actSourceId);
        PlayLetRechargePresenter presenter = this.dialogListener.presenter;
        presenter.payOrder(presenter.orderInfo, true);
    }

    @Override
    public void onError(Throwable th) {
        // A failed request dismisses the dialog and still places the order, so a network error
        // never blocks the purchase.
        this.dialogListener.dialog.dismiss();
        PlayLetRechargePresenter presenter = this.dialogListener.presenter;
        presenter.payOrder(presenter.orderInfo, true);
        th.printStackTrace();
    }
}

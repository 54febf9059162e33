package app.presenter;

import android.text.TextUtils;

import app.glide.AppState;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import tracking.AdReporter;
import statistics.StatisticsManager;
import toast.ToastUtils;
import com.tormedex.bean.EmailResult;
import com.yj.xskd.R;

import java.util.HashMap;

/**
 * The VIP page's award email result (EmailSubmitObserver.2.java): a refusal is shown and the
 * dialog stays, a success is thanked and closes it; the playlet's is EmailSubmitObserver.
 */
public class VipEmailSubmitObserver implements SingleObserver<EmailResult> {
    public final EmailListener listener;

    public VipEmailSubmitObserver(EmailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        // Errors close the dialog with no toast or statistics event.
        listener.dialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onSuccess(EmailResult emailResult) {
        // A non-empty message means the submission was refused: it is shown, a failure event is
        // logged, and the dialog stays open.
        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtils.showToast(emailResult.message);
            HashMap<String, String> map = new HashMap<>();
            map.put("layerId", listener.layerId);
            map.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().logEvent("email_submit_fail", map, "");

            AdReporter.getInstance().reportEmailSubmitFail(listener.layerId, listener.actSourceId);
        } else {
            // str_email_success is formatted with the award text held by the listener.
            String message = String.format(AppState.getAppContext().getResources().getString(R.string.str_email_success), listener.awardText);
            ToastUtils.showToast(message);
            listener.dialog.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("layerId", listener.layerId);
            map.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().logEvent("email_submit_success", map, "");

            AdReporter.getInstance().reportEmailSubmitSuccess(listener.layerId, listener.actSourceId);
        }
    }
}

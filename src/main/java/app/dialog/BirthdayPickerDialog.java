/*
 * Shows a Gregorian/lunar calendar picker for the user's birthday. When the user taps finish, it
 * formats the picked date and sends it to the server. initView finds the picker and the two
 * buttons, initData resets the picker, and setListener routes both buttons to onClick. The request
 * runs on an io thread and its result comes back on the main thread. On success it shows a toast
 * and notifies a CenterDetailActivity host.
 */
package app.dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import base.BaseDialog;
import app.glide.AppState;
import app.net.BookDataApi;
import toast.ToastUtils;
import app.util.SpUtil;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.PublicBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.pickerView.GregorianLunarCalendarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.Calendar;

/** 设置生日弹窗 */
public class BirthdayPickerDialog extends BaseDialog implements View.OnClickListener {

    public GregorianLunarCalendarView calendarView;
    public TextView cancelView;
    public TextView finishView;
    public Activity activity;

    public BirthdayPickerDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        this.setContentView(R.layout.dialog_picker);
        this.setProperty(1, 1);
    }

    @Override
    public void initData() {
        // Uses calendarView, which initView assigns, so initView has to have run before this.
        calendarView.init();
        calendarView.resetDate();
    }

    @Override
    public void initView() {
        calendarView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        cancelView = (TextView) findViewById(R.id.tv_cancle);
        finishView = (TextView) findViewById(R.id.tv_finish);
    }

    @Override
    public void setListener() {
        cancelView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
    	// Only the finish button does any work. Cancel and any other id fall through to the
    	// dismiss below, so every click closes the dialog.
    	switch (view.getId()) {
            case R.id.tv_finish: {
                Calendar calendar = calendarView.getCalendarData().getCalendar();
                // Calendar.MONTH is zero-based and nothing is zero-padded. For 5 March 2001, MONTH
                // is 2, so the string is "2001-3-5".
                String birthday = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                // This toast appears before the request finishes, so it confirms the picked date,
                // not that the server saved it.
                Toast.makeText(activity, activity.getText(R.string.str_birthday_tips) + birthday, Toast.LENGTH_SHORT).show();
                submitBirthday(birthday);
                break;
            }
            default:
                break;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void submitBirthday(final String birthday) {
        // Concatenating with "" turns the stored user id into a string for the request.
        final String userId = "" + SpUtil.getInstance(activity).getUserId();
        Observable.create(new ObservableOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublicBean> emitter) {
                PublicBean publicBean = null;
                try {
                    // This blocking call runs on Schedulers.io(). Any exception is logged and
                    // leaves publicBean null.
                    publicBean = BookDataApi.getInstance(AppState.getAppContext()).modifyBirthday("", userId, birthday);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                // In RxJava 2, an emitter given null reports a NullPointerException to onError
                // instead, so a request that threw ends in the failure toast rather than in
                // onNext.
                emitter.onNext(publicBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PublicBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("设置失败，请重试");

                    }

                    @Override
                    public void onNext(PublicBean publicBean) {
                        // A response that is non-null but not successful shows nothing at all.
                        if (publicBean != null && publicBean.isSuccess()) {
                            ToastUtils.showToast("设置成功！");
                            // The host is told only if it is a CenterDetailActivity that is not
                            // finishing.
                            if (activity != null && activity instanceof CenterDetailActivity && !activity.isFinishing()) {
                                ((CenterDetailActivity) activity).taskCallback(21);
                            }
                        }
                    }
                });
    }

}

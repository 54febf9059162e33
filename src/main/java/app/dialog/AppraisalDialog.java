/*
 * Shows a rating prompt with three choices and reports each step to the statistics helpers. The
 * constructor stores the activity, inflates the layout and sets properties. initView fills the
 * view fields, setListener routes the three controls to onClick, and initData picks the reward
 * label from a stored amount. Choosing to rate opens a market app when one is found, then queues a
 * task that waits 25 seconds and calls doTaskGiveGift with "2". The other two choices open
 * feedback or just close. show skips display when the dialog is already showing or the activity is
 * gone, and clears the stored alert flag after a real display.
 */
package app.dialog;

import app.util.StatisticsUtils;
import app.util.SpUtil;
import app.util.FeatureSwitch;
import utils.MarketUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.dzorder.bean.PublicResBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.mapping.UtilDzpay;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

import base.BaseDialog;
import app.net.BookDataApi;
import statistics.StatisticsManager;
import app.login.LoginManager;

/**
 * 好评弹框
 */
public class AppraisalDialog extends BaseDialog implements View.OnClickListener {

    public TextView badCommentText;
    public TextView finishText;

    /**
     * Used for every statistics call and, through getActivity, by the reward task. show refuses to
     * display when it is null or finishing.
     */
    public Activity activity;
    public TextView titleText;
    public TextView commentAwardText;
    public RelativeLayout commentLayout;
    public TextView titleAwardText;

    /**
     * 构造函数
     *
     * @param context context
     */
    public AppraisalDialog(Activity context) {
        super(context, R.style.dialog_normal);
        // Set first: setContentView runs initData, which reports with the activity.
        this.activity = context;
        setContentView(R.layout.dialog_appraisal);
        setProperty(1, 1);
    }

    /**
     * Static accessor the anonymous Runnable in onClick uses to reach the enclosing dialog's
     * activity.
     */
    public static Activity getActivity(AppraisalDialog dialog) {
        return dialog.activity;
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        StatisticsUtils.logEventValue(activity, "activity_page", "evaluate_dialog_value", 1L);
        // An empty or missing stored amount falls back to the fixed label. With a stored "50" the
        // label reads (评五星送50).
        String highEvaluationAmount = SpUtil.getInstance(getContext()).getString("dz.show.appraisal.amount");
        if (!TextUtils.isEmpty(highEvaluationAmount)) {
            titleAwardText.setText("(评五星送" + highEvaluationAmount + ")");
        } else {
            //显示默认的
            titleAwardText.setText("(评五星送88看点)");
        }
    }

    @Override
    public void initView() {
        commentLayout = (RelativeLayout) findViewById(R.id.relative_go_to_comment);
        badCommentText = (TextView) findViewById(R.id.textview_go_to_bad_comment);
        finishText = (TextView) findViewById(R.id.textview_go_to_finish);
        titleText = (TextView) findViewById(R.id.textview_appraisal_title);
        commentAwardText = (TextView) findViewById(R.id.textview_appraisal_title_award);
        titleAwardText = (TextView) findViewById(R.id.textview_go_to_comment_award);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            //  去评五星
            if (id == R.id.relative_go_to_comment) {
                StatisticsUtils.logEvent(activity, "e102");

                // The market is launched only when at least one market app is found, and the
                // launch result is only logged. The reward task below is queued either way.
                List apps = UtilDzpay.getDefault().getMarketApps(getContext());
                if (apps != null && apps.size() > 0) {
                    ALog.debug("DialogAppraisal launchMarketResult:"
                            + MarketUtils.launchMarket(getContext(), FeatureSwitch.getMarketPackage(getContext()), apps));
                }
                LoginManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reward request goes out 25 seconds after the click, not at once.
                            // An interruption of this sleep lands in the catch below, and then no
                            // request is made.
                            Thread.sleep(25_000);
                            DoTaskGiveGiftBeanInfo taskGiftBeanInfo = BookDataApi.getInstance(getActivity(AppraisalDialog.this)).doTaskGiveGift("2");
                            if (taskGiftBeanInfo != null) {
                                PublicResBean publicBean = taskGiftBeanInfo.publicBean;
                                if (publicBean != null) {
                                    // Status "0" or "16" is logged as success. The tips are logged
                                    // whatever the status, and nothing else is done with the
                                    // reply.
                                    if (TextUtils.equals(publicBean.getStatus(), "0") || TextUtils.equals(taskGiftBeanInfo.publicBean.getStatus(), "16")) {
                                        ALog.debug("DialogAppraisal success");
                                    }
                                    ALog.debug("DialogAppraisal tips:" + taskGiftBeanInfo.tips);
                                }
                            }
                        } catch (Exception e) {
                            // Request or parsing failures are only logged, so the user sees
                            // nothing when the reward call fails.
                            ALog.printException(e);
                        }
                    }
                });
                // Dismisses right after queuing the task. The task still reaches the activity
                // through the field.
                dismiss();
                //差评
            } else if (id == R.id.textview_go_to_bad_comment) {
                Intent intent = new Intent(getContext(), PersonFeedBackActivity.class);
                getContext().startActivity(intent);
                dismiss();
                StatisticsUtils.logEvent(activity, "e103");

                //结束此次评分提示
            } else if (id == R.id.textview_go_to_finish) {
                StatisticsUtils.logEvent(activity, "e104");
                dismiss();
            }
        }
        // Runs for every click, including a null view, after the branch handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener() {
        commentLayout.setOnClickListener(this);
        badCommentText.setOnClickListener(this);
        finishText.setOnClickListener(this);
    }

    @Override
    public void show() {
        if (isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        super.show();
        // The flag is cleared only after a real display, so a skipped show leaves it unchanged.
        SpUtil.getInstance(getContext()).putBoolean("dz.app.appraisal.alert", false);
        StatisticsUtils.logEvent(activity, "e101");


        //-----------神策统计----------
        //dialog_expo dialog弹窗曝光
        StatisticsManager.getInstance().trackEvent("dialog_expo","","","","DialogAppraisal","", null);
        //-----------神策统计----------
    }
}

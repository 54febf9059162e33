/*
 * A confirm/cancel dialog with a title and tip text. showTips fills both texts, shows the dialog
 * and logs an exposure event. Each button press passes the choice to the registered
 * ConfirmCallback, dismisses the dialog and logs a click event. sourceType is stored by showTips
 * and reused as a string in every event it logs.
 */
package app.dialog;

import app.util.DeviceUtils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseDialog;
import statistics.StatisticsManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 自定义弹框
 *
 */
public class CustomDialog
        extends BaseDialog
        implements View.OnClickListener {
    public Activity activity;
    public Button confirmButton;
    public Button cancelButton;
    public LinearLayout buttonLayout;
    public ConfirmCallback callback;
    public TextView tipsView;
    public TextView titleView;
    /**
     * Set by showTips and sent with each exposure and click event, so clicks are logged with the
     * source of the most recent showTips call.
     */
    public int sourceType;

    /**
     * 自定义弹框
     *
     * @param activity act
     */
    public CustomDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_custom);
        setProperty(1, 1);
    }

    /**
     * showTips
     *
     * @param tips       tips
     * @param title      title
     * @param sourceType sourceType
     */
    public void showTips(String tips, String title, int sourceType) {
        this.sourceType = sourceType;
        // The text views are assigned only in initView, so initView must have run before this
        // call.
        tipsView.setText(tips);
        titleView.setText(title);
        show();
        StatisticsManager.getInstance().logDialogEvent("dialog_expo", "", String.valueOf(this.sourceType), "", "DialogWithCustom", "", null);
    }


    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        tipsView = (TextView) findViewById(R.id.textview_show_tips);
        titleView = (TextView) findViewById(R.id.tips_title);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_button);

        // The confirm button gets a different background drawable when the alternate style is on;
        // otherwise it keeps the one from the layout.
        if (DeviceUtils.useAltStyle()) {
            confirmButton.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }
    }

    public void setCallback(ConfirmCallback clickCallback) {
        callback = clickCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks from any other view skip both branches and only reach the auto-track call at the
        // end.
        int id = v.getId();
        if (id == R.id.button_cancel) {
            // callback is dereferenced without a check, so setCallback must be called before
            // either button can be pressed.
            callback.clickCancel();
            dismiss();
            StatisticsManager.getInstance().logClickEvent("zdytc", "zdytcqx", String.valueOf(sourceType), null, null);

        } else if (id == R.id.button_click) {
            // The callback runs before dismiss, so it is called while the dialog is still showing.
            callback.clickConfirm("");
            dismiss();

            StatisticsManager.getInstance().logClickEvent("zdytc", "zdytcqr", String.valueOf(sourceType), null, null);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The cancel text comes first in the parameter list, although the confirm button is set first.
     */
    public void setButtonTexts(String cancel, String ok) {
        confirmButton.setText(ok);
        cancelButton.setText(cancel);
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public interface ConfirmCallback {
        void clickCancel();

        void clickConfirm(Object object);

    }
}

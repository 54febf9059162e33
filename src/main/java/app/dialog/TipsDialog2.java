/*
 * Shows a tips dialog anchored to the bottom of the screen, with a title, a message and one button
 * that dismisses it. showTips fills in both texts and shows the dialog, and setActionText relabels
 * the button.
 */
package app.dialog;

import app.util.FeatureSwitch;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import base.BaseDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 底部提示弹窗
 */
public class TipsDialog2 extends BaseDialog implements View.OnClickListener {
    public TextView contentText;
    public TextView titleText;
    public Button actionButton;
    public Activity activity;

    public TipsDialog2(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity =  activity;
        setContentView(R.layout.dialog_tips);
        Window window = getWindow();
        // getWindow can return null, in which case the default size, position and animation
        // remain.
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is set to the screen width and gravity to bottom, so the dialog spans the
            // screen at its foot and opens with the dialogWindowAnim style.
            lp.width = FeatureSwitch.getScreenWidth(this.activity);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        actionButton = findViewById(R.id.button_click);
        contentText = findViewById(R.id.textview_show_tips);
        titleText = findViewById(R.id.tips_title);
    }

    public void showTips(String tips,String title) {
        contentText.setText(tips);
        titleText.setText(title);
        show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // Only the action button closes the dialog here. Back and outside taps also close
                // it because initData makes it cancelable.
                case R.id.button_click:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setActionText(String text){
        // Works only once initView has looked up actionButton; before that the field is null.
        actionButton.setText(text);
    }

    @Override
    public void setListener() {
        actionButton.setOnClickListener(this);
    }

}

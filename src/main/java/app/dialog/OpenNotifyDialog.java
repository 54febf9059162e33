/*
 * A prompt asking the user to turn on notifications, with a second state that reports success. The
 * caller sets a callback and chooses the text and image through updateState. Clicks on the two
 * buttons reach onClick, which calls the matching callback method and then dismisses. show adds an
 * exposure event for each display.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import base.BaseDialog;
import statistics.StatisticsManager;

/**
 * 开启通知弹窗
 */
public class OpenNotifyDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Values that updateState recognises. Any other value sets the title, tips and image to null.
     */
    public static int STATE_REQUEST = 1;
    public static int STATE_SUCCESS = 2;

    public Button confirmButton;
    public Button cancelButton;
    public Activity activity;

    /**
     * Must be set through setCallback before a button is clicked, because onClick calls it without
     * a null check.
     */
    public OpenNotifyCallback callback;

    public TextView tipsText;
    public TextView tipsText2;
    public TextView titleText;
    public ImageView tipsImage;

    public OpenNotifyDialog(Activity context) {
        super(context, R.style.dialog_normal);
        activity = context;
        setContentView(R.layout.dialog_open_notify);
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        setCancelable(true);
        // Back and outside touches both close the dialog without calling the callback.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        tipsText = (TextView) findViewById(R.id.textview_show_tips);
        tipsText2 = (TextView) findViewById(R.id.textview_show_tips2);
        titleText = (TextView) findViewById(R.id.tips_title);
        tipsImage = (ImageView) findViewById(R.id.img_notify_tips);
    }


    public void updateState(int state){
        String title = null;
        String tips = null;
        Drawable drawable = null;

        // Strings and drawables come from the activity's resources. Only the success state hides
        // the second tip and the cancel button, which leaves confirm as the single action.
        if(state == STATE_REQUEST){
            title = activity.getResources().getString(R.string.str_open_notify);
            tips = activity.getResources().getString(R.string.str_notify_tips1);
            drawable = activity.getResources().getDrawable(R.drawable.ic_notity_tips);

        }else if(state == STATE_SUCCESS){
            title = activity.getResources().getString(R.string.str_set_success);
            tips = activity.getResources().getString(R.string.str_notify_tips3);
            drawable = activity.getResources().getDrawable(R.drawable.ic_open_notify_success);

            tipsText2.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        tipsImage.setImageDrawable(drawable);
        titleText.setText(title);
        tipsText.setText(tips);
    }


    /* 开启通知回调接口*/
    public interface OpenNotifyCallback {
        /**
         * 点击确定按钮的回调
         */
        void clickConfirm();

        /**
         * 点击取消按钮的回调
         */
        void clickCancel();
    }

    /**
     * 显示的时候添加弹窗曝光事件
     */
    @Override
    public void show() {
        super.show();
        StatisticsManager.getInstance().trackEvent("dialog_expo", "", "", "", "DialogOpenNotify", "", null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v != null) {
            int resourceId = v.getId();
            if (resourceId == R.id.button_click) {
                callback.clickConfirm();
            } else if (resourceId == R.id.button_cancel) {
                callback.clickCancel();
            }
            // Dismisses after either button, and also after any other non-null view routed here.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setCallback(OpenNotifyCallback callback){
        this.callback = callback;
    }


}

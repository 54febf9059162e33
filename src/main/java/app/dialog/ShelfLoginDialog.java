/*
 * Shows a prompt that cannot be cancelled and asks the user to sign in, with a login button and a
 * close icon. initView binds both views and swaps drawables on tablets, and setListener makes this
 * dialog their click handler. onClick either opens LoginActivity, with repeat taps debounced
 * through lastClickTime, or records a close event, and it dismisses the dialog in both cases. show
 * records an exposure event each time the dialog appears.
 */
package app.dialog;

import app.util.DeviceUtils;
import app.util.SpUtil;
import app.util.StatisticsUtils;

import base.BaseDialog;

import toast.ToastUtils;

import statistics.StatisticsManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tormedex.activity.LoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class ShelfLoginDialog extends BaseDialog implements View.OnClickListener {
    public Activity activity;
    public Button loginButton;
    public ImageView closeView;
    /**
     * Holds the time of the last accepted login tap; because it starts at 0, the first tap always
     * passes the one-second check.
     */
    public long lastClickTime = 0L;

    public ShelfLoginDialog(Activity context) {
        super(context, R.style.dialog_normal);
        activity = context;
        setContentView(R.layout.dialog_shelf_need_login);
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        // Back presses and touches outside the dialog cannot close it, so the user must use one of
        // the two buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void initView() {
        loginButton = (Button) findViewById(R.id.button_login);
        ImageView imageView = (ImageView) findViewById(R.id.image_head);
        closeView = (ImageView) findViewById(R.id.imageview_cloud_sysch_close);
        // Tablets get a different head image and button background, and phones keep the layout
        // defaults.
        if (DeviceUtils.isPad()) {
            imageView.setImageResource(R.drawable.ic_default_head_picture_style2);
            loginButton.setBackground(mContext.getResources().getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }
    }

    @Override
    public void setListener() {
        loginButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();

            if (id == R.id.button_login) {
                boolean isLogin = SpUtil.getInstance(getContext()).isLogin();
                if (!isLogin) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Taps less than a second apart open only one login screen: a tap at 5000ms
                    // followed by one at 5600ms gives a gap of 600, so the second tap is ignored.
                    if (currentTimeMillis - lastClickTime > 1000L) {
                        this.lastClickTime = currentTimeMillis;
                        StatisticsUtils.recordClickEvent(activity, "f002");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    ToastUtils.showMessage("你已经登录");
                }
                // The dialog is dismissed whether the login screen opened, the tap was debounced,
                // or the user was already logged in.
                this.dismiss();
            } else if (id == R.id.imageview_cloud_sysch_close) {
                StatisticsUtils.recordClickEvent(activity, "f003");
                this.dismiss();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        super.show();
        StatisticsManager.getInstance().track("dialog_expo", "", "", "", "DialogShelfNeedLogin", "", null);
    }

}

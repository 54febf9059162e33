/*
 * Quit confirmation dialog with two buttons: cancel dismisses it and quits the app, while confirm
 * logs a click and opens the free area instead. Its look depends on DeviceUtils.isPad(). On
 * tablets the window is full width, anchored to the bottom, uses its own enter and exit animation
 * and dialog_quit2, and the confirm button is raised. Elsewhere it is 280dp wide with
 * dialog_quit_app_style2. Buttons are looked up only after onCreate sets the layout.
 */
package com.tormedex.dialog;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.FeatureSwitch;
import app.util.StatisticsUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tormedex.activity.FreeAreaActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import helper.QuitAppHelper;

public class QuitAppDialog extends AlertDialog implements View.OnClickListener {

    private Activity mContext;

    private TextView mConfirm;
    private TextView mCancel;


    public QuitAppDialog(Context context) {
        super(context, R.style.dialog_normal);
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        this.mContext = (Activity) context;
        if (DeviceUtils.isPad()) {
            Window w = getWindow();
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.width = FeatureSwitch.getScreenWidth(context);
                w.setAttributes(lp);
                w.setGravity(Gravity.BOTTOM);
                w.setWindowAnimations(R.style.Dialog_quit_enter_exit);
            }

        }
    }


    private void init() {

        // This runs after setContentView in onCreate; both layouts must provide the confirm and
        // cancel ids for these lookups to find views.
        mConfirm = findViewById(R.id.confirm);
        mCancel = findViewById(R.id.cancel);

        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        if (DeviceUtils.isPad()) {
            // Elevation needs API 21, hence the version check. 5dp is converted to pixels for the
            // current density.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mConfirm.setElevation(DensityUtils.dp2px(mContext, 5));
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height wraps the content. The width set here replaces the screen width given to tablets
        // in the constructor.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (DeviceUtils.isPad()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            setContentView(R.layout.dialog_quit2);
        } else {
            layoutParams.width = DensityUtils.dp2px(getContext(), 280);
            getWindow().setAttributes(layoutParams);
            setContentView(R.layout.dialog_quit_app_style2);
        }

        init();
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.cancel) {
            dismiss();
            // Dismisses first, then quits with false as the flag, whereas the quit prompt in
            // DialogCommonWithButton passes true.
            QuitAppHelper.quitApp(mContext, false);
        } else if (vId == R.id.confirm) {
            StatisticsUtils.onEvent(mContext, "c002", "Pop退出框-免费专区", 1);
            FreeAreaActivity.launch(mContext, "bs_plus_");
            dismiss();
        }
        // Every click that reaches this listener is reported to the tracking helper, whichever
        // branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Shows a single message with a confirm button. Tapping the button or the root layout dismisses
 * it, and so do the back key and outside touches. showTips sets the text, chooses left or centered
 * alignment from the line count, then shows the dialog.
 */
package app.dialog;

import base.BaseDialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**提示弹窗*/
public class TipsDialog extends BaseDialog implements View.OnClickListener {

    public TextView tipsText;
    public Button confirmButton;
    public RelativeLayout rootLayout;
    public Activity activity;

    public TipsDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        this.setContentView(R.layout.dialog_common_show_tips);
        this.setProperty(1, 1);
    }

    @Override
    public void initData() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);


    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        tipsText = (TextView) findViewById(R.id.textview_show_tips);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        // Taps on the root layout also dismiss the dialog, not just taps on the button.
        rootLayout.setOnClickListener(this);
    }

    public void showTips(String content) {
        tipsText.setText(content);
        // Runs before show(), right after the new text is set.
        adjustGravity();
        this.show();
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // A null view skips the switch but is still passed to the tracking helper.
        if (view != null) {
            switch (view.getId()) {
                case R.id.button_click:
                case R.id.layout_root:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 判断单行还是多行，调整对齐方式
     */
    public final void adjustGravity() {
        // Null or empty text leaves the previous gravity in place.
        if (tipsText.getText() != null && !TextUtils.isEmpty(tipsText.getText().toString())) {
            // Text of more than one line is left-aligned so the wrapped lines line up. A single
            // line is centered both ways.
            if (tipsText.getLineCount() > 1) {
                tipsText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                tipsText.setGravity(Gravity.CENTER);
            }
        }
    }

}

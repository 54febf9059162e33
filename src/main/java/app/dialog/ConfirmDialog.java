/*
 * Shows a confirm/cancel dialog with a title and a cover image. It reports its exposure and each
 * button click to StatisticsManager and passes the user's choice to a ConfirmListener. The
 * listener has to be set with setConfirmListener before any click or back press, because both
 * paths call it without a null check.
 */
package app.dialog;

import base.BaseDialog;
import statistics.StatisticsManager;
import app.util.ImageLoader;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/*确定弹窗*/
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    public ConfirmListener confirmListener;
    public ImageView coverImage;
    public TextView titleView;
    public Button confirmButton;
    public Button cancelButton;
    public Activity activity;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        this.setContentView(R.layout.dialog_dialog);
        this.setProperty(1, 1);
    }

    @Override
    public void initData() {
        // The back key and outside touches may both close it. The back key also reaches the
        // listener, through onBackPressed.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        titleView = (TextView) findViewById(R.id.tips_title);
        coverImage = (ImageView) findViewById(R.id.imageView_cover);
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public interface ConfirmListener {
        void clickCancel();

        void clickConfirm(Object o);
    }

    public void showCover(String title, String cover) {
        titleView.setText(title);
        // aa_default_icon is the placeholder passed to the loader for the cover.
        ImageLoader.getInstance().loadImage(getContext(), coverImage, cover, R.drawable.aa_default_icon);
        this.show();
        // Exposure is logged right after show, so each showCover call counts once.
        StatisticsManager.getInstance().logExposure("dialog_expo", "", "13", "", "DialogWithOCPC", "", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the listener hears cancel while the dialog is
        // already closing.
        confirmListener.clickCancel();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_click:
                // Confirm passes an empty string as its argument.
                confirmListener.clickConfirm("");
                dismiss();
                StatisticsManager.getInstance().logClick("dialog_expo", "zdytcqr", "13", null, null);
                break;
            case R.id.button_cancel:
                confirmListener.clickCancel();
                dismiss();
                StatisticsManager.getInstance().logClick("dialog_expo", "zdytcqx", "13", null, null);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}

/*
 * Shows a message in a one-button alert built from a custom layout, on the activity's UI thread. A
 * null activity, or one already finishing when called, shows nothing.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class MaintainDialog {

    /**
     * @param activity activity
     * @param message  message
     */
    public static void showMaintainMessage(final Activity activity, final String message) {
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            // Building and showing are posted to the UI thread, so callers may call from any
            // thread. The finishing check is not repeated there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final View dialogView = View.inflate(activity, R.layout.dialog_maintain, null);
                        final TextView textView = (TextView) dialogView.findViewById(R.id.tv_tips);
                        textView.setText(message);
                        final AlertDialog dialog = builder.create();
                        dialog.setCancelable(true);
                        Button btn_cancle = (Button) dialogView.findViewById(R.id.btn_cancle);
                        // The only button just dismisses. setCancelable(true) also lets the back
                        // key close the dialog, while outside touches do not.
                        btn_cancle.setOnClickListener(new View.OnClickListener() {//关闭弹窗
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);

                        // Sets the custom view with no spacing around it.
                        dialog.setView(dialogView, 0, 0, 0, 0);
                        dialog.show();
                    } catch (Exception e) {
                        // Any failure while inflating or showing is logged, and no dialog appears.
                        ALog.printException(e);
                    }
                }
            });

        }
    }
}

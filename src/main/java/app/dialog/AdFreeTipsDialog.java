/*
 * Shows a tips dialog whose OK image sets clicked to 1 and closes the dialog, so after dismissal
 * getClicked tells an OK tap (1) from any other close (0). initView must run before setListener,
 * which makes this dialog the click handler of the views found there.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.BaseDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class AdFreeTipsDialog extends BaseDialog implements View.OnClickListener {
    public LinearLayout layoutRoot;
    public ImageView okImage;
    
    // set to 1 once the OK button has been tapped
    public int clicked = 0;

    public AdFreeTipsDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        setContentView(R.layout.dialog_adfree_show_tips);
        
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        // The back key may close the dialog and leave clicked at 0, while touches outside it are
        // ignored.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        layoutRoot = (LinearLayout) findViewById(R.id.layout_root);
        okImage = (ImageView) findViewById(R.id.imageview_ok);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            // Taps on the root layout land here and do nothing.
            if (id == R.id.layout_root) {
            } else if (id == R.id.imageview_ok) {
                clicked = 1;
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    public int getClicked() {
        return clicked;
    }

    @Override
    public void setListener() {
        okImage.setOnClickListener(this);
        layoutRoot.setOnClickListener(this);
    }
}

package app.dialog;

import app.util.SpUtil;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 会员每日奖励领取弹窗
 */
public class VipDailyRewardDialog extends BaseDialog {

    public ClaimListener listener;
    public TextView vouchersText, unitText;
    public ImageView claimButton;

    /**
     * The listener may be null; in that case a tap on the claim button is tracked and dismisses the dialog.
     */
    public VipDailyRewardDialog(Context context, ClaimListener claimListener) {
        super(context, R.style.dialog_normal);
        this.listener = claimListener;
        setContentView(R.layout.dialog_vip_daily_reward);
    }

    @Override
    public void initView() {
        // Back and outside taps are disabled, and the claim button dismisses only when no listener is
        // set, so closing is otherwise left to onClaim.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        claimButton = findViewById(R.id.claim);
        vouchersText = findViewById(R.id.tvVouchers);
        unitText = findViewById(R.id.tvVouchersUnit);
        // The unit text is read from stored preferences once here and is not refreshed while the
        // view lives.
        String unit = SpUtil.getInstance().getVoucherUnit();
        unitText.setText(unit);
    }

    /**
     * This depends on initView having run, since that is where vouchersText is assigned.
     */
    public void setVouchers(String reward) {
        vouchersText.setText(reward);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClaim();
                } else {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public interface ClaimListener {

        void onClaim();
    }

}

/*
 * Presents a full-width share sheet anchored to the bottom of the screen, offering a home-screen
 * shortcut and a Facebook text share built from a ShareBeanInfo. The constructor inflates the
 * layout and sizes the window. initView binds the views and fixes grid cell widths, and initData
 * and setListener read those bound views, so initView must run before them. onClick routes each
 * tap by view id and then dismisses the dialog, and show records a statistics event for some
 * shareType values.
 */
package app.dialog;

import app.util.DensityUtils;
import app.util.FeatureSwitch;
import app.util.ShortcutHelper;
import app.util.StatisticsUtils;

import base.BaseDialog;

import toast.ToastUtils;

import share.ShareUtils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.dialog.DialogShortcutTips;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    public Activity activity;
    public LinearLayout shortcutLayout;
    public LinearLayout facebookLayout;
    public TextView cancelText, titleText;
    public GridLayout contentGrid;
    public ShareBeanInfo shareInfo;
    /**
     * Chooses the title text, whether Facebook sharing happens and which event show records; the
     * code compares it with 2, 3 and 4, so the default -1 matches none of them.
     */
    public int shareType = -1;

    public ShareBeanInfo.ShareBean shareBean = null;

    public ShareDialog(Activity context, ShareBeanInfo shareInfo, int shareType) {
        super(context, R.style.dialog_normal);
        this.activity = context;
        this.shareInfo = shareInfo;
        this.shareType = shareType;

        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Setting the window to the full screen width lets the bottom-gravity sheet span edge
            // to edge.
            lp.width = FeatureSwitch.getScreenWidth(context);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_quit_enter_exit);
        }

        setProperty(1, 1);
    }

    @Override
    public void initData() {
        long currentTimeMillis = System.currentTimeMillis();

        if (shareType == 4) {
            titleText.setText(activity.getString(R.string.str_share));
        }
        ALog.l("total time::" + (System.currentTimeMillis() - currentTimeMillis));
    }


    @Override
    public void initView() {
        cancelText = findViewById(R.id.tv_share_cancel);
        titleText = findViewById(R.id.tv_share_title);
        facebookLayout = findViewById(R.id.share_facebook_layout);
        shortcutLayout = findViewById(R.id.tv_add_shortcut);
        contentGrid = findViewById(R.id.gl_content);
        // Each grid cell gets at least a quarter of the screen width minus 24dp; on a 1080px
        // screen where 24dp is 72px, (1080 - 72) / 4 = 252px per cell.
        int width = (FeatureSwitch.getScreenWidth(activity) - DensityUtils.dip2px(activity, 24)) / 4;
        for (int i = 0; i < contentGrid.getChildCount(); i++) {
            contentGrid.getChildAt(i).setMinimumWidth(width);
        }
    }

    @Override
    public void setListener() {
        cancelText.setOnClickListener(this);
        shortcutLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        if (view != null) {
            switch (view.getId()) {
                case R.id.tv_add_shortcut:
                    // If shareInfo or its shortcutBean is null, the tap adds no shortcut and only
                    // dismisses the dialog.
                    if (shareInfo != null && shareInfo.shortcutBean != null) {
                        new DialogShortcutTips(activity).show();
                        ShortcutHelper.addShortcutWithImage(activity, shareInfo.shortcutBean.title, shareInfo.shortcutBean.bookid, shareInfo.shortcutBean.img);
                    }
                    break;
                case R.id.iv_close:
                    break;
                case R.id.share_facebook_layout:
                    if (!FeatureSwitch.isAppInstalled(activity, "com.facebook.katana")) {
                        ToastUtils.showToast("您还未安装Facebook应用");
                        // keep the dialog open when Facebook is missing
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        // The click is tracked before this early return because the return skips
                        // both the dismiss and the tracking call at the end of onClick.
                        return;
                    }
                    if (shareInfo != null && shareInfo.fbBean != null) {
                        // Only shareType 2 or 4 shares to Facebook and asks the host to reload;
                        // other types close the sheet without sharing.
                        if (4 == shareType || 2 == shareType) {
                            ShareUtils.shareText(activity, shareInfo.fbBean.des, "com.facebook.katana");
                            reloadCenterDetail();
                        }
                    }
                    break;
                default:
                    break;

            }

            // Every non-null tap that reaches this point closes the sheet, including ids with no
            // action.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void reloadCenterDetail() {
        // The instanceof guard means hosts other than CenterDetailActivity are left untouched.
        if (activity != null && activity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) activity).changeReloadStatus(true, "99");
        }
    }


    @Override
    public void show() {
        super.show();
        // Events are recorded only after super.show() returns, and shareType 4 records nothing
        // here.
        if (shareType == 2) {
            StatisticsUtils.recordEvent(activity, "sign_share_sum", null, 1L);
        }
        if (shareType == 3) {
            StatisticsUtils.recordEvent(activity, "replace_share", null, 1L);
        }
    }
}

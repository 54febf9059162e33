/*
 * Shows a tip asking the user to add a shortcut and, on confirm, sends them to a screen where that
 * can be allowed. initData reads a device type. For type 2, confirm launches the launcher activity
 * of a fixed system package; for any other type it opens this app's details page in system
 * settings. The launch path falls back to that settings page when the package has no launcher
 * activity or starting it throws.
 */
package com.tormedex.dialog;

import app.util.DeviceUtils2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.yj.xskd.R;

import java.util.List;

import app.glide.AppState;

public class DialogShortcutTips extends CustomDialogNew {

    private Context mContext;
    /**
     * Set by initData from DeviceUtils2.getDeviceType(). Only the value 2 selects the package
     * launch in onConfirm.
     */
    private int type;

    public DialogShortcutTips(Context context) {
        super(context, R.style.dialog_menu);
        this.mContext = context;
    }

    @Override
    public void initData() {
        type = DeviceUtils2.getDeviceType();
    }

    @Override
    public void init() {
        super.init();
        // The shortcut tip resource is used as a format pattern with the app name as its argument.
        // The title comes from a separate resource.
        String text = "" + getContext().getString(R.string.str_add_shortcut_tips);
        text = String.format(text, AppState.getAppName(getContext()));
        titleView.setText(getContext().getResources().getString(R.string.str_try_add_shortcut));
        setContent(text);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();


    }

    @Override
    public void onCancel() {
        super.onCancel();
        // dismiss is called after the base cancel handling has run.
        dismiss();
    }

    /**
     * 确认时打开对应的设置或应用
     */
    @Override
    public void onConfirm() {
        // Base confirm handling and dismiss run first, then the screen for this device type is
        // opened.
        super.onConfirm();
        dismiss();
        if (type == 2) {
            doStartApplicationWithPackageName(mContext, "com.coloros.safecenter");
        } else {
            goIntentSetting();
        }
    }

    /**
     * 启动一个app
     */
    private void doStartApplicationWithPackageName(Context context, String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        // If the package is not installed the lookup throws, the trace is printed and the method
        // returns without opening settings, unlike the no-launcher case below.
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

        // The package has no launcher activity, so this app's settings page is opened instead.
        if (resolveinfoList == null || !resolveinfoList.iterator().hasNext()) {
            goIntentSetting();
            return;
        }
        // Only the first matching launcher activity is used.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();

        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;

            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            // If starting it fails for any reason, the settings page is opened as a fallback.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                goIntentSetting();
                e.printStackTrace();
            }

        }
    }

    /**
     * 跳转到设置界面
     */
    private void goIntentSetting() {
        // 应用详情页
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        // The package: URI targets this app's own details page. NEW_TASK is added because mContext
        // is any Context, not necessarily an Activity, and a failure to start is only printed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}

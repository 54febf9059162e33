package com.iss.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LoadingDialog;
import systembar.SystemBarController;

/**
 * Base of every screen. Once the content view is set it runs the screen's initView, initData and
 * setListener, in that order. It keeps the list of open screens, receives EventMessages in
 * onEventMainThread, and shows the loading dialog and short messages for its presenters.
 */
public abstract class IssActivity extends FragmentActivity {
    private static final List<IssActivity> OPEN_ACTIVITIES = new ArrayList<>();

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN_ACTIVITIES.add(this);
        if (isTargetPage()) {
            finishOldInstances();
        }
        SystemBarController.applyBarColors(this, getStatusBarColor(), getNavigationBarColor(), isStatusBarDarkFont());
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        dissMissDialog();
        OPEN_ACTIVITIES.remove(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTemplate();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTemplate();
    }

    private void initTemplate() {
        if (isFitsSystemWindows()) {
            View content = findViewById(android.R.id.content);
            if (content != null) {
                content.setFitsSystemWindows(true);
            }
        }
        initView();
        initData();
        setListener();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }

    public String getName() {
        return getTagName();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public IssActivity getHostActivity() {
        return this;
    }

    public void showDialog() {
        showDialog(null);
    }

    public void showDialog(String text) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!TextUtils.isEmpty(text)) {
            loadingDialog.setLoadingText(text);
        }
        loadingDialog.show();
    }

    public void showDialogByType(int type) {
        showDialog();
    }

    public void dissMissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the screen from any context (in a new task when it is no activity) and gives it its
     * enter animation.
     */
    public static void startFrom(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        showActivity(context);
    }

    /**
     * Called right after startActivity: gives the new screen its enter animation.
     */
    public static void showActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_activityin, R.anim.ac_out_keep);
        }
    }

    public void finishNoAnim() {
        finish();
        overridePendingTransition(0, 0);
    }

    public void finshNoSystemAnim() {
        finishNoAnim();
    }

    /**
     * Page name and parent page for the page trace.
     */
    public String getPI() {
        return getTagName();
    }

    public String getPS() {
        return "";
    }

    public boolean isCustomPv() {
        return false;
    }

    /**
     * A target page may be open at most getMaxSize() times; older instances are closed.
     */
    public boolean isTargetPage() {
        return false;
    }

    public int getMaxSize() {
        return 1;
    }

    private void finishOldInstances() {
        List<IssActivity> same = new ArrayList<>();
        for (IssActivity activity : OPEN_ACTIVITIES) {
            if (activity.getClass() == getClass()) {
                same.add(activity);
            }
        }
        for (int i = 0; i < same.size() - getMaxSize(); i++) {
            same.get(i).finish();
        }
    }

    public boolean containsActivity(String simpleName) {
        for (IssActivity activity : OPEN_ACTIVITIES) {
            if (activity.getClass().getSimpleName().equals(simpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public int getStatusBarColor() {
        return R.color.white;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    public int getNavigationBarColor() {
        return R.color.white;
    }

    /**
     * There is no swipe-back gesture here: every screen closes with back.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void onEventMainThread(EventMessage message) {
    }
}

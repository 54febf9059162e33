package com.tormedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iss.app.IssActivity;
import com.yj.xskd.R;

import app.glide.AppState;
import app.util.SpUtil;

/**
 * The launcher's splash: shows the app's name for a moment, marks the app as started and goes on
 * to the main screen with the extras it was opened with (a shortcut's book, a push message).
 */
public class LogoActivity extends IssActivity {
    private static final long SPLASH_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            openMainScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
    }

    @Override
    public void initData() {
        handler.postDelayed(openMain, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openMain);
        super.onDestroy();
    }

    private void openMainScreen() {
        AppState.setEnabled(true);
        SpUtil.getInstance(this).putBoolean("isAppInitialized", true);
        Intent intent = new Intent(this, Main2Activity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finishNoAnim();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_3a4a5a;
    }
}

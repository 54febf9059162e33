package com.tormedex.activity;

import android.os.Bundle;

import com.tormedex.activity.person.PersonPageActivity;
import com.tormedex.bean.LoginWayBean;
import com.tormedex.bean.LoginWaysBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;
import com.yj.xskd.R;

import java.lang.ref.WeakReference;

import app.fragment.LoginMainFragment;
import app.net.BookDataApi;
import app.presenter.LoginPresenter;
import app.util.SpUtil;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

/**
 * The login screen: asks the server which sign-in ways it offers and shows them in
 * LoginMainFragment. A chosen way signs in through LoginWayUtils; dzAuthListener hears the
 * answer, and a completed sign-in is bound with the server and saved by LoginPresenter, which
 * then closes this screen.
 */
public class LoginActivity extends PersonPageActivity {
    /** Hears the sign-in services' answers for this screen. */
    public final LoginWayUtils.LoginListener dzAuthListener = new DzAuthListener(this);

    private LoginPresenter presenter;
    private Disposable waysRequest;

    public LoginActivity() {
        super(R.layout.activity_login, R.string.str_login_title);
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter(this);
        loadLoginWays();
    }

    /**
     * Fetches the sign-in ways, remembers what a first sign-in each way gives, and shows them.
     * Without an answer the screen shows no way and says the network failed.
     */
    private void loadLoginWays() {
        showDialog(getString(R.string.loading));
        waysRequest = Single.create(new SingleOnSubscribe<LoginWaysBeanInfo>() {
            @Override
            public void subscribe(SingleEmitter<LoginWaysBeanInfo> emitter) {
                LoginWaysBeanInfo ways = BookDataApi.getInstance(LoginActivity.this).getLoginWays();
                emitter.onSuccess(ways != null ? ways : new LoginWaysBeanInfo());
                if (ways == null) {
                    ToastUtils.showToast(R.string.net_work_notcool);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LoginWaysBeanInfo>() {
            @Override
            public void accept(LoginWaysBeanInfo ways) {
                dissMissDialog();
                showLoginWays(ways);
            }
        });
    }

    private void showLoginWays(LoginWaysBeanInfo ways) {
        SpUtil sp = SpUtil.getInstance(this);
        for (LoginWayBean way : ways.loginWayBeanList) {
            switch (LoginWayUtils.getLoginType(way.key)) {
                case LoginWayUtils.TYPE_GOOGLE:
                    sp.putInt("dz.login.google.award", way.award);
                    break;
                case LoginWayUtils.TYPE_FACEBOOK:
                    sp.putInt("dz.login.fb.award", way.award);
                    break;
                case LoginWayUtils.TYPE_LINE:
                    sp.putInt("dz.login.line.award", way.award);
                    break;
                default:
                    break;
            }
        }
        if (isFinishing()) {
            return;
        }
        LoginMainFragment fragment = new LoginMainFragment();
        Bundle args = new Bundle();
        args.putSerializable("login.way.beans", ways);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (waysRequest != null) {
            waysRequest.dispose();
        }
        // Closed without a login: whatever waited for one hears so (after a login it was told).
        if (!SpUtil.getInstance(this).isLoggedIn()) {
            LoginWayUtils.getInstance().finishLogin(this, false);
        }
        super.onDestroy();
    }

    public LoginPresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getTagName() {
        return "LoginActivity";
    }

    /**
     * Held weakly, so a late answer does not keep a closed screen; it does nothing once the
     * screen is gone.
     */
    private static class DzAuthListener implements LoginWayUtils.LoginListener {
        private final WeakReference<LoginActivity> activityRef;

        DzAuthListener(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private LoginActivity activity() {
            LoginActivity activity = activityRef.get();
            return activity == null || activity.isFinishing() ? null : activity;
        }

        @Override
        public void onComplete(String bindId, String headImgUrl, String nickName, String email, int type) {
            LoginActivity activity = activity();
            if (activity != null) {
                ALog.info("login onComplete " + LoginWayUtils.getTypeName(type) + ",bindId:" + bindId);
                activity.presenter.bindAccount("1", bindId, "" + type, nickName, nickName, email);
            }
        }

        @Override
        public void onCancel(int type) {
            LoginActivity activity = activity();
            if (activity != null) {
                activity.dissMissDialog();
                ToastUtils.showToast(activity.getString(R.string.akpay_login_cancel_tips));
                LoginPresenter.reportResult(activity.presenter, "" + type, "2", "登录取消", activity.presenter.getTrackId());
            }
        }

        @Override
        public void onError(int type, String msg) {
            LoginActivity activity = activity();
            if (activity != null) {
                ALog.warn("login onError " + LoginWayUtils.getTypeName(type) + " onError: " + msg);
                activity.dissMissDialog();
                ToastUtils.showToast("登錄失敗");
                LoginPresenter.reportResult(activity.presenter, "" + type, "2", msg, activity.presenter.getTrackId());
            }
        }
    }
}

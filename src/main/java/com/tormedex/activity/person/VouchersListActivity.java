/*
 * Fetches the user's info once on an IO thread through BookDataApi and writes one line into
 * balanceView on the main thread: the voucher balance when the answer reports success, otherwise a
 * failure text. The request's Disposable is kept from onSubscribe so onDestroy can dispose it.
 */
package com.tormedex.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.UserInfoBean;
import com.yj.xskd.R;

import app.net.BookDataApi;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "My vouchers", opened from a push message: the user's voucher balance as the server has it.
 */
public class VouchersListActivity extends AbsSkinActivity {
    private TextView balanceView;
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers_list);
    }

    @Override
    public void initView() {
        balanceView = findViewById(R.id.vouchers_balance);
    }

    @Override
    public void initData() {
        // The loading text stays until an answer or an error replaces it.
        balanceView.setText(R.string.loading);
        // Single.fromCallable reports a thrown exception, or a null return, through onError rather
        // than onSuccess.
        Single.fromCallable(() -> BookDataApi.getInstance(this).getUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the call, which stops a late result from
                        // writing to the view of a closed screen.
                        loading = d;
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        // user.vouchers fills the placeholder in ads_vouchers_balance, and an
                        // answer whose isSuccess is false gets the same failure text as onError.
                        balanceView.setText(user.isSuccess()
                                ? getString(R.string.ads_vouchers_balance, user.vouchers)
                                : getString(R.string.ads_vouchers_failed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No answer (the call gave null).
                        balanceView.setText(R.string.ads_vouchers_failed);
                    }
                });
    }

    @Override
    public void setListener() {
        findViewById(R.id.vouchers_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // loading is null only if initData never subscribed.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "VouchersListActivity";
    }
}

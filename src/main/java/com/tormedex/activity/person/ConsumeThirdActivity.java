/*
 * Shows the chapters one purchase bought, loading them page by page itself rather than through a
 * presenter. The first load and the shared screen's refresh and load-more callbacks all go through
 * load, which fetches the wanted page on an IO thread and hands the result to show on the main
 * thread. requestHelper keeps each request so onDestroy can cancel it.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import com.iss.app.IssActivity;
import com.tormedex.bean.ConsumeThirdBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import app.adapter.ConsumeThirdAdapter;
import app.net.BookDataApi;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;
import toast.ToastUtils;

/**
 * The consumption records, third level: the chapters one purchase bought, with what each cost.
 */
public class ConsumeThirdActivity extends ConsumeListActivity {
    private final RequestHelper requestHelper = new RequestHelper();
    private ConsumeThirdAdapter adapter;
    private String consumeId;
    private String bookId;
    /**
     * Number of the last page shown; it changes only in show, after a page with data arrived.
     */
    private int page = 1;

    public static void launch(Activity activity, String consumeId, String bookId) {
        Intent intent = new Intent(activity, ConsumeThirdActivity.class);
        intent.putExtra("consumeId", consumeId);
        intent.putExtra("bookId", bookId);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return "ConsumeThirdActivity";
    }

    @Override
    protected int titleRes() {
        return R.string.str_consume_chapters;
    }

    @Override
    protected void refresh() {
        load(true);
    }

    @Override
    protected void loadMore() {
        load(false);
    }

    @Override
    public void initData() {
        consumeId = getIntent().getStringExtra("consumeId");
        bookId = getIntent().getStringExtra("bookId");
        adapter = new ConsumeThirdAdapter(this);
        listView.setAdapter(adapter);
        load(true);
    }

    @Override
    protected void onDestroy() {
        requestHelper.cancelAll();
        super.onDestroy();
    }

    /**
     * Loads the first page (refresh) or the next one.
     */
    private void load(final boolean refresh) {
        // Refresh always asks for page 1, and load-more asks for the page after the last one
        // shown: with page at 2 it asks for 3.
        final int wanted = refresh ? 1 : page + 1;
        if (refresh) {
            showLoadProgress();
        }
        Disposable disposable = Observable.create(new ObservableOnSubscribe<ConsumeThirdBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ConsumeThirdBeanInfo> emitter) {
                ConsumeThirdBeanInfo info = null;
                // A failed call is logged and, like a null answer, replaced by an empty
                // ConsumeThirdBeanInfo, so onNext still runs and show decides from isSuccess.
                try {
                    info = BookDataApi.getInstance(ConsumeThirdActivity.this).getConsumeThird(consumeId, bookId, String.valueOf(wanted));
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                emitter.onNext(info == null ? new ConsumeThirdBeanInfo() : info);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConsumeThirdBeanInfo>() {
                    @Override
                    public void onNext(ConsumeThirdBeanInfo info) {
                        show(info, refresh, wanted);
                    }

                    @Override
                    public void onError(Throwable e) {
                        show(null, refresh, wanted);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Kept so the cancelAll in onDestroy disposes it and show is not called after the screen
        // is gone.
        requestHelper.add("getConsumeThird", disposable);
    }

    private void show(ConsumeThirdBeanInfo info, boolean refresh, int wanted) {
        // Runs first in every case, ending both the loading view and the list's pull or load-more
        // state.
        dismissLoadProgress();
        boolean failed = info == null || !info.isSuccess();
        if (!failed && info.isExistData()) {
            // page advances only here, so a failed load-more asks for the same page next time.
            page = wanted;
            adapter.addItems(info.consumeThirdBeans, refresh);
            showList();
        } else if (!refresh) {
            // A failed load-more keeps more pages allowed so the user can try again. A successful
            // one with no data marks the end: with page 2 shown and page 3 empty, hasMore turns
            // false, the all-shown toast appears and page stays 2.
            listView.setHasMore(failed);
            ToastUtils.showToast(getString(failed ? R.string.request_data_failed : R.string.str_consume_all_shown));
        } else if (failed) {
            showNoNetView();
        } else {
            showNoDataView();
        }
    }
}

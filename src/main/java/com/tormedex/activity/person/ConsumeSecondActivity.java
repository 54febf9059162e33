/*
 * Lists one book's consumption records at the second level, fed by a ConsumeRecordPresenter that
 * this activity serves as its ConsumeRecordView. initData builds the presenter and adapter, lets
 * the presenter read the launch intent, then asks for the first page. Pulling to refresh and
 * reaching the list's end call back into the presenter, which hands each page back through
 * setBookConsumeSum.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import com.iss.app.IssActivity;
import com.tormedex.bean.ConsumeSecondBean;
import com.yj.xskd.R;

import java.util.List;

import app.adapter.ConsumeSecondAdapter;
import app.presenter.ConsumeRecordPresenter;
import view.ConsumeRecordView;

/**
 * The consumption records, second level: one book's purchases, newest first; a purchase opens
 * the chapters it bought (ConsumeThirdActivity).
 */
public class ConsumeSecondActivity extends ConsumeListActivity implements ConsumeRecordView {
    private ConsumeRecordPresenter presenter;
    private ConsumeSecondAdapter adapter;

    /**
     * @param nextId the book, as the first level names it
     * @param type   the kind of records ("1" chapter purchases)
     */
    public static void launch(Activity activity, String nextId, String type) {
        Intent intent = new Intent(activity, ConsumeSecondActivity.class);
        intent.putExtra("nextId", nextId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return "ConsumeSecondActivity";
    }

    @Override
    protected int titleRes() {
        return R.string.str_consume_detail;
    }

    @Override
    protected void refresh() {
        presenter.loadConsumeData(true);
    }

    @Override
    protected void loadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void initData() {
        presenter = new ConsumeRecordPresenter(this);
        adapter = new ConsumeSecondAdapter(this, presenter);
        listView.setAdapter(adapter);
        presenter.parseIntent();
        // The first load is skipped if the activity is already finishing by the time parseIntent
        // returns.
        if (!isFinishing()) {
            presenter.loadConsumeData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is still null if the activity is destroyed before initData ran.
        if (presenter != null) {
            presenter.requestManager.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void setBookConsumeSum(List<ConsumeSecondBean> beans, boolean refresh) {
        // The refresh flag passes through so the adapter can tell a new first page from a
        // following one; showList then hides any no-data or no-network view.
        adapter.addItems(beans, refresh);
        showList();
    }
}

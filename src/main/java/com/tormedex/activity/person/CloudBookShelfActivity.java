package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;
import com.tormedex.view.person.CloudShelfView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import presenter.PersonCloudShelfPresenter;

/**
 * The cloud shelf: the books the account read on any device, each with a button to put it on
 * this device's shelf or continue reading it; a long press takes one off.
 */
public class CloudBookShelfActivity extends PersonPageActivity {
    private PersonCloudShelfPresenter presenter;
    private LinearLayout listLayout;
    private TextView emptyView;
    private final List<CloudShelfReadingRecordBookInfoBean> books = new ArrayList<>();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CloudBookShelfActivity.class));
        showActivity(activity);
    }

    public CloudBookShelfActivity() {
        super(R.layout.activity_cloud_shelf, R.string.str_person_cloud_shelf);
    }

    @Override
    public void initView() {
        super.initView();
        listLayout = findViewById(R.id.ll_cloud_books);
        emptyView = findViewById(R.id.tv_cloud_empty);
    }

    @Override
    public void initData() {
        presenter = new PersonCloudShelfPresenter(this);
        presenter.loadBooks();
    }

    /**
     * Shows the books; null means they could not be loaded.
     */
    public void showBooks(List<CloudShelfReadingRecordBookInfoBean> loaded) {
        books.clear();
        if (loaded != null) {
            books.addAll(loaded);
        }
        emptyView.setText(loaded == null ? R.string.net_work_notcool : R.string.str_cloud_empty);
        refreshRows();
    }

    public void removeBook(CloudShelfReadingRecordBookInfoBean bean) {
        books.remove(bean);
        refreshRows();
    }

    /**
     * Binds a row to each book again (a row reads the book's state on this device's shelf).
     */
    public void refreshRows() {
        listLayout.removeAllViews();
        for (int i = 0; i < books.size(); i++) {
            CloudShelfView row = new CloudShelfView(this);
            row.setPersonCloudShelfPresenter(presenter);
            row.bindData(books.get(i), i);
            listLayout.addView(row);
        }
        emptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listLayout.getChildCount() > 0) {
            refreshRows();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "CloudBookShelfActivity";
    }
}

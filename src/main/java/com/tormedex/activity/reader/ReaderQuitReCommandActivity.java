/*
 * Starts with a ReCommandCommonBean in its intent and hands the setup to ReaderQuitHelper.
 * initData calls hideSystemUi, then loadShelfBackground into the image view, then bindIntentData
 * on the intent. As a ReaderQuitView it gives the helper its window and context, closes itself on
 * showError and shows the bean in bindData. Both views and the helper are released in onDestroy.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.view.reader.ReCommandCommonView;
import com.tormedex.view.retain.QuitRetainView;
import com.yj.xskd.R;

import app.presenter.ReaderQuitHelper;
import view.ReaderQuitView;

/**
 * Shown when the reader is left (ReaderQuitHelper.showQuitRecommend): the books the server
 * recommends (extra "bean"), one at a time with its covers (ReCommandCommonView) or as a list
 * (QuitRetainView), over the blurred shelf picture when there is one.
 */
public class ReaderQuitReCommandActivity extends AbsSkinActivity implements ReaderQuitView {

    public ReaderQuitHelper helper;
    public ImageView backgroundView;
    public ReCommandCommonView reCommandView;
    public QuitRetainView quitRetainView;

    public static void launch(ReCommandCommonBean bean, Activity activity) {
        Intent intent = new Intent(activity, ReaderQuitReCommandActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_quit_recommand);
    }

    @Override
    public void initView() {
        backgroundView = findViewById(R.id.iv_quit_background);
        reCommandView = findViewById(R.id.reCommandView);
        quitRetainView = findViewById(R.id.quitRetainView);
    }

    @Override
    public void initData() {
        helper = new ReaderQuitHelper(this);
        helper.hideSystemUi();
        helper.loadShelfBackground(backgroundView);
        // Runs last, after the background is asked for, so binding the data does not wait on it.
        helper.bindIntentData(getIntent());
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the activity being destroyed before initView or initData ran.
        if (reCommandView != null) {
            reCommandView.reset();
        }
        if (helper != null) {
            helper.release();
        }
        super.onDestroy();
    }

    @Override
    public Window getActivityWindow() {
        return getWindow();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError() {
        // An error closes the screen instead of leaving it empty.
        finish();
    }

    /**
     * The list style shows every book at once; otherwise the first book is shown and the switch
     * ("next book") moves through the others.
     */
    @Override
    public void bindData(final ReCommandCommonBean bean) {
        // Each branch makes one of the two views visible and hides the other.
        if (bean.isListStyle()) {
            reCommandView.setVisibility(View.GONE);
            quitRetainView.setVisibility(View.VISIBLE);
            quitRetainView.showRecommendBooks(bean.books);
            return;
        }
        quitRetainView.setVisibility(View.GONE);
        reCommandView.setVisibility(View.VISIBLE);
        reCommandView.setCoverImages(bean.getCovers());
        // The first book is shown first, with the bean's showType choosing how it is drawn.
        reCommandView.bindBook(bean.showType, bean.books.get(0));
        // The listener holds this bean, so every switch reads from the same book list.
        reCommandView.setOnSwitchBookListener(new ReCommandCommonView.OnSwitchBookListener() {
            @Override
            public void onClickNext(int position) {
                // The position is checked against the list size, so a position past the end keeps
                // the current book; with 3 books, position 3 changes nothing.
                if (position < bean.books.size()) {
                    reCommandView.bindBook(bean.showType, bean.books.get(position));
                }
            }
        });
    }
}

/*
 * Loads the rank groups through RankTopPresenter and turns them into a tabbed pager with one
 * RankTopDetailFragment page per usable group. The ids from the intent pick which tab opens and
 * which rank in that group is preselected, and reload asks again with the same ids. getTipsStatus
 * and setTipsStatus keep one flag for the whole screen, so it outlives any single page.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tormedex.AbsReloadActivity;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.fragment.RankTopDetailFragment;
import com.yj.xskd.R;

import app.presenter.RankTopPresenter;
import app.presenter.RankTopPresenterImpl;
import app.util.NetworkUtils;
import app.view.RankTopView;
import app.widget.FragmentPagerItems;

/**
 * The ranks on a screen of their own: one tab per rank group, each page its ranks and the books of
 * the chosen one. Opened on a given rank (lauch with ids) or on the first one. The "updated at"
 * tip is shown once per screen.
 */
public class RankTopActivity extends AbsReloadActivity implements RankTopView {
    private static final String EXTRA_TOP_ID = "top_id";
    private static final String EXTRA_SECOND_ID = "second_id";

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private View progressView;
    private RankTopPresenter presenter;
    /**
     * This stays empty when no rank was asked for, because valueOf turns a missing extra into an
     * empty string.
     */
    private String topId = "";
    private String secondId = "";
    private boolean tipsShown;

    /**
     * Opens the ranks on the first rank of the first group.
     */
    public static void lauch(Activity activity) {
        lauch(activity, "", "");
    }

    /**
     * Opens the ranks on the rank secondId of the group topId.
     */
    public static void lauch(Activity activity, String topId, String secondId) {
        Intent intent = new Intent(activity, RankTopActivity.class);
        intent.putExtra(EXTRA_TOP_ID, topId);
        intent.putExtra(EXTRA_SECOND_ID, secondId);
        activity.startActivity(intent);
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_top);
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = findViewById(R.id.viewpagertab);
        viewPager = findViewById(R.id.viewpager);
        progressView = findViewById(R.id.relative_progressBar);
    }

    @Override
    public void initData() {
        topId = valueOf(getIntent().getStringExtra(EXTRA_TOP_ID));
        secondId = valueOf(getIntent().getStringExtra(EXTRA_SECOND_ID));
        presenter = new RankTopPresenterImpl(this);
        // With no network the first request is skipped, and the failure page is shown at once,
        // marked as a first load.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadRankTop(false, topId, secondId);
        } else {
            setLoadFail(true);
        }
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void reload() {
        // reload passes true where initData passes false, and asks again for the same ids.
        presenter.loadRankTop(true, topId, secondId);
    }

    @Override
    public void setFirstLoadRankTopInfo(RankTopResBeanInfo info) {
        defaultView.setVisibility(View.GONE);
        final FragmentPagerItems pages = FragmentPagerItems.with(this).create();
        for (RankTopResBeanInfo.RandTopBean top : info.rankTopResBean) {
            // A group with no name or no ranks gets no tab. Skipped groups shift the later tabs,
            // so the selected position is the number of pages added so far, not the loop index.
            if (top == null || TextUtils.isEmpty(top.name) || top.rankSecondResBeans.isEmpty()) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("top", top);
            bundle.putString("utime", info.utime);
            // For the requested group, the tab position is recorded before its page is added; for
            // example, after two kept groups it is 2. The rank is passed only if its id is found
            // in that group.
            if (TextUtils.equals(top.id, topId)) {
                pages.selectPosition = pages.size();
                for (RankTopResBeanInfo.RandSecondBean second : top.rankSecondResBeans) {
                    if (TextUtils.equals(second.id, secondId)) {
                        bundle.putString("second", second.id);
                        bundle.putString("second_name", second.name);
                    }
                }
            }
            pages.add(FragmentPagerItem.of(top.name, RankTopDetailFragment.class, bundle));
        }
        // The adapter is built only after all pages are collected, and setViewPager binds the tab
        // strip to it, so the tabs match the pages.
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        tabLayout.setViewPager(viewPager);
        // When no group matched, the pager stays on its first tab; otherwise it jumps to the
        // chosen tab without animation.
        if (pages.selectPosition != FragmentPagerItems.NO_SELECTION) {
            viewPager.setCurrentItem(pages.selectPosition, false);
        }
    }

    @Override
    public void setLoadFail(Boolean isFirstLoading) {
        dismissProgress();
        // Whether this was the first load is stored on the failure view's tag before the
        // no-network page is shown.
        defaultView.setTag(isFirstLoading);
        showNoNet();
    }

    @Override
    public void showLoadProgresss() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * True once the "updated at" tip has been shown on this screen.
     */
    public boolean getTipsStatus() {
        return tipsShown;
    }

    /**
     * Records that the tip has been shown, so no other page shows it again.
     */
    public void setTipsStatus() {
        tipsShown = true;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "RankTopActivity";
    }
}

/*
 * Shows ranking lists as swipeable tabs, each tab being a RankTopDetailFragment built from one
 * ranking entry. initView binds the views and setListener wires search, retry and login clicks.
 * initData then creates the presenter, which reports back through the RankTopView callbacks. A
 * successful first load reaches setFirstLoadRankTopInfo, which builds the pager adapter and binds
 * the tab strip. A missing connection or a failed load shows the no-network default view, whose
 * retry button asks the presenter to load again.
 */
package app.home.fragment;

import app.util.IconMarkUtils;
import app.util.NetworkUtils;
import app.util.SpUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.SelectableRoundedImageView;
import com.iss.app.IssActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import app.widget.FragmentPagerItems;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.view.RankTopView;

import java.util.List;

import app.presenter.RankTopPresenter;
import app.presenter.RankTopPresenterImpl;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import app.fragment.RankTopDetailFragment;

public class RankTopFragment extends BaseChannelFragment implements RankTopView {


    public RelativeLayout titleLayout;//标题父布局


    public RelativeLayout editLayout;//搜索按钮背景View

    public SelectableRoundedImageView iconImage; // 小图标

    public DianzhongDefaultView defaultView;//空白页
    public RelativeLayout progressLayout;//进度条parent
    public SmartTabLayout tabLayout;// 切换标签
    public ViewPager viewPager;// 内容加载
    public RankTopPresenter presenter;
    /**
     * Holds the time of the last accepted icon click in milliseconds, for debouncing the login
     * launch.
     */
    public long lastClickTime = 0;//上次点击时间
    /**
     * Keeps the icon mark from being shown more than once per fragment instance across repeated
     * onResume calls.
     */
    public boolean iconMarkShown;

    @Override
    public View getTitleView() {
        return titleLayout;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_rank_top_style6, container, false);
    }

    @Override
    public void initData(View view) {


        presenter = new RankTopPresenterImpl(this);
        // Without a connection no request is made, and the no-network page appears straight away,
        // flagged as a first load.
        if (NetworkUtils.isConnected(mActivity)) {

            presenter.loadRankTop(false, "", "");
        } else {
            setLoadFail(true);
        }


    }

    public void showRankTabs(RankTopResBeanInfo rankTopResBeanInfo) {
        FragmentPagerItems items = buildPagerItems(rankTopResBeanInfo);

        // Null means the response held no rankings, and in that case the pager is left untouched.
        if (items == null) return;
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);

        viewPager.setAdapter(adapter);


        // The tab strip is bound again because the call in initView ran before the pager had an
        // adapter, so no tabs existed then.
        tabLayout.setViewPager(viewPager);

        // Posting defers the selection until the pager has processed its new adapter. The value
        // -10 marks that no tab should be preselected. Passing false jumps straight to the tab
        // without a scroll animation.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (items.selectPosition != -10) {
                    viewPager.setCurrentItem(items.selectPosition, false);

                }
            }
        });
    }

    public final FragmentPagerItems buildPagerItems(RankTopResBeanInfo rankTopResBeanInfo) {
        if (rankTopResBeanInfo.isContainsTops()) {
            //排行榜内容集合
            List<RankTopResBeanInfo.RandTopBean> rankTopResBean = rankTopResBeanInfo.rankTopResBean;
            String utime = rankTopResBeanInfo.utime;
            FragmentPagerItems items = FragmentPagerItems.with(getContext()).create();
            for (int i = 0; i < rankTopResBean.size(); i++) {
                RankTopResBeanInfo.RandTopBean rankTop = rankTopResBean.get(i);
                // Entries that are null or unnamed are skipped. For example, [A, null, "", B]
                // yields two tabs, A and B, and the list can end up empty.
                if (rankTop == null || TextUtils.isEmpty(rankTop.name)) continue;
                Bundle bundle = new Bundle();
                bundle.putSerializable("top", rankTop);
                // Every tab receives the same utime from the response alongside its own entry.
                bundle.putSerializable("utime", utime);
                items.add(FragmentPagerItem.of(rankTop.name, RankTopDetailFragment.class, bundle));
            }
            return items;
        }
        return null;
    }

    @Override
    public void initView(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.relative_title);
        editLayout = (RelativeLayout) view.findViewById(R.id.relative_edit);
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        progressLayout = (RelativeLayout) view.findViewById(R.id.relative_progressBar);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // This early binding lets the strip attach before any data arrives, and showRankTabs
        // rebinds it once pages exist.
        tabLayout.setViewPager(viewPager);
        iconImage = view.findViewById(R.id.imageview_icon);

    }

    @Override
    public void setListener(View view) {
        //搜索键

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SearchActivity.launch(mActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The default view is hidden before reloading, so it only reappears if the
                // presenter reports another failure.
                defaultView.setVisibility(View.GONE);
                presenter.loadRankTop(true, "", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (iconImage != null) {
            iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    boolean isLogin = SpUtil.getInstance(getContext()).isLogin();
                    if (!isLogin) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // This debounces within one second. With a click accepted at 5000 ms, a
                        // click at 5600 is ignored and one at 6100 opens login again. Logged-in
                        // users get no action, but tracking still runs for every click.
                        if ((currentTimeMillis - lastClickTime) > 1000) {
                            lastClickTime = currentTimeMillis;
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                            IssActivity.showActivity(getContext());
                            LoginWayUtils.getInstance().setLoginWay(14);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void setFirstLoadRankTopInfo(RankTopResBeanInfo rankTopResBeanInfo) {
        defaultView.setVisibility(View.GONE);
        showRankTabs(rankTopResBeanInfo);
    }

    @Override
    public String getTagName() {
        // The tag string differs from the class name.
        return "MainCommonRankFragment";
    }

    @Override
    public void dismissProgress() {
        // Each of these two methods toggles only when the current visibility differs, so repeated
        // calls have no further effect.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadProgresss() {
        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setLoadFail(Boolean isFirstLoading) {
        dismissProgress();
        // The first-load flag is stored as the default view's tag for later readers. The remaining
        // calls set the no-network image and text.
        defaultView.setTag(isFirstLoading);
        defaultView.setVisibility(View.VISIBLE);
        defaultView.setOprateTypeState(0);
        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));


    }

    @Override
    public void onResume() {
        super.onResume();
        showIconMark();
    }

    public void showIconMark() {
        // The mark appears only if the icon exists, the user is logged in, and it has not yet been
        // shown. A user who logs in later gets it on the next resume.
        if (iconImage != null && !iconMarkShown && SpUtil.getInstance(getContext()).isLogin()) {
            IconMarkUtils.showMark((Activity) getContext(), iconImage);
            iconMarkShown = true;
        }
    }
}

/*
 * Shows ranking categories as tabs over a ViewPager, with one detail page per category. initData
 * checks the network and asks the presenter for the ranking data. The presenter reports back
 * through the RankTopView methods: setFirstLoadRankTopInfo with data, or setLoadFail when the
 * network is down. showRankTop turns the data into pager items through buildTabItems and reselects
 * the tab whose id equals selectedId, passing selectedSecond to that page. The no-network view
 * also acts as a retry button that reloads the data.
 */
package app.fragment;

import app.home.fragment.BaseChannelFragment;
import app.presenter.RankTopPresenter;
import app.presenter.RankTopPresenterImpl;
import app.util.NetworkUtils;
import app.view.RankTopView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import app.widget.FragmentPagerItems;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class ChannelRankFragment extends BaseChannelFragment implements RankTopView {

    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout progressLayout;
    public DianzhongDefaultView defaultView;
    public RankTopPresenter rankPresenter;
    /**
     * Id of the tab to reselect after data loads. buildTabItems compares it with each bean id, so
     * with the empty default only a bean whose id is also empty matches.
     */
    public String selectedId = "";
    public String selectedSecond = "";

    @Override
    public String getTagName() {
        return "ChannelRankFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channelrankpage, container, false);
    }

    @Override
    public void initData(View view) {
        rankPresenter = new RankTopPresenterImpl(this);
        boolean isNetWork = NetworkUtils.isNetworkAvailable(getContext());
        if (isNetWork) {
            // Both selections are cleared before the first load, so no earlier choice carries into
            // the new tab set.
            selectedId = "";
            selectedSecond = "";
            rankPresenter.loadRankTop(false, "", "");
        } else {
            // With no network, no request is made and the failure view is shown right away with
            // the tag true.
            setLoadFail(true);
        }
    }

    @Override
    public void initView(View view) {
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        progressLayout = (RelativeLayout) view.findViewById(R.id.relative_progressBar);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        tabLayout.setDefaultTabTextColor(getResources().getColor(R.color.color_3a4a5a));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_3a4a5a));
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Bound here before any adapter exists; showRankTop binds again once an adapter is set.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the presenter.
        if (rankPresenter != null) {
            rankPresenter.destroy();
        }
    }

    @Override
    public void setFirstLoadRankTopInfo(RankTopResBeanInfo rankTopResBeanInfo) {
        defaultView.setVisibility(View.GONE);
        showRankTop(rankTopResBeanInfo);
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                // Retry reloads with the first flag true, while the initial load in initData
                // passes false.
                rankPresenter.loadRankTop(true, "", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 显示网络连接失败
     *
     * @param touchTag touchTag
     */
    @Override
    public void setLoadFail(Boolean touchTag) {
        dismissProgress();
        // The flag is stored only as the view's tag; nothing in this class reads it back.
        defaultView.setTag(touchTag);
        defaultView.setVisibility(View.VISIBLE);
        defaultView.setOprateTypeState(0);
        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
    }

    @Override
    public void showLoadProgresss() {
        // The visibility checks make showing and dismissing the progress idempotent.
        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgress() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    public final FragmentPagerItems buildTabItems(RankTopResBeanInfo rankTopResInfo) {
        // Returns null when the data has no tops, and showRankTop treats that as nothing to show.
        if (rankTopResInfo.isContainsTops()) {

            List<RankTopResBeanInfo.RandTopBean> rankTopBeans = rankTopResInfo.rankTopResBean;
            String utime = rankTopResInfo.utime;

            FragmentPagerItems items = FragmentPagerItems.with(getContext()).create();
            for (int i = 0; i < rankTopBeans.size(); i++) {
                RankTopResBeanInfo.RandTopBean bean = rankTopBeans.get(i);
                // Null or nameless beans get no tab, so a tab's position can be lower than its
                // bean's list position.
                if (bean == null || TextUtils.isEmpty(bean.name)) {
                    continue;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("top", bean);
                bundle.putSerializable("utime", utime);

                if (TextUtils.equals(selectedId, bean.id)) {
                    // items.size() is read before the add below, so it equals the index this tab
                    // is about to take. For beans [A, null, B] with B matching, A is 0, null is
                    // skipped and selectPosition becomes 1. If several beans match, the last one
                    // wins.
                    items.selectPosition = items.size();
                    bundle.putSerializable("second", selectedSecond);
                }
                items.add(FragmentPagerItem.of(bean.name, RankTopDetailFragment2.class, bundle));
            }
            return items;
        }
        return null;
    }

    public void showRankTop(RankTopResBeanInfo rankTopResInfo) {
        final FragmentPagerItems items = buildTabItems(rankTopResInfo);
        if (items == null) {
            return;
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
        viewPager.setAdapter(adapter);
        // Rebinding after setAdapter lets the tab strip rebuild its tabs from the new adapter.
        tabLayout.setViewPager(viewPager);
        // Deferred to the view's message queue so the jump happens after the new adapter is
        // attached. The page changes only when selectPosition is not -10, and false switches
        // without smooth scrolling.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (items.selectPosition != -10) {
                    viewPager.setCurrentItem(items.selectPosition, false);
                }
            }
        });
    }

}

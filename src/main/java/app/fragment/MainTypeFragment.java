/*
 * Shows the categories as swipeable tabs. loadData gets data from MainTypePresenter online, or
 * from the cached response offline. showMainType turns each named category into a tab page whose
 * arguments carry that category's topics, detail items and rank types, wires the tab strip to the
 * ViewPager, and selects the tab matching the saved gender preference. refreshData, showView,
 * showEmpty and onError switch between the loading layout, content layout and default view. Under
 * MainTypeActivity the back button is shown and the sign layout hidden.
 */
package app.fragment;

import app.util.BookmarkUtils;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.SpUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import app.presenter.MainTypePresenter;
import app.view.MainTypeView;

import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import app.widget.FragmentPagerItems;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class MainTypeFragment extends BaseChannelFragment implements MainTypeView {


    public RelativeLayout titleView;

    /**
     * Set in initData and used by the tab provider to inflate tab views, so tabs can only be built
     * after initData has run.
     */
    public Context context;

    public LinearLayout loadingLayout;
    public LinearLayout contentLayout;
    public ViewPager viewPager;

    public LinearLayout signLayout;
    public ImageView searchButton, backButton;
    public DianzhongDefaultView defaultView;

    public MainTypePresenter presenter;
    public SmartTabLayout tabLayout;
    /**
     * Shared by the back and search buttons, so an accepted tap on either one blocks both for one
     * second.
     */
    public long lastClickTime;

    public MainTypeFragment() {
    }

    @Override
    public String getTagName() {
        return "MainTypeFragment";
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_type_new, container, false);
    }

    @Override
    public void initData(View view) {
        context = getContext();
        presenter = new MainTypePresenter(this);

        // Loading starts before the host check below; that check only changes which buttons are
        // visible.
        loadData();


        if (getActivity() != null && getActivity() instanceof MainTypeActivity) {
            //宿主为MainTypeActivity时显示返回按钮
            backButton.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshData() {
        // This only switches to the loading state and does not start a request itself.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        // The title view id comes from com.dzpay.R rather than this app's R class.
        titleView = view.findViewById(com.dzpay.R.id.title);
        contentLayout = (LinearLayout) view.findViewById(R.id.relative_content);
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        loadingLayout = (LinearLayout) view.findViewById(R.id.linearlayout_loading);
        tabLayout = view.findViewById(R.id.viewpagertab);
        viewPager = view.findViewById(R.id.viewpager);

        backButton = view.findViewById(R.id.img_back);
        searchButton = view.findViewById(R.id.img_type_search);
        signLayout = view.findViewById(R.id.ll_type_sign);
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // lastClickTime is updated whenever the one-second window has passed, even when
                // the activity is already finishing and finish is skipped.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }

                    lastClickTime = currentTime;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Same one-second debounce as the back button, using the shared timestamp.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    SearchActivity.launch(getActivity());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        signLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A tap on the sign layout is only reported to analytics and triggers no other
                // action.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 数据请求
     */
    public final void loadData() {
        if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            presenter.requestData(null);
        } else {
            HttpCacheInfo cacheInfo = BookmarkUtils.getHttpCacheInfo(AppState.getAppContext(), "264");
            if (cacheInfo != null && !TextUtils.isEmpty(cacheInfo.response)) {
                presenter.parseCacheData(cacheInfo.response);
            } else {
                onError();
            }
        }
    }

    @Override
    public void showMainType(MainTypeBean mainTypeBean) {
        ArrayList<MainTypeBean.CategoryIndexBean> categoryNameBeans = mainTypeBean.getCategoryNameList();

        // The provider is set before setViewPager below, because the tabs are created when the
        // pager is attached.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {


            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

                // Inflated without a parent, so the params set below are the only layout params
                // the tab gets.
                TextView view = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.view_new_text, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 24));
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                // The first tab sits flush left and each later tab gets a 30 dp left margin; every
                // tab is 24 dp tall and centred vertically.
                if (position == 0) {
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = DensityUtils.dip2px(context, 30);
                }
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(params);
                view.setText(adapter.getPageTitle(position));
                return view;
            }
        });

        // Null means the category list was null or empty; the method then returns without setting
        // an adapter, so any earlier pages stay in place.
        FragmentPagerItems pages = createItems(categoryNameBeans, mainTypeBean);
        if (pages == null) {
            return;
        }

        // The pages are child fragments, so getChildFragmentManager ties their lifecycle to this
        // fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages); // 使用自定义的adpter
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);


        // This runs after the adapter is attached, so setCurrentItem has pages to choose from.
        selectDefaultTab(categoryNameBeans);
    }

    /**
     * 构建标签页面
     */
    public final FragmentPagerItems createItems(List<MainTypeBean.CategoryIndexBean> categoryNameList, MainTypeBean mainTypeBean) {
        // Returns null for a null or empty list. Otherwise it makes one page per entry with a
        // non-empty name and skips null or nameless entries, so page positions can fall below list
        // indexes.
        if (categoryNameList != null && categoryNameList.size() > 0) {
            FragmentPagerItems pages = FragmentPagerItems.with(getContext()).create();
            for (int i = 0; i < categoryNameList.size(); i++) {
                MainTypeBean.CategoryIndexBean vo = categoryNameList.get(i);
                if (vo == null || TextUtils.isEmpty(vo.categoryName)) {
                    continue;
                }
                Bundle mainBundle = new Bundle();
                if (!TextUtils.isEmpty(vo.categoryName)) {
                    // selectPosition is overwritten for every kept entry, so it ends as the list
                    // index of the last named category.
                    pages.selectPosition = i;
                    ArrayList<MainTypeBean.CategoryTopicBean> categoryTopicList = mainTypeBean.getCategoryTopicList(vo);
                    mainBundle.putSerializable("topicList", categoryTopicList);
                    ArrayList<MainTypeBean.CategoryDetailItemBean> categoryDetailItemBeans = mainTypeBean.getCategoryDetailByCategoryName(vo);
                    mainBundle.putSerializable("categoryList", categoryDetailItemBeans);
                    MainTypeBean.RankCategoryItemBean rankCategoryItemBean = mainTypeBean.getRankListByCategoryName(vo);
                    mainBundle.putSerializable("rankList", rankCategoryItemBean.rankTypes);
                    mainBundle.putString("categoryId", vo.categoryId);
                    mainBundle.putString("categoryName", vo.categoryName);
                    // categoryPos is the index in the input list, not the page position; the two
                    // differ once an earlier entry has been skipped.
                    mainBundle.putString("categoryPos", String.valueOf(i));
                }
                if ((!TextUtils.isEmpty(vo.categoryName))) {
                    // Each page is a MainTypeContentFragment3 titled with the category name and
                    // given this bundle.
                    pages.add(FragmentPagerItem.of(vo.categoryName, MainTypeContentFragment3.class, mainBundle));
                }
            }

            return pages;
        }
        return null;
    }

    @Override
    public void onError() {
        // Hides loading and content, then shows the default view with the no-network image, title
        // and retry text; its retry action calls loadData.
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
        defaultView.setTextviewOper(getString(R.string.string_reference));
        defaultView.setOprateTypeState(0);
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Shows the empty-state image and title; no retry text is set here.
        contentLayout.setVisibility(View.GONE);

        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.str_no_consumption_record));
        defaultView.setOprateTypeState(8);
        defaultView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    /**
     * 默认选中的标签页
     */
    public final void selectDefaultTab(List<MainTypeBean.CategoryIndexBean> categoryNameBeans) {
        // A null or empty list leaves the pager on its current page.
        if (categoryNameBeans == null || categoryNameBeans.size() <= 0) {
            return;
        }

        // Gender 1 picks the first category whose name contains "男" and gender 2 one containing
        // "女"; any other value, or no match, selects page 0.
        int genderType = SpUtil.getInstance(getContext()).getGenderType();
        int selectIndex = 0;
        if (genderType == 1 || genderType == 2) {
            String checkName = genderType == 1 ? "男" : "女";
            // pageIndex counts only entries that createItems keeps, so it is a page position. With
            // ["", "女…", "男…"] and gender 1, the empty entry is skipped and page 1 is chosen.
            int pageIndex = 0;
            for (int i = 0; i < categoryNameBeans.size(); i++) {
                MainTypeBean.CategoryIndexBean vo = categoryNameBeans.get(i);
                if (vo == null || TextUtils.isEmpty(vo.categoryName)) {
                    continue;
                }
                if (vo.categoryName.contains(checkName)) {
                    selectIndex = pageIndex;
                    break;
                }
                pageIndex++;
            }
        }
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(selectIndex, false);
    }

}

/*
 * Shows the category screen as a swipeable row of tabs, one child MainTypeContentFragment2 page
 * per named category. loadCategories asks MainTypePresenter for the category data when online, or
 * hands it a cached response when offline. The presenter then calls back through the MainTypeView
 * methods: showMainType builds the tabs and pages, and showView, showEmpty, onError and
 * refreshData switch between the content, loading and placeholder layouts. The retry button and
 * the search icon share one 500 ms click guard. After the tabs are built, the stored gender can
 * jump the pager to a matching tab.
 */
package app.fragment;

import app.util.BookmarkUtils;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.SpUtil;
import app.glide.AppState;
import androidx.viewpager.widget.PagerAdapter;
import app.presenter.MainTypePresenter;
import app.view.MainTypeView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import app.widget.FragmentPagerItems;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.home.fragment.BaseChannelFragment;

import java.util.List;

public class MainTypeStyle2Fragment extends BaseChannelFragment implements MainTypeView {
    public ViewPager viewPager;
    public ImageView typeImage;
    public SmartTabLayout tabLayout;
    public LinearLayout contentLayout;
    public LinearLayout loadingLayout;
    public DianzhongDefaultView defaultView;
    /**
     * Shared by both click listeners, so a click on either view within 500 ms of an accepted click
     * on the other is ignored too.
     */
    public long lastClickTime = 0;
    public Context context;

    public MainTypePresenter presenter;

    @Override
    public String getTagName() {
        return "MainTypeStyle2Fragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_type_style2, container, false);
    }

    @Override
    public void initData(View view) {
        // The presenter must exist before loadCategories runs, because both of its branches go
        // through it.
        presenter = new MainTypePresenter(this);
        loadCategories();
    }

    @Override
    public void initView(View view) {
        context = getContext();
        typeImage = (ImageView) view.findViewById(R.id.img_type);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        contentLayout = (LinearLayout) view.findViewById(R.id.relative_content);
        loadingLayout = (LinearLayout) view.findViewById(R.id.linearlayout_loading);

        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce: with lastClickTime at 10,000 ms, a click at 10,400 ms is dropped. A
                // click at 10,600 ms hides the placeholder, reloads and stores 10,600. The
                // analytics call below runs even for dropped clicks.
                if (currentTimeMillis - lastClickTime > 500L) {
                    defaultView.setVisibility(View.GONE);
                    loadCategories();
                    lastClickTime = currentTimeMillis;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        typeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Same 500 ms guard and the same shared timestamp as the retry button.
                if (currentTimeMillis - lastClickTime > 500L) {
                    SearchActivity.launch(getActivity());
                    lastClickTime = currentTimeMillis;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showMainType(MainTypeBean mainTypeBean) {
        List<MainTypeBean.CategoryIndexBean> categoryNameList = mainTypeBean.getCategoryNameList();
        // The tab provider is set before setViewPager below, so each tab is built from the page
        // title as one inflated text view.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup i, int position, PagerAdapter adapter) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each tab gets 15 dp on its left and 10 dp on its right, converted to pixels for
                // the current screen density.
                params1.leftMargin = DensityUtils.dip2px(context, 15);
                params1.rightMargin = DensityUtils.dip2px(context, 10);
                final TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_type_text, null);
                final CharSequence title = adapter.getPageTitle(position);
                textView.setText(title);
                textView.setLayoutParams(params1);
                return textView;
            }
        });

        // A null result means the category list was null or empty. The pager and tabs are then
        // left untouched.
        FragmentPagerItems mFragmentPageItems = buildTabItems(categoryNameList, mainTypeBean);
        if(mFragmentPageItems==null){
            return;
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mFragmentPageItems);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Runs after the adapter is attached, because the jump it schedules needs the pages to
        // exist.
        selectGenderTab(categoryNameList);

        ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
        // This cast assumes the tab layout sits in a RelativeLayout. Any other parent type throws
        // ClassCastException here. The width is then stretched to fill that parent.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
        rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        tabLayout.setLayoutParams(rlp);
    }

    /**
     * Reads the stored gender and, for value 1 or 2, looks for the first category name that
     * contains that gender's target text. If it finds one, it moves the pager there without
     * animation. Any other gender value, no match, or an empty list leaves the current page as it
     * is.
     */
    public final void selectGenderTab(List<MainTypeBean.CategoryIndexBean> categoryNameList) {
        int GENDER_INFO = -1;
        if (categoryNameList == null || categoryNameList.size() <= 0) {
            return;
        }
        int gender = SpUtil.getInstance(getContext()).getGender();

        if (gender == 1 || gender == 2) {
            String targetStr = "男";
            if (gender == 2) {
                targetStr = "女";
            }
            // tabIndex counts only entries with a non-empty name, the same entries buildTabItems
            // turns into pages. This keeps it equal to the pager position. Example: for entries
            // [X, null, Y] with Y matching, X adds 1, null is skipped, and Y gives position 1.
            int tabIndex = 0;
            for (int i = 0; i < categoryNameList.size(); i++) {
                MainTypeBean.CategoryIndexBean item = categoryNameList.get(i);
                if (item != null && !TextUtils.isEmpty(item.categoryName) && item.categoryName.contains(targetStr)) {
                    GENDER_INFO = tabIndex;
                    break;
                }
                if (item != null && !TextUtils.isEmpty(item.categoryName)) {
                    tabIndex++;
                }
            }
        }
        if (GENDER_INFO == -1) {
            return;
        }
        final int position = GENDER_INFO;
        // The page change is posted to the tab layout's message queue rather than made inside this
        // call, right after the adapter and tabs were set up.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    /**
     * Builds one pager item per category that has a non-empty name. Each item carries that
     * category's detail list, id, title and raw list index as arguments for
     * MainTypeContentFragment2. A null or empty list returns null. A list with only unnamed
     * entries returns an empty, non-null set of pages.
     */
    public final FragmentPagerItems buildTabItems(List<MainTypeBean.CategoryIndexBean> categoryNameList, MainTypeBean mainTypeBean) {
        FragmentPagerItems pages = null;
        if (null != categoryNameList && categoryNameList.size() > 0) {
            pages = FragmentPagerItems.with(getContext()).create();
            for (int i = 0; i < categoryNameList.size(); i++) {
                MainTypeBean.CategoryIndexBean categoryIndexBean = categoryNameList.get(i);

                if(categoryIndexBean==null||TextUtils.isEmpty(categoryIndexBean.categoryName)){
                    continue;
                }
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(categoryIndexBean.categoryName)) {
                    // Each accepted entry overwrites selectPosition, so it ends as the raw index
                    // of the last named category.
                    pages.selectPosition = i;
                    bundle.putSerializable("categoryName", mainTypeBean.getCategoryDetailByCategoryName(categoryIndexBean));
                    bundle.putString("categoryId", categoryIndexBean.categoryId);
                    bundle.putString("categoryTitle", categoryIndexBean.categoryName);
                    // i is the index in the raw list, including skipped entries, so it can be
                    // larger than the page's position in the pager.
                    bundle.putString("categoryPos", String.valueOf(i));
                }

                pages.add(FragmentPagerItem.of(categoryIndexBean.categoryName, MainTypeContentFragment2.class, bundle));
            }
        } else {
            return null;
        }
        return pages;
    }

    @Override
    public void showView() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    /**
     * Empty state: hides the content and loading views and shows the placeholder with the empty
     * image and message. It sets no retry label, unlike onError.
     */
    @Override
    public void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.str_no_consumption_record));
        defaultView.setOprateTypeState(8);
        defaultView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

    }

    /**
     * Error state: hides loading and content and shows the placeholder with the no-network image,
     * message and retry text. The retry click is handled by the listener in setListener.
     */
    @Override
    public void onError() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
        defaultView.setTextviewOper(getString(R.string.string_reference));
        defaultView.setOprateTypeState(0);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the loading layout while a request is in flight.
     */
    @Override
    public void refreshData() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    /**
     * When online it asks the presenter for fresh data with a null argument. When offline it uses
     * the stored response for the "264" cache entry, if that entry exists and is non-empty. If
     * there is no usable cache it shows the error state, from which the retry button calls this
     * again.
     */
    public final void loadCategories() {
        if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            presenter.requestMainType(null);
        } else {
            // offline: fall back to the cached category response
            HttpCacheInfo httpCacheInfo = BookmarkUtils.getHttpCacheInfo(AppState.getAppContext(), "264");
            if (httpCacheInfo != null && !TextUtils.isEmpty(httpCacheInfo.response)) {
                presenter.loadFromCache(httpCacheInfo.response);
                return;
            }
            onError();
        }
    }

}

/*
 * Shows the category index as one flat four-column grid. loadData asks MainTypePresenter for fresh
 * data when online, or parses a cached response when offline. The overridden showMainType,
 * showLoading, showView, showEmpty and onError then show whichever state is reported, each
 * toggling the loading layout, content layout and default view. showMainType interleaves each
 * category entry with its topics and detail items into one list for ContentAdapter. The fragment
 * registers for events in initView, unregisters in onDestroy, and reloads on a matching event or a
 * retry tap.
 */
package app.fragment;

import app.util.BookmarkUtils;
import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.SpUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContentAdapter;
import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import app.presenter.MainTypePresenter;
import view.TempletHeaderDelegate;
import app.widget.SpaceItemDecoration;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.view.DianzhongDefaultView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主类型列表
 */

public class MainTypeContentFragment extends BaseChannelFragment implements TempletHeaderDelegate {

    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public LinearLayout loadingLayout;
    public LinearLayout searchLayout;
    public DianzhongDefaultView defaultView;

    public MainTypePresenter presenter;
    public ContentAdapter adapter;
    /**
     * Epoch milliseconds of the last accepted search tap; it starts at 0, so the first tap always
     * passes the one-second check.
     */
    public long lastClickTime;

    public MainTypeContentFragment() {
    }

    @Override
    public String getTagName() {
        return "MainTypeContentFragmentStyle5";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_typecontent_style5, container,
                false);
        return v;
    }

    @Override
    public void initData(View view) {
        // This uses recyclerView, so initView must already have assigned it; the presenter is
        // created before loadData because loadData calls into it.
        presenter = new MainTypePresenter(this);

        adapter = new ContentAdapter(getContext());
        recyclerView.setAdapter(adapter);

        loadData();
    }

    @Override
    public void initView(View view) {
        EventBusUtils.register(this);
        recyclerView = view.findViewById(R.id.recyclerViewDetail);
        contentLayout = view.findViewById(R.id.rl_content);
        defaultView = view.findViewById(R.id.defaultview_nonet);
        loadingLayout = view.findViewById(R.id.linearlayout_loading);
        searchLayout = view.findViewById(R.id.linearlayout_search);

        // 6 dp converted to pixels serves as both the horizontal and the vertical gap between grid
        // cells.
        int eachWidth = DensityUtils.dip2px(mActivity, 6);
        int eachHeight = DensityUtils.dip2px(mActivity, 6);
        recyclerView.addItemDecoration(new SpaceItemDecoration(eachWidth, eachHeight));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The error view is hidden before retrying; offline with no cache, loadData shows
                // it again through onError.
                defaultView.setVisibility(View.GONE);
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Debounce: a tap launches search only if more than 1000 ms have passed since the
                // last accepted one, so taps at t and t+600 launch it once; the analytics call
                // still runs for every tap.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    SearchActivity.launch(getActivity());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showMainType(MainTypeBean typeData) {
        // Order per category is the category entry, then its topics unless they are hidden by
        // preference or restricted on the device, then its detail items. For example, category A
        // with 2 topics and 3 items gives A, t1, t2, i1, i2, i3 before the next category starts.
        // Null topic or item lists add nothing.
        List<Object> mainList = new ArrayList<>();
        ArrayList<MainTypeBean.CategoryIndexBean> typeNameList = typeData.getCategoryNameList();
        for (MainTypeBean.CategoryIndexBean nameBean : typeNameList) {

            mainList.add(nameBean);

            if (!SpUtil.getInstance(getContext()).isTopicHidden() && !DeviceUtils.isTopicRestricted()) {
                //专题列表
                ArrayList<MainTypeBean.CategoryTopicBean> bannerList = typeData.getCategoryTopicList(nameBean);
                if (bannerList != null) {
                    mainList.addAll(bannerList);
                }
            }
            //分类详情
            ArrayList<MainTypeBean.CategoryDetailItemBean> itemList = typeData.getCategoryDetailByCategoryName(nameBean);
            if (itemList != null) {
                mainList.addAll(itemList);
            }
        }
        // The adapter content is replaced by the full list in one call.
        adapter.setItems(mainList);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean needUmengPv() {
        return false;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public void onError() {
        // getString below needs the fragment attached to its host, so a callback arriving after
        // detach is dropped.
        if (!isAdded()) {
            return;
        }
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
        // Same attachment guard as onError, for the same getString calls.
        if (!isAdded()) {
            return;
        }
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

    @Override
    public void onEventMainThread(EventMessage message) {
        // Only an event with this type string and request code 30125 triggers a reload; all others
        // are ignored.
        String type = message.getType();
        int requestCode = message.getRequestCode();
        if ("type_turndzrecharge".equals(type) && requestCode == 30125) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so events stop arriving once the fragment
        // is destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * 数据请求
     */
    public final void loadData() {
        // Online it requests fresh data. Offline it falls back to the response cached under key
        // "264", and shows the no-network view only when that cache is missing or its response is
        // empty.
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
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Fills one book-store channel page: a swipe-to-refresh RecyclerView whose items come from
 * template lists handed over by ChannelPresenter, plus a loading layout, one default view shared
 * by the no-network and empty states, a back-to-top button and a VIP store button. Setup runs
 * through initView (finds views, builds the presenter, layout manager, view pool and
 * StoreAdapter), initData (reads the arguments) and setListener (wires clicks, refresh, paging and
 * scrolling). The presenter calls back into showTemplets, showListEnd and the show/hide methods.
 * showTemplets records nextUrl, which the load-next listener later passes back to the presenter
 * for the following page. Exposure and click statistics are sent at most once per screen index
 * until setPageIndex(2) resets them.
 */
package app.channel;

import app.util.NetworkUtils;
import app.util.SpUtil;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.CustomSwipeRefreshLayout;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PageView.ObservableRecyclerView;
import com.tormedex.view.PageView.PageState;
import com.tormedex.view.PageView.ScrollState;
import com.tormedex.view.store.Db1View;
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.SigleBooKViewVSj9;
import com.tormedex.view.store.Sj3View;
import com.yj.xskd.R;

import app.view.ChannelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.presenter.ChannelPresenter;
import app.home.fragment.BaseChannelFragment;
import store.templet.StoreAdapter;
import util.ThreadUtils;
import toast.ToastUtils;
import statistics.StatisticsManager;
import config.SettingsStore;
import app.listener.LoadNextListener;
import app.listener.ScrollViewCallbacks;

/**
 * 对ChannelPageFragment上的fragment_channelpage进行装填内容
 */

public class ChannelPageFragment extends BaseChannelFragment implements ChannelView {

    /**
     * Set by setPageIndex; setChannelInfo only starts a data load while it is 0.
     */
    public int loadMode = 0;
    public RecyclerView.OnScrollListener backTopScrollListener;
    public String modulePageType = "nsc";//nsc 默认标识
    public boolean isScrollPaused = false;
    /**
     * Channel types "6" and "10" register this fragment on the event bus, and "10" also shows the
     * VIP store button.
     */
    public String channelType = "";
    /**
     * String form of the page index from setChannelInfo, returned by both getChannelPosition and
     * getChannelUrl.
     */
    public String channelPosition = "0";
    public View rootView;
    /**
     * Time of the last accepted click, shared by the VIP store button and the default view, so an
     * accepted click on one blocks the other for the next 500 ms.
     */
    public long lastClickTime = 0;
    /**
     * Id of the channel chosen on entry; the empty view in initData and the offline skip in
     * setChannelInfo apply only when it matches channelId.
     */
    public String selectedChannelId;
    /**
     * URL of the next page taken from the last template batch; an empty value means there is no
     * further page and load-next sends nothing.
     */
    public String nextUrl = "";
    public ChannelPresenter presenter;

    /**
     * 默认View界面
     */
    public DianzhongDefaultView mNoNetView;
    /**
     * 定义书城界面的侧滑界面
     */
    public CustomSwipeRefreshLayout mSwipeRefresh;
    /**
     * 定义书城列表的RecycleView
     */
    public ObservableRecyclerView mRecyclerView;
    public StoreAdapter adapter;
    public LinearLayout loadingLayout;
    public ImageView backButton;
    public ImageView vipStoreButton;
    public LinearLayout markLayout;
    public String templetId;
    public String channelId;
    public String channelTitle;

    /**
     * Screen indexes already reported as exposed or clicked; each index is sent once until
     * setPageIndex(2) clears both lists.
     */
    public List<Integer> exposedIndexes = new ArrayList<>();
    public List<Integer> clickedIndexes = new ArrayList<>();
    public String channelName;
    public String sourceTag;
    public String pageName;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated once and kept, so later calls return the same view instead of
        // inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_channelpage, container, false);
        }
        return rootView;
    }

    @Override
    public void initData(View view) {
        // mSwipeRefresh and vipStoreButton are dereferenced in this method, so initView must have
        // assigned them before it runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mSwipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            templetId = arguments.getString("key_channel_templetid");
            channelId = arguments.getString("key_channel_id");
            channelTitle = arguments.getString("key_channel_title");
            selectedChannelId = arguments.getString("key_channel_selected_id");
            Parcelable templetsInfo = arguments.getParcelable("key_channel_object");
            // Preloaded templates from the arguments are shown as a refresh 50 ms later through a
            // post on the RecyclerView; if mRecyclerView is still null they are not shown from
            // here.
            if (templetsInfo != null && templetsInfo instanceof TempletsInfo) {
                final TempletsInfo templets = (TempletsInfo) templetsInfo;
                if (templets.isContainTemplet()) {
                    if (mRecyclerView != null) {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTemplets(templets.getSection(), true);
                            }
                        }, 50);
                    }
                } else {
                    // Without preloaded templates the empty view appears only on the selected
                    // channel, so other pages are left as they are until their own data arrives.
                    if (!TextUtils.isEmpty(selectedChannelId) && selectedChannelId.equals(channelId)) {
                        showEmptyView();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(selectedChannelId) && selectedChannelId.equals(channelId)) {
                    showEmptyView();
                }
            }
            // The "" default keeps the equals checks below false when the argument is absent.
            channelType = arguments.getString("key_channel_type", "");
            if ("6".equals(channelType)
                    || "10".equals(channelType)
            ) {
                EventBusUtils.register(this);
            }
            if ("10".equals(channelType)) {
                vipStoreButton.setVisibility(View.VISIBLE);
            } else {
                vipStoreButton.setVisibility(View.GONE);
            }
            // Replaces the "nsc" default; Bundle.getString returns null when this key is absent,
            // so modulePageType then becomes null.
            modulePageType = arguments.getString("key_channel_pagetype");
            ALog.log("当前页面的数据展示：templetID：" + templetId + " subTempletID:" + channelId + " subTempletTitle:" + channelTitle + " pageType:" + modulePageType);
        }
    }

    @Override
    public void initView(View view) {
        markLayout = view.findViewById(R.id.linearlayout_mark);
        presenter = new ChannelPresenter(this);
        loadingLayout = (LinearLayout) view.findViewById(R.id.linearlayout_loading);
        mRecyclerView = (ObservableRecyclerView) view.findViewById(R.id.recyclerview);
        mSwipeRefresh = (CustomSwipeRefreshLayout) view.findViewById(R.id.layout_swipe);
        backButton = view.findViewById(R.id.imageview_back);
        vipStoreButton = view.findViewById(R.id.imageview_vipstore);
        // This LinearLayoutManager is replaced a few lines below by the VirtualLayoutManager,
        // which is also the one StoreAdapter is built with.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mNoNetView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setStore(true);

        // Per view-type caps on how many recycled views the shared pool keeps; type 8 is set twice
        // and the later call leaves its cap at 1.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(17, 10);
        viewPool.setMaxRecycledViews(3, 2);
        viewPool.setMaxRecycledViews(4, 2);
        viewPool.setMaxRecycledViews(7, 2);
        viewPool.setMaxRecycledViews(8, 2);
        viewPool.setMaxRecycledViews(9, 2);
        viewPool.setMaxRecycledViews(18, 8);
        viewPool.setMaxRecycledViews(8, 1);
        viewPool.setMaxRecycledViews(5, 8);
        viewPool.setMaxRecycledViews(6, 8);
        viewPool.setMaxRecycledViews(24, 8);
        viewPool.setMaxRecycledViews(25, 2);

        mRecyclerView.setRecycledViewPool(viewPool);
        adapter = new StoreAdapter(layoutManager, true, getContext(), presenter);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener(View view) {
        vipStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is accepted only when more than 500 ms passed since lastClickTime:
                // clicks at 1000 and 1300 ms accept only the first, and one at 1600 ms is accepted
                // again. The timestamp moves only on accepted clicks.
                long curTime = System.currentTimeMillis();
                boolean isIllegalClick = (curTime - lastClickTime) > 500;
                if (isIllegalClick) {
                    presenter.openVipStore("");
                    lastClickTime = curTime;
                }
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline refresh shows a toast and stops the spinner without calling the
                // presenter.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.net_work_notuse));
                    mSwipeRefresh.setRefreshing(false);
                    return;
                }
                backButton.setVisibility(View.GONE);
                HashMap<String, String> map = new HashMap<>();
                map.put("channelid", getChannelID());
                map.put("channelname", getChannelType());
                // The event carries channelid and, under channelname, the value of
                // getChannelType(), which returns channelTitle.
                StatisticsManager.getInstance().trackEvent("scxlsx", map, "");
                // A refresh reloads from the first page; the presenter answers through
                // showTemplets or one of the default-view methods.
                presenter.loadChannelData(templetId, channelId, SpUtil.getInstance(getContext()).getChannelRequestParam(), true, modulePageType, channelType);
            }
        });

        mRecyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // nextUrl is written by showTemplets; once it is empty the end of the list was
                // reached and no request is sent.
                if (!TextUtils.isEmpty(nextUrl)) {
                    presenter.loadNextPage(nextUrl);
                }
            }
        });

        mNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // Retrying from the default view uses the same 500 ms gate and shows the loading
                // layout before reloading.
                boolean isIllegalClick = (curTime - lastClickTime) > 500;
                if (isIllegalClick) {
                    showLoading();
                    presenter.loadChannelData(templetId, channelId, SpUtil.getInstance(getContext()).getChannelRequestParam(), true, modulePageType, channelType);
                    lastClickTime = curTime;
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling comes to rest is the current screen reported as exposed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    super.onScrollStateChanged(recyclerView, newState);
                } else {
                    reportScreenExposure();
                }
            }
        });
        mRecyclerView.setScrollViewCallbacks(new ScrollViewCallbacks() {
            @Override
            public void onScrollStateChanged(ScrollState scrollState) {
            }

            @Override
            public void onScrollChanged(int i, boolean b, boolean b1) {
            }

            @Override
            public void onScrollStart() {

            }
        });
        backTopScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // State 0 is idle and state 1 is dragging. The button hides while dragging
                    // and, on idle, shows unless the value from findFirstVisibleItemPosition() is 0. Any other state leaves
                    // the button as it is.
                    if (newState == 0) {
                        if (lastCompletelyVisibleItemPosition == 0) {
                            backButton.setVisibility(View.GONE);
                        } else {
                            backButton.setVisibility(View.VISIBLE);
                        }
                    } else if (newState == 1) {
                        backButton.setVisibility(View.GONE);
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(backTopScrollListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.sendMessage(0, "type_fastscroll_top", null);
                backButton.setVisibility(View.GONE);
                // With more than six attached children it first jumps to position 6, so the smooth
                // scroll animates only the last stretch up to the top.
                if (mRecyclerView.getChildCount() > 6) {
                    mRecyclerView.scrollToPosition(6);
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Stores every channel label that the getters and statistics read, then shows the list;
     * bindTempletsSimple updates only the ids and the log module.
     */
    public void bindTemplets(List<TempletInfo> templetInfos, boolean isRefresh, String templetId, String channelId, String logModule, String defaultChannelName, String pageName, String channelName, String sourceTag) {
        this.channelTitle = defaultChannelName;
        this.modulePageType = logModule;
        this.templetId = templetId;
        this.channelId = channelId;
        this.pageName = pageName;
        this.channelName = channelName;
        this.sourceTag = sourceTag;
        showTemplets(templetInfos, isRefresh);
    }

    public void bindTempletsSimple(List<TempletInfo> templetInfos, boolean isRefresh, String templetId, String channelId, String logModule) {
        this.modulePageType = logModule;
        this.templetId = templetId;
        this.channelId = channelId;
        showTemplets(templetInfos, isRefresh);
    }

    @Override
    public void showTemplets(List<TempletInfo> templetInfos, boolean isRefresh) {
        // The refresh indicator is stopped when isRefreshing() reports true.
        if (mSwipeRefresh != null) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
        // The presenter picks the template that links to the next page; its URL, resolved through
        // SettingsStore, is prefetched and kept in nextUrl for load-next.
        TempletInfo nextTemplet = presenter.getNextPageTemplet(templetInfos);
        if (nextTemplet != null && nextTemplet.action != null && !TextUtils.isEmpty(nextTemplet.action.url)) {
            nextUrl = SettingsStore.resolveUrl(nextTemplet.action.url);
            presenter.prefetchNextPage(nextUrl, true);
        } else {
            // With no next-page link nextUrl is cleared and the list is marked as ended, so
            // load-next stops.
            nextUrl = "";
            //标记到底
            mRecyclerView.setState(PageState.End);
        }

        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        // A refresh replaces the adapter contents; otherwise the batch is appended after the items
        // already shown.
        if (isRefresh) {
            adapter.setTemplets(templetInfos);
        } else {
            adapter.addItems(templetInfos);
        }
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }

        // Data arrived, so the default view is hidden and the list container shown again, undoing
        // showNoNetView or showEmptyView.
        if (mNoNetView != null) {
            if (mNoNetView.getVisibility() == View.VISIBLE) {
                mNoNetView.setVisibility(View.GONE);
            }
        }
        if (mSwipeRefresh != null) {
            if (mSwipeRefresh.getVisibility() != View.VISIBLE) {
                mSwipeRefresh.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showChannelTitle(String channelTitle) {
        // Forwards the title to adapter.markExpired; before initView creates the adapter the call
        // does nothing.
        if (adapter != null) {
            adapter.markExpired(channelTitle);
        }
    }


    @Override
    public void showSubTemplet(SubTempletInfo subTempletInfo) {
        // Forwards the sub-template to adapter.markBought; before initView creates the adapter the
        // call does nothing.
        if (adapter != null) {
            adapter.markBought(subTempletInfo);
        }
    }

    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadding() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showToastMsg(final String msg) {
        // The toast runs on the UI thread through the host activity, so callers may be on any
        // thread; when the fragment has no activity the message is dropped.
        final Activity currentActivity = getActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    @Override
    public void showNoNetView() {
        // Hides the list and reuses the default view with the no-network image; its texts are set
        // only while an activity is present, but the view is made visible either way.
        if (mSwipeRefresh != null) {
            if (mSwipeRefresh.getVisibility() == View.VISIBLE) {
                mSwipeRefresh.setVisibility(View.GONE);
            }
        }
        mNoNetView.setImageviewMark(R.drawable.ic_default_nonet);
        Activity activity = getActivity();
        if (activity != null) {
            mNoNetView.settextViewTitle(activity.getString(R.string.string_nonetconnect));
            mNoNetView.setTextviewOper(activity.getString(R.string.string_reference));
        }
        if (mNoNetView != null) {
            if (mNoNetView.getVisibility() != View.VISIBLE) {
                mNoNetView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showEmptyView() {
        // Same default view as showNoNetView but with the empty-store image and texts; here it is
        // made visible only when an activity is present.
        if (mSwipeRefresh != null) {
            if (mSwipeRefresh.getVisibility() == View.VISIBLE) {
                mSwipeRefresh.setVisibility(View.GONE);
            }
        }
        mNoNetView.setImageviewMark(R.drawable.ic_default_empty);
        Activity activity = getActivity();
        if (activity != null) {
            mNoNetView.settextViewTitle(activity.getString(R.string.string_store_empty));
            mNoNetView.setTextviewOper(activity.getString(R.string.string_store_oper));
            if (mNoNetView != null) {
                if (mNoNetView.getVisibility() != View.VISIBLE) {
                    mNoNetView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void hideNoNetView() {
        // This only records a screen click through reportScreenClick; the default view is hidden
        // again by showTemplets.
        reportScreenClick();
    }


    @Override
    public void showListEnd(boolean failed) {
        // failed selects PageState.Failed, otherwise End; the adapter is then asked to rebind all
        // items.
        if (!failed) {
            mRecyclerView.setState(PageState.End);
        } else {
            mRecyclerView.setState(PageState.Failed);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getChannelID() {
        return channelId;
    }

    @Override
    public String getChannelName() {
        // Falls back to the channel title when no channel name was bound.
        return TextUtils.isEmpty(channelName) ? getChannelTemplate() : channelName;
    }

    @Override
    public String getChannelPosition() {
        return channelPosition;
    }

    @Override
    public String getTagName() {
        return "ChannelPageFragment";
    }

    @Override
    public String getChannelTemplate() {
        return channelTitle;
    }

    @Override
    public String getChannelType() {
        return channelTitle;
    }

    @Override
    public String getChannelUrl() {
        return channelPosition;
    }

    @Override
    public String getChannelAlias() {
        // Uses templetId when channelId is null or empty.
        return TextUtils.isEmpty(channelId) ? templetId : channelId;
    }

    @Override
    public String getChannelPath() {
        return channelType;
    }

    @Override
    public String getChannelTemID() {
        return templetId;
    }

    @Override
    public String getLogModule() {
        return modulePageType;
    }

    /**
     * Example: with loadMode 0, setChannelInfo(t, channel, m, 3) stores channelPosition "3",
     * copies id, title and type from channel and loads the page data. A null channel keeps the
     * previous id, title and type.
     */
    public void setChannelInfo(String templetId, SubTempletInfo channel, String logModule, int pageIndex) {
        this.templetId = templetId;
        this.channelPosition = String.valueOf(pageIndex);
        if (channel != null) {
            this.channelId = channel.id;
            this.channelTitle = channel.title;
            this.channelType = channel.type;
        }
        this.modulePageType = logModule;
        // Called before initView has created the presenter, only the fields are stored and nothing
        // is loaded.
        if (presenter == null) {
            return;
        }
        if (loadMode == 0) {
            // For the selected channel with no network the load is skipped; other channels load
            // whatever the network state. The id comparison ignores case.
            if (!TextUtils.isEmpty(selectedChannelId) && selectedChannelId.equalsIgnoreCase(channelId)) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    return;
                }
            }
            presenter.loadChannelData(templetId, channelId, SpUtil.getInstance(getContext()).getChannelRequestParam(), true, logModule, channelType);
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // The same value becomes loadMode; 2 also starts a new reporting round by clearing both
        // index lists and reporting the current screen.
        this.loadMode = pageIndex;
        if (pageIndex == 2) {
            exposedIndexes.clear();
            clickedIndexes.clear();
            reportScreenExposure();
        }
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public boolean needUmengPv() {
        return false;
    }


    @Override
    public void onDestroy() {
        // The back-to-top listener is removed before super.onDestroy; the bus unregister uses the
        // same channel type test as registration.
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(backTopScrollListener);
        }
        super.onDestroy();
        if ("6".equals(channelType)
                || "10".equals(channelType)
        ) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Request codes 500001 and 500002 make the adapter refresh its VIP state; any other code
        // is ignored.
        switch (event.getRequestCode()) {
            case 500002:
            case 500001:
                adapter.refreshVip();
                break;
            default:
                break;
        }
    }

    /**
     * 暂停当前已布局的条目
     */
    public void pauseVisibleItems() {
        isScrollPaused = false;
        if (mRecyclerView == null) {
            return;
        }
        // Walks every adapter position, but findViewByPosition returns null for positions not laid
        // out, so only attached item views are paused or have their images cleared, chosen by
        // their view class.
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) mRecyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0) {
            for (int i = 0; i < visibleItemCount; i++) {
                View v = layoutManager.findViewByPosition(i);
                if (v != null) {
                    if (v instanceof Sj3View) {
                        Sj3View sj3View = (Sj3View) v;
                        sj3View.pause();
                    } else if (v instanceof SigleBooKViewV) {
                        SigleBooKViewV sigleBooKViewV = (SigleBooKViewV) v;
                        sigleBooKViewV.clearImage();
                    } else if (v instanceof SigleBooKViewVSj9) {
                        SigleBooKViewVSj9 sigleBooKViewVSj9 = (SigleBooKViewVSj9) v;
                        sigleBooKViewVSj9.clearImage();
                    } else if (v instanceof CommenSingleBookView) {
                        CommenSingleBookView commenSingleBookView = (CommenSingleBookView) v;
                        commenSingleBookView.clearCover();
                    } else if (v instanceof Db1View) {
                        Db1View db1View = (Db1View) v;
                        db1View.pause();
                    }

                }
            }
        }
    }

    /**
     * 恢复当前已布局的条目
     */
    public void resumeVisibleItems() {
        isScrollPaused = true;
        if (mRecyclerView == null) {
            return;
        }
        // Mirror of pauseVisibleItems: attached item views resume or reload their images, matched
        // by the same class checks in the same order.
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) mRecyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0) {
            for (int i = 0; i < visibleItemCount; i++) {
                View v = layoutManager.findViewByPosition(i);
                if (v != null) {
                    if (v instanceof Sj3View) {
                        Sj3View sj3View = (Sj3View) v;
                        sj3View.resume();
                    } else if (v instanceof SigleBooKViewV) {
                        SigleBooKViewV sigleBooKViewV = (SigleBooKViewV) v;
                        sigleBooKViewV.reloadImage();
                    } else if (v instanceof SigleBooKViewVSj9) {
                        SigleBooKViewVSj9 sigleBooKViewVSj9 = (SigleBooKViewVSj9) v;
                        sigleBooKViewVSj9.reloadImage();
                    } else if (v instanceof CommenSingleBookView) {
                        CommenSingleBookView commenSingleBookView = (CommenSingleBookView) v;
                        commenSingleBookView.loadCover();
                    } else if (v instanceof Db1View) {
                        Db1View db1View = (Db1View) v;
                        db1View.resume();
                    }

                }
            }

        }
    }

    @Override
    public double getScrollPercent() {
        return mRecyclerView.getCurrentScrollY();
    }

    public void reportScreenExposure() {
        // Runs on the UI thread and reads the current screen index; screen_exposure is sent with
        // that index and channelTitle only the first time the index is seen, so stopping twice on
        // screen 2 sends one event.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null) return;
                int lastVisibleItem = mRecyclerView.getScreenIndex();
                if (!exposedIndexes.contains(lastVisibleItem)) {
                    exposedIndexes.add(lastVisibleItem);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("screenIndex", lastVisibleItem + "");
                    map.put("name", channelTitle);
                    StatisticsManager.getInstance().trackEvent("screen_exposure", map, "");
                }
            }
        });
    }

    public void reportScreenClick() {
        // Same once-per-index rule as reportScreenExposure, kept in clickedIndexes and sent as
        // screen_click.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null) return;
                int lastVisibleItem = mRecyclerView.getScreenIndex();
                if (!clickedIndexes.contains(lastVisibleItem)) {
                    clickedIndexes.add(lastVisibleItem);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("screenIndex", lastVisibleItem + "");
                    map.put("name", channelTitle);
                    StatisticsManager.getInstance().trackEvent("screen_click", map, "");
                }
            }
        });
    }

    /**
     * pageName is set to the channel id here; event bus registration and the VIP button follow the
     * same channel type rules as initData before the list is shown.
     */
    public void bindTempletsWithType(String channelId, String channelType, List<TempletInfo> channelPages, boolean isRefresh, String pageType) {
        this.modulePageType = pageType;
        this.pageName = channelId;
        this.channelId = channelId;
        this.channelType = channelType;
        if ("6".equals(channelType)
                || "10".equals(channelType)
        ) {
            EventBusUtils.register(this);
        }
        if ("10".equals(channelType)) {
            vipStoreButton.setVisibility(View.VISIBLE);
        } else {
            vipStoreButton.setVisibility(View.GONE);
        }
        showTemplets(channelPages, isRefresh);
    }
}

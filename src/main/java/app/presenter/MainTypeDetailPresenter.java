/*
 * Drives a category detail page: it builds a filter header view and a list adapter, fetches pages
 * of book data through BookDataApi and routes each result to MainTypeDetailView. bindDetail has to
 * run first, since it creates topView and topContainer, which createTopView and resizeTopContainer
 * use without null checks. updateTopItem and onItemClick share pageIndex and mFilterType; each
 * runs its request on an RxJava io thread and handles the result on the Android main thread. The
 * header moves between the list's header slot and a root view through createTopView and
 * onPageLoaded. Screen click and exposure events are logged at most once per screen index.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.type.MainTypeDetailTopView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.MainTypeDetailAdapter;
import app.net.BookDataApi;
import request.RequestHelper;
import statistics.StatisticsManager;
import util.ThreadUtils;
import toast.ToastUtils;
import app.util.DeviceUtils;
import view.MainTypeDetailView;

/**
 * 主页面-内页 分类详情
 */

public class MainTypeDetailPresenter implements MainTypeDetailCallback {

    public MainTypeDetailView view;
    public MainTypeDetailAdapter adapter;
    public MainTypeDetailTopView topView;
    public LinearLayout topContainer;
    public RequestHelper requestManager;
    /**
     * Next page number to request: reset to 1 for any type other than 18 and incremented for 18,
     * then decremented when that request fails; for example 3 becomes 4 and then goes back to 3.
     */
    public int pageIndex = 1;
    /**
     * Sent as the filter argument: "0" for types 18 and 19, "1" for every other type.
     */
    public String mFilterType = "1"; //过滤条件 0 加载 1 刷新
    /**
     * Set only by stopRefresh; both event reporters return without logging while it is null.
     */
    public PullLoadMoreRecyclerViewLinearLayout listLayout;
    /**
     * Screen indexes already reported as exposed, and below as clicked; nothing here clears either
     * list, so each index is logged once for the presenter's lifetime.
     */
    public List<Integer> exposedIndexes = new ArrayList<>();
    public List<Integer> clickedIndexes = new ArrayList<>();


    public MainTypeDetailPresenter(MainTypeDetailView view) {
        requestManager = new RequestHelper();
        this.view = view;
    }

    @Override
    public void bindDetail(PullLoadMoreRecyclerViewLinearLayout pull, MainTypeDetailBean data, MainTypeDetailBean.FilterBean defGhInfo, boolean isH5) {
        // topView is created before the null check, so getTypeName and getTypeId read it even when
        // binding fails.
        topView = new MainTypeDetailTopView(view.getContext(), isH5);
        if (data == null || defGhInfo == null) {
            view.onError();
            return;
        }
        topView.setFilterBean(defGhInfo);
        topView.setTypeDetailPresenter(this);
        topView.setSortMarkList(data.sortMarkList);
        topView.setCategoryMarkList(data.categoryMarkList);
        topView.setStatusMarkList(data.statusMarkList);

        topContainer = new LinearLayout(view.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        topContainer.setLayoutParams(params);
        topContainer.addView(topView);

        // The adapter is created once and then reused, and it is only attached when the list has
        // none, so repeated binds never replace it.
        if (pull.getAdapter() == null) {
            if (adapter == null) {
                adapter = new MainTypeDetailAdapter(view.getActivity(), defGhInfo, isH5);
                adapter.setClickListener(new MainTypeDetailAdapter.ClickListener() {
                    @Override
                    public void onClick() {
                        reportScreenClick();
                    }
                });
            }
            pull.setAdapter(adapter);
        }
        pull.resetLoadState();
        // Type 1 is set while the header sits inside the list; createTopView sets 2 when it moves
        // the header into rootView.
        topView.setViewType(1);


        // On special devices the header is never added to the list, and onPageLoaded also returns
        // early for them.
        if (DeviceUtils.isSpecialDevice()) {
            return;
        } else {
            pull.addHeaderView(topContainer);
        }
    }


    @Override
    public void stopRefresh(PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerViewLinearLayout) {
        // Only stores the list so the reporters can read its screen index later; nothing else
        // happens here.
        listLayout = pullLoadMoreRecyclerViewLinearLayout;
    }

    @Override
    public String getTypeName() {
        if (topView != null) {
            return topView.getSubTitleStr();
        }
        // Falls back to a fixed three-part, comma-separated subtitle when bindDetail has not run.
        return "热门,全部,全部";
    }

    @Override
    public MainTypeDetailTopView createTopView(PullLoadMoreRecyclerViewLinearLayout pull, ViewGroup rootView, View realHeaderView) {
        // Empties the list header and pins its height to topView's measured height, so the list
        // keeps the header's space after topView moves out. topView has to be detached from
        // topContainer first, because Android refuses to add a view that still has a parent.
        topContainer.removeAllViews();
        resizeTopContainer();
        rootView.removeView(realHeaderView);
        topView.setViewType(2);
        rootView.addView(topView);
        return topView;
    }

    @Override
    public void updateTopItem(final int type, final MainTypeDetailBean.FilterBean bean) {

        // subscribe runs on the io scheduler, because subscribeOn applies upstream whatever its
        // position in the chain; the observer callbacks run on the main thread through observeOn.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<MainTypeDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<MainTypeDetailBean> e) {
                try {
                    // Example: with pageIndex 2, type 18 requests page 3 with filter "0", type 19
                    // requests page 1 with "0", and any other type requests page 1 with "1".
                    if (type == 18) {
                        pageIndex++;
                        mFilterType = "0";
                    } else if (type == 19) {
                        pageIndex = 1;
                        mFilterType = "0";
                    } else {
                        pageIndex = 1;
                        mFilterType = "1";
                    }
                    BookDataApi api = BookDataApi.getInstance(view.getContext());
                    // Requests 10 items per page. bean is dereferenced here, so a null bean throws
                    // and the exception reaches onError through the catch block.
                    e.onNext(api.getMainTypeDetail(bean.sortMark, bean.categoryMark, mFilterType, pageIndex, "10"));
                    e.onComplete();
                } catch (Exception e2) {
                    ALog.printStackTrace(e2);
                    e.onError(e2);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<MainTypeDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(MainTypeDetailBean data) {
                // A response counts as successful only when its publicBean status is "0"; any
                // other response takes the toast path below.
                if (data != null && data.publicBean != null && TextUtils.equals(data.publicBean.getStatus(), "0")) {
                    //type 类型：17刷新， 18加载更多,19-返回顶部跳转
                    if (type == 18) {
                        // An empty page on type 18 reports that there is no more data and leaves
                        // pageIndex advanced.
                        if (!data.checkBookInfoList() || data.bookInfoList.size() == 0) {
                            view.noMore();
                        } else {
                            view.bindBottomBookInfoData(type, data.bookInfoList);
                            view.showReturnTop();
                        }
                    } else {
                        // For other types the top data is bound only when it is present, and the
                        // list still goes to bindBottomBookInfoData even when it is empty.
                        if (!data.checkBookInfoList() || data.bookInfoList.size() == 0) {
                            if (data.checkTopViewData()) {
                                view.bindTopViewData(data);
                            }
                            view.showEmpty();
                        } else {
                            view.bindTopViewData(data);
                        }

                        view.bindBottomBookInfoData(type, data.bookInfoList);
                    }
                    view.showView();
                } else {
                    // Only type 17 switches the view to its error state, and only type 18 rolls
                    // back the page it advanced.
                    if (17 == type) {
                        view.onError();
                    }
                    if (18 == type) {
                        pageIndex--;
                    }
                    ToastUtils.showToast(R.string.net_work_notcool);
                }
                // stopLoad runs here and again in onComplete, which follows onNext when the source
                // completes.
                view.stopLoad();
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as for a bad status, so the next load-more after a failure
                // requests the same page again.
                if (18 == type) {
                    pageIndex--;
                }
                view.dissMissDialog();
                if (17 == type) {
                    view.onError();
                }
                view.showMessage(R.string.net_work_notcool);
                view.stopLoad();
            }

            @Override
            public void onComplete() {
                view.dissMissDialog();
                view.stopLoad();
            }
        });
        // onItemClick registers under the same "requestTypeData" key, and destroy calls
        // cancelAll on this same manager.
        requestManager.addRequest("requestTypeData", disposable);
    }


    @Override
    public void onPageLoaded(PullLoadMoreRecyclerViewLinearLayout pull, int type) {
        if (DeviceUtils.isSpecialDevice()) {
            return;
        }
        try {
            // Returns when topView is already inside the container, so repeated page loads never
            // add it twice. Any throwable, such as from adding a view that still has another
            // parent, is only logged.
            if (topContainer.indexOfChild(topView) >= 0) {
                return;
            }
            topView.setViewType(type);
            topContainer.addView(topView);
        } catch (Throwable throwable) {
            ALog.logThrowable(throwable);
        }
    }

    @Override
    public void destroy() {
        if (null != requestManager) {
            requestManager.cancelAll();
        }
    }

    /**
     * 上报屏点击
     */
    public void reportScreenClick() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (MainTypeDetailPresenter.this.listLayout == null) {
                    return;
                }
                // Logs screen_click once per screen index: two clicks on screen 2 send one event
                // with screenIndex "2" and the activity's simple class name. The raw Map is the
                // reason for the unchecked suppression.
                int screenIndex = MainTypeDetailPresenter.this.listLayout.getScreenIndex();
                if (!MainTypeDetailPresenter.this.clickedIndexes.contains(screenIndex)) {
                    MainTypeDetailPresenter.this.clickedIndexes.add(screenIndex);
                    Map map = new HashMap();
                    map.put("screenIndex", "" + screenIndex);
                    map.put("name", MainTypeDetailPresenter.this.view.getActivity().getClass().getSimpleName());
                    StatisticsManager.getInstance().logEvent("screen_click", map, "");
                }
            }
        });
    }

    public final void resizeTopContainer() {
        // Uses the measured height, so the value is only meaningful after topView has been
        // measured; before that it is 0.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topView.getMeasuredHeight());
        topContainer.setLayoutParams(params);

    }

    @Override
    public void appendItems(int type, PullLoadMoreRecyclerViewLinearLayout pub, ArrayList<MainTypeDetailBean.ListItemBean> items) {
        if (pub.getAdapter() == null) {
            if (adapter == null) {
                // Unlike in bindDetail, this path builds the adapter from the activity alone.
                adapter = new MainTypeDetailAdapter(view.getActivity());
                adapter.setClickListener(new MainTypeDetailAdapter.ClickListener() {
                    @Override
                    public void onClick() {
                        reportScreenClick();
                    }
                });
            }
            pub.setAdapter(adapter);
        }
        // Any type except 18 also reports a screen exposure, and only type 18 passes true to
        // addItems.
        if (type != 18) {
            loadFirstPage();
        }
        adapter.addItems(items, type == 18);
    }

    @Override
    public void onItemClick(final int type, final MainTypeDetailBean.FilterBean filterBean) {

        // Same flow as updateTopItem, but the query also uses filterBean's typeId and statusMark
        // and sends pageIndex as a string.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<MainTypeDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<MainTypeDetailBean> e) {
                try {
                    if (type == 18) {
                        pageIndex++;
                        mFilterType = "0";
                    } else if (type == 19) {
                        pageIndex = 1;
                        mFilterType = "0";
                    } else {
                        pageIndex = 1;
                        mFilterType = "1";
                    }
                    BookDataApi api = BookDataApi.getInstance(view.getContext());
                    e.onNext(api.getMainTypeDetailByFilter(filterBean.typeId, filterBean.sortMark, filterBean.categoryMark,
                            filterBean.statusMark, mFilterType, "" + pageIndex, "10"));
                    e.onComplete();
                } catch (Exception e2) {
                    ALog.printStackTrace(e2);
                    e.onError(e2);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<MainTypeDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(MainTypeDetailBean data) {
                if (data != null && data.publicBean != null && TextUtils.equals(data.publicBean.getStatus(), "0")) {
                    //type 类型：17刷新， 18加载更多,19-返回顶部跳转
                    if (type == 18) {
                        if (!data.checkBookInfoList() || data.bookInfoList.size() == 0) {
                            view.noMore();
                        } else {
                            view.bindBottomBookInfoData(type, data.bookInfoList);
                            view.showReturnTop();
                        }
                    } else {
                        if (!data.checkBookInfoList() || data.bookInfoList.size() == 0) {
                            if (data.checkTopViewData()) {
                                view.bindTopViewData(data);
                            }
                            view.showEmpty();
                        } else {
                            view.bindTopViewData(data);
                        }

                        view.bindBottomBookInfoData(type, data.bookInfoList);
                    }
                    view.showView();
                } else {
                    if (17 == type) {
                        view.onError();
                    }
                    if (18 == type) {
                        pageIndex--;
                    }
                    ToastUtils.showToast(R.string.net_work_notcool);
                }
                view.stopLoad();
            }

            @Override
            public void onError(Throwable e) {
                if (18 == type) {
                    pageIndex--;
                }
                view.dissMissDialog();
                if (17 == type) {
                    view.onError();
                }
                view.showMessage(R.string.net_work_notcool);
                view.stopLoad();
            }

            @Override
            public void onComplete() {
                view.dissMissDialog();
                view.stopLoad();
            }
        });
        requestManager.addRequest("requestTypeData", disposable);
    }


    @Override
    public String getTypeId() {
        if (topView != null) {
            // Null until bindDetail has created topView.
            return topView.getCurrentGHInfo();
        }
        return null;
    }

    @Override
    public void loadFirstPage() {
        // Logs screen_exposure once per screen index, the same way reportScreenClick logs clicks,
        // and makes no request.
        ThreadUtils.runOnUiThread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (MainTypeDetailPresenter.this.listLayout == null) {
                    return;
                }
                int screenIndex = MainTypeDetailPresenter.this.listLayout.getScreenIndex();
                if (!MainTypeDetailPresenter.this.exposedIndexes.contains(screenIndex)) {
                    MainTypeDetailPresenter.this.exposedIndexes.add(screenIndex);
                    Map map = new HashMap();
                    map.put("screenIndex", "" + screenIndex);
                    map.put("name", MainTypeDetailPresenter.this.view.getActivity().getClass().getSimpleName());
                    StatisticsManager.getInstance().logEvent("screen_exposure", map, "");
                }
            }
        });
    }

    public void refreshList() {
        if (adapter != null) {
            // Sets the adapter's refreshing flag and passes null items with false, the same flag a
            // non-18 append uses; stopLoad clears the flag.
            adapter.setRefreshing(true);
            view.hideReturnTop();
            adapter.addItems(null, false);
        }
    }

    @Override
    public void stopLoad() {
        if (adapter != null) {
            adapter.setRefreshing(false);
            // Redraws the whole list after the refreshing flag is cleared.
            adapter.notifyDataSetChanged();
        }
    }


}

package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletActionInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import statistics.StatisticsManager;
import view.FreeAreaView;

/**
 * Presenter of the free area (FreeAreaActivity): loads its templets page by page, opens the
 * books and links in them, and reports what the user sees and taps.
 */
public class FreeTempletPresenter {
    private final FreeAreaView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean destroyed;

    public FreeTempletPresenter(FreeAreaView view) {
        this.view = view;
    }

    private Activity activity() {
        return view instanceof Activity ? (Activity) view : null;
    }

    /**
     * Loads the free area's first page; its templets replace what is shown. A failure shows the
     * no-network view (kept off the screen when templets are shown), an answer without templets
     * the empty view.
     */
    public void loadData(final String id, final int requestParam, final boolean isRefresh) {
        disposables.add(ChannelPresenter.load(new Callable<TempletsInfo>() {
            @Override
            public TempletsInfo call() {
                return BookDataApi.getInstance(activity()).getFreeAreaTemplets(id, requestParam);
            }
        }, new Consumer<TempletsInfo>() {
            @Override
            public void accept(TempletsInfo info) {
                view.dismissLoading();
                view.stopLoadMore();
                if (info.isSuccess() && info.isContainTemplet()) {
                    view.setFreeAreaData(info.getSection(), true);
                } else {
                    view.showEmptyView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.dismissLoading();
                view.stopLoadMore();
                view.showNoNetView();
            }
        }));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("refresh", isRefresh ? "1" : "0");
        StatisticsManager.getInstance().trackEvent("free_area_load", map, "");
    }

    /**
     * Loads the next page at url and adds its templets below the others; from the second page on
     * the back-to-top button is offered.
     */
    public void loadMore(final String url) {
        if (TextUtils.isEmpty(url)) {
            view.stopLoadMore();
            return;
        }
        disposables.add(ChannelPresenter.load(new Callable<TempletsInfo>() {
            @Override
            public TempletsInfo call() {
                return BookDataApi.getInstance(activity()).getTempletsByUrl(url);
            }
        }, new Consumer<TempletsInfo>() {
            @Override
            public void accept(TempletsInfo info) {
                view.stopLoadMore();
                if (info.isSuccess() && info.isContainTemplet()) {
                    view.setFreeAreaData(info.getSection(), false);
                    view.showReturnTop();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.stopLoadMore();
            }
        }));
    }

    /**
     * The page's next-page templet (ld0), whose action URL is the next page; null when there is
     * none.
     */
    public TempletInfo findNextPageTemplet(List<TempletInfo> templets) {
        return ChannelPresenter.getNextPageTemplet(templets);
    }

    public void destroy() {
        destroyed = true;
        disposables.clear();
    }

    /** True once the screen is closing, so exposures are not reported. */
    public boolean shouldSkipExposure() {
        Activity activity = activity();
        return destroyed || activity == null || activity.isFinishing();
    }

    /**
     * Opens what the action leads to: a book, a store page or another free area; other actions
     * open nothing here.
     */
    public void openAction(TempletActionInfo action, String title) {
        Activity activity = activity();
        if (action == null || activity == null || action.type == null) {
            return;
        }
        ChannelPresenter.openPageAction(activity, action, title);
    }

    /**
     * An item tapped: reported, then opened (its action, or the book when it has none).
     */
    public void onItemClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String extra) {
        report("free_item_click", templet, templetIndex, subTemplet, subIndex, extra);
        if (subTemplet == null) {
            return;
        }
        if (subTemplet.action != null && !TextUtils.isEmpty(subTemplet.action.type)) {
            openAction(subTemplet.action, subTemplet.title);
        } else if (activity() != null && !TextUtils.isEmpty(subTemplet.id)) {
            BookDetailActivity.launch(activity(), subTemplet.id);
        }
    }

    public void logExposure(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex) {
        report("free_item_show", templet, templetIndex, subTemplet, subIndex, null);
    }

    /** The id of a tapped item, reported before it opens. */
    public void recordClick(String itemId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", itemId);
        map.put("module", view.getLogModule());
        StatisticsManager.getInstance().trackEvent("free_click", map, "");
    }

    private void report(String event, TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String extra) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", view.getChannelID());
        map.put("channel_name", view.getChannelName());
        map.put("module", view.getLogModule());
        if (templet != null) {
            map.put("templet_id", templet.id);
            map.put("templet_type", templet.type);
        }
        map.put("templet_index", String.valueOf(templetIndex));
        if (subTemplet != null) {
            map.put("item_id", subTemplet.id);
        }
        map.put("item_index", String.valueOf(subIndex));
        if (!TextUtils.isEmpty(extra)) {
            map.put("extra", extra);
        }
        StatisticsManager.getInstance().trackEvent(event, map, "");
    }
}

package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.iss.app.IssActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletActionInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.store.VipStoreView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.util.SpUtil;
import app.view.ChannelView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import statistics.StatisticsManager;

/**
 * Presenter of one store channel page (ChannelPageFragment) and of the templet views on it:
 * loads the channel's templets and their next pages from the server, opens what a templet or
 * item leads to (a book's detail page, a store page, the free area, a web page, the VIP store,
 * sign-in) and reports what the user sees and taps.
 */
public class ChannelPresenter {
    /** action.type values: what a templet action opens. "0" opens nothing (an expired offer). */
    public static final String ACTION_BOOK = "1";
    public static final String ACTION_STORE_PAGE = "2";
    public static final String ACTION_WEB = "3";
    public static final String ACTION_READ = "4";
    public static final String ACTION_FREE_AREA = "5";
    public static final String ACTION_VIP_STORE = "6";
    /** Store page type of the VIP store (CommonStorePageActivity). */
    public static final String STORE_TYPE_VIP = "6";

    private final ChannelView view;
    /** The next page asked for ahead of time, and its answer once it came. */
    private String prefetchUrl;
    private TempletsInfo prefetched;
    /** The next page being loaded, so a second scroll to the end does not ask again. */
    private String loadingUrl;

    public ChannelPresenter(ChannelView view) {
        this.view = view;
    }

    // ---- loading ----

    /**
     * Loads the channel's first page; the templets replace what the page shows. A failure shows
     * the no-network view, an answer without templets the empty view.
     */
    public void loadChannelData(final String templetId, final String channelId, final int requestParam, final boolean isRefresh,
                                final String logModule, final String channelType) {
        prefetchUrl = null;
        prefetched = null;
        loadingUrl = null;
        load(new Callable<TempletsInfo>() {
            @Override
            public TempletsInfo call() {
                return BookDataApi.getInstance(view.getActivity()).getChannelTemplets(templetId, channelId, requestParam, channelType);
            }
        }, new Consumer<TempletsInfo>() {
            @Override
            public void accept(TempletsInfo info) {
                view.hideLoadding();
                if (info.isSuccess() && info.isContainTemplet()) {
                    view.setPageIndex(1);
                    view.showTemplets(info.getSection(), true);
                } else {
                    view.showEmptyView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.hideLoadding();
                view.showListEnd(true);
                view.showNoNetView();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", channelId);
        map.put("templet_id", templetId);
        map.put("module", logModule);
        map.put("refresh", isRefresh ? "1" : "0");
        StatisticsManager.getInstance().trackEvent("store_channel_load", map, "");
    }

    /**
     * Loads the page at url (the next-page templet's action) and adds its templets below the
     * others; a page fetched ahead by prefetchNextPage is used at once. A failure marks the list's
     * end as failed, so scrolling to it again retries.
     */
    public void loadNextPage(final String url) {
        if (TextUtils.isEmpty(url) || url.equals(loadingUrl)) {
            return;
        }
        if (url.equals(prefetchUrl) && prefetched != null) {
            TempletsInfo page = prefetched;
            prefetchUrl = null;
            prefetched = null;
            showNextPage(page);
            return;
        }
        loadingUrl = url;
        load(pageOf(url), new Consumer<TempletsInfo>() {
            @Override
            public void accept(TempletsInfo info) {
                if (!url.equals(loadingUrl)) {
                    return;
                }
                loadingUrl = null;
                showNextPage(info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (!url.equals(loadingUrl)) {
                    return;
                }
                loadingUrl = null;
                view.showListEnd(true);
            }
        });
    }

    /**
     * Notes url as the next page and, when prefetch is true, fetches it now so that it shows
     * without waiting when the user reaches the end of the list.
     */
    public void prefetchNextPage(final String url, boolean prefetch) {
        prefetchUrl = url;
        prefetched = null;
        if (!prefetch || TextUtils.isEmpty(url)) {
            return;
        }
        load(pageOf(url), new Consumer<TempletsInfo>() {
            @Override
            public void accept(TempletsInfo info) {
                if (url.equals(prefetchUrl) && info.isSuccess()) {
                    prefetched = info;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // loadNextPage asks again
            }
        });
    }

    private void showNextPage(TempletsInfo info) {
        if (info.isSuccess() && info.isContainTemplet()) {
            view.showTemplets(info.getSection(), false);
        } else {
            view.showListEnd(false);
        }
    }

    /**
     * The page's next-page templet (ld0), whose action URL is the next page; null when there is
     * none.
     */
    public static TempletInfo getNextPageTemplet(List<TempletInfo> templets) {
        TempletInfo next = null;
        if (templets != null) {
            for (TempletInfo templet : templets) {
                if (templet != null && templet.viewType == 20) {
                    next = templet;
                }
            }
        }
        return next;
    }

    private Callable<TempletsInfo> pageOf(final String url) {
        return new Callable<TempletsInfo>() {
            @Override
            public TempletsInfo call() {
                return BookDataApi.getInstance(view.getActivity()).getTempletsByUrl(url);
            }
        };
    }

    /** Runs the request off the main thread and hands its answer (null: failure) back on it. */
    static Disposable load(Callable<TempletsInfo> request, Consumer<TempletsInfo> onAnswer,
                           Consumer<Throwable> onFailure) {
        return Observable.fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, onFailure);
    }

    // ---- opening ----

    /**
     * Opens what the action leads to, by its type; type and title are the tapped item's.
     */
    public void openAction(TempletActionInfo action, String type, String title) {
        Activity activity = view.getActivity();
        if (action == null || activity == null) {
            return;
        }
        if (openPageAction(activity, action, title)) {
            return;
        }
        String actionType = action.type == null ? "" : action.type;
        switch (actionType) {
            case ACTION_WEB:
                openWeb(activity, action.url, title);
                break;
            case ACTION_VIP_STORE:
                openVipStore(action.data_id);
                break;
            default:
                ALog.log("ChannelPresenter: nothing to open for action type " + actionType + " (" + type + ")");
                break;
        }
    }

    /**
     * Opens the actions that every templet page knows: a book's detail, a store page, a free
     * area. False for any other type, which the caller handles.
     */
    static boolean openPageAction(Activity activity, TempletActionInfo action, String title) {
        switch (action.type == null ? "" : action.type) {
            case ACTION_BOOK:
            case ACTION_READ:
                if (!TextUtils.isEmpty(action.data_id)) {
                    BookDetailActivity.launch(activity, action.data_id);
                }
                return true;
            case ACTION_STORE_PAGE:
                CommonStorePageActivity.launch(activity, "", action.data_id, TextUtils.isEmpty(action.title) ? title : action.title);
                return true;
            case ACTION_FREE_AREA:
                FreeAreaActivity.launch(activity, action.data_id);
                return true;
            default:
                return false;
        }
    }

    public void onActionClick(TempletActionInfo action, String title) {
        openAction(action, null, title);
    }

    /** Opens the book's detail page. */
    public void openBook(SubTempletInfo subTemplet) {
        Activity activity = view.getActivity();
        if (subTemplet != null && activity != null && !TextUtils.isEmpty(subTemplet.id)) {
            BookDetailActivity.launch(activity, subTemplet.id);
        }
    }

    public void reportBookDetail(SubTempletInfo subTemplet) {
        openBook(subTemplet);
    }

    /** Opens an item: where its action leads, or the book when it has none. */
    public void openSubTemplet(SubTempletInfo subTemplet) {
        if (subTemplet == null) {
            return;
        }
        if (subTemplet.action != null && !TextUtils.isEmpty(subTemplet.action.type)) {
            openAction(subTemplet.action, subTemplet.type, subTemplet.title);
        } else {
            openBook(subTemplet);
        }
    }

    /**
     * Opens a templet's own page (its "more" link): the store page dataId.
     */
    public void openTempletPage(String title, String dataId, String tabId) {
        Activity activity = view.getActivity();
        if (activity != null && !TextUtils.isEmpty(dataId)) {
            CommonStorePageActivity.launch(activity, "", dataId, title);
            HashMap<String, String> map = new HashMap<>();
            map.put("title", title);
            map.put("data_id", dataId);
            map.put("tab_id", tabId);
            StatisticsManager.getInstance().trackEvent("store_templet_page", map, "");
        }
    }

    public void reportTitleClick(String title, String dataId, String tabId) {
        openTempletPage(title, dataId, tabId);
    }

    /** Opens the VIP store: the store page of type 6 (its channel id is stored in SpUtil). */
    public void openVipStore(String id) {
        Activity activity = view.getActivity();
        if (activity != null) {
            CommonStorePageActivity.launch(activity, STORE_TYPE_VIP, id, activity.getString(com.yj.xskd.R.string.store_vip_title));
        }
    }

    /**
     * Reads the user again from the server (after a VIP purchase), stores it and shows the member
     * card anew with the VIP state and end date; a failed read leaves the card as it was.
     */
    public void refreshUser(final VipStoreView card) {
        Observable.fromCallable(() -> BookDataApi.getInstance(card.getContext()).getUserInfo())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info.isSuccess()) {
                        SpUtil.getInstance(card.getContext()).saveUserInfo(info);
                        card.bindUserInfo();
                    }
                }, ALog::printStackTrace);
    }

    public void openLogin() {
        Activity activity = view.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            IssActivity.showActivity(activity);
        }
    }

    /** Opens the membership page, where VIP is opened or renewed (vipType: 1 super VIP, 0 VIP). */
    public void openVip(int vipType) {
        Activity activity = view.getActivity();
        if (activity != null) {
            com.tormedex.activity.person.PersonVipActivity.launch(activity, vipType, "");
        }
    }

    private static void openWeb(Activity activity, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("notiTitle", title);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    // ---- reporting ----

    /**
     * True while what the page shows is not seen by the user (no activity, or it is closing), so
     * exposures are not reported.
     */
    public boolean isExposureDisabled() {
        Activity activity = view.getActivity();
        return activity == null || activity.isFinishing();
    }

    public boolean isExposed() {
        return isExposureDisabled();
    }

    public boolean shouldSkipExposure() {
        return isExposureDisabled();
    }

    public boolean isBusy() {
        return isExposureDisabled();
    }

    /** The channel's type ("10" for the VIP channel). */
    public String getType() {
        return view.getChannelPath();
    }

    private void report(String event, TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String extra) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", view.getChannelID());
        map.put("channel_name", view.getChannelName());
        map.put("channel_pos", view.getChannelPosition());
        map.put("module", view.getLogModule());
        if (templet != null) {
            map.put("templet_id", templet.id);
            map.put("templet_type", templet.type);
            map.put("templet_title", templet.title);
        }
        map.put("templet_index", String.valueOf(templetIndex));
        if (subTemplet != null) {
            map.put("item_id", subTemplet.id);
            map.put("item_title", subTemplet.title);
        }
        map.put("item_index", String.valueOf(subIndex));
        if (!TextUtils.isEmpty(extra)) {
            map.put("extra", extra);
        }
        StatisticsManager.getInstance().trackEvent(event, map, "");
    }

    public void logExposure(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex) {
        report("store_item_show", templet, templetIndex, subTemplet, subIndex, null);
    }

    public void reportBookExposure(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex) {
        logExposure(templet, templetIndex, subTemplet, subIndex);
    }

    public void onSubTempletClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex) {
        logExposure(templet, templetIndex, subTemplet, subIndex);
    }

    public void logRankExposure(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int tabType, String sourceTag) {
        report("store_rank_show", templet, templetIndex, subTemplet, tabType, sourceTag);
    }

    public void logClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String extra) {
        report("store_item_click", templet, templetIndex, subTemplet, subIndex, extra);
    }

    public void reportItemClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String extra) {
        logClick(templet, templetIndex, subTemplet, subIndex, extra);
    }

    public void logMoreClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String extra) {
        logClick(templet, templetIndex, subTemplet, subIndex, extra);
    }

    public void logClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int subIndex, String name, String kind) {
        logClick(templet, templetIndex, subTemplet, subIndex, name + "/" + kind);
    }

    public void logRankClick(TempletInfo templet, int templetIndex, SubTempletInfo subTemplet, int tabType, String sourceTag, String extra) {
        report("store_rank_click", templet, templetIndex, subTemplet, tabType, sourceTag + extra);
    }

    /** A book tapped in the templet from source (a view's number) of the given kind. */
    public void logBookClick(int source, int kind, TempletInfo templet, String bookId) {
        report("store_book_click", templet, source, null, kind, bookId);
    }

    public void reportBookClick(int source, int kind, TempletInfo templet, String bookId) {
        logBookClick(source, kind, templet, bookId);
    }

    public void logTempletClick(int source, int kind, TempletInfo templet) {
        report("store_templet_click", templet, source, null, kind, null);
    }

    public void reportSecondAction(int source, int kind, TempletInfo templet) {
        logTempletClick(source, kind, templet);
    }

    public void onTempletClick(int position, int column, TempletInfo templet, String extra) {
        report("store_title_click", templet, position, null, column, extra);
    }

    public void recordClick(int source, SubTempletInfo subTemplet) {
        report("store_entry_click", null, source, subTemplet, 0, null);
    }

    public void reportMoreClick(int source, SubTempletInfo subTemplet) {
        report("store_more_click", null, source, subTemplet, 0, null);
    }

    public void logEntryClick(String templetType, String title) {
        trackEvent(templetType, title);
    }

    public void trackEvent(String templetType, String handleType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", view.getChannelID());
        map.put("templet_type", templetType);
        map.put("handle", handleType);
        StatisticsManager.getInstance().trackEvent("store_templet_handle", map, "");
    }
}

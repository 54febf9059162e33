/*
 * Fetches the category index and routes the outcome to whichever of the two view types was given
 * to the constructor. requestData shows loading, then runs the fetch through requestHelper under
 * the key "requestMainType", with one consumer for a parsed answer and one for any error. Both the
 * network path and parseCacheData end in show or fail, so server and cached answers are displayed
 * the same way. The private helpers use mainTypeView when it is non-null and otherwise listView.
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.lib.utils.ALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.glide.AppState;
import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.view.MainTypeView;
import io.reactivex.functions.Consumer;
import request.RequestHelper;
import view.TempletHeaderDelegate;

/**
 * Loads the category index for a category page. A fresh answer is kept in the HTTP cache under
 * "264", which the page reads back when it is offline.
 */
public class MainTypePresenter {
    public static final String CACHE_KEY = "264";

    /**
     * Only one of these two fields is set, depending on the constructor used; the other stays
     * null.
     */
    private MainTypeView mainTypeView;
    private TempletHeaderDelegate listView;
    private final RequestHelper requestHelper = new RequestHelper();

    public MainTypePresenter(MainTypeView view) {
        this.mainTypeView = view;
    }

    public MainTypePresenter(TempletHeaderDelegate view) {
        this.listView = view;
    }

    /**
     * Asks the server for the category index (the parameter is not used) and shows it.
     */
    public void requestData(String param) {
        showLoading();
        requestHelper.run("requestMainType", new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                JSONObject json = BookDataApi.getInstance(AppState.getAppContext()).getMainType();
                if (json == null) {
                    // Throwing turns a null answer into an error, so the error consumer calls
                    // fail() and nothing tries to parse null.
                    throw new IOException("no category index");
                }
                return json;
            }
        }, new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject json) {
                MainTypeBean bean = new MainTypeBean().parseJSON(json);
                // The cache is written only when the index has categories, so an empty answer
                // leaves any earlier cached copy in place.
                if (bean.isContainCategories()) {
                    BookmarkUtils.saveHttpCacheInfo(AppState.getAppContext(), CACHE_KEY, json.toString());
                }
                show(bean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                ALog.printStackTrace(e);
                fail();
            }
        });
    }

    public void requestMainType(String param) {
        requestData(param);
    }

    /**
     * Shows the category index from a cached answer.
     */
    public void parseCacheData(String response) {
        // A null or empty cached string goes straight to the error state without being parsed.
        if (TextUtils.isEmpty(response)) {
            fail();
            return;
        }
        try {
            show(new MainTypeBean().parseJSON(new JSONObject(response)));
        } catch (JSONException e) {
            ALog.printStackTrace(e);
            fail();
        }
    }

    public void loadFromCache(String response) {
        parseCacheData(response);
    }

    public void destroy() {
        requestHelper.cancelAll();
    }

    private void show(MainTypeBean bean) {
        // An index without categories shows the empty state, whether it came from the server or
        // from the cache.
        if (!bean.isContainCategories()) {
            if (mainTypeView != null) {
                mainTypeView.showEmpty();
            } else {
                listView.showEmpty();
            }
            return;
        }
        if (mainTypeView != null) {
            mainTypeView.showView();
            mainTypeView.showMainType(bean);
        } else {
            listView.showView();
            listView.showMainType(bean);
        }
    }

    private void showLoading() {
        if (mainTypeView != null) {
            mainTypeView.refreshData();
        } else {
            listView.showLoading();
        }
    }

    private void fail() {
        if (mainTypeView != null) {
            mainTypeView.onError();
        } else {
            listView.onError();
        }
    }
}

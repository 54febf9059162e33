/*
 * Base for the local book list pages: it holds the BookCallback and a shared list click handler,
 * and declares no-op hooks that subclasses override to supply an adapter and react to loaded,
 * added or deleted items. A click either hands the item's path to the callback, opens an added
 * book in the reader, or toggles its selection. Since getAdapter() returns null here, the handler
 * only tracks clicks until a subclass supplies an adapter.
 */
package app.channel;

import app.util.BookmarkUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.CatelogInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.presenter.BookCallback;

import app.adapter.BookListAdapter;

import app.home.fragment.BaseChannelFragment;

import app.bean.BookItem;

/**
 * 本地导入书架 页面
 */

public class BaseBookFragment extends BaseChannelFragment {

    /**
     * Set through setCallback; each use below checks for null, so selection still toggles without
     * a callback.
     */
    public BookCallback callback;

    public void setCallback(BookCallback callback) {
        this.callback = callback;
    }


    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BookListAdapter adapter = getAdapter();
            // With no adapter there is no item to read, but the analytics call is still made
            // before returning, so every exit path is tracked.
            if (adapter == null) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            BookItem item = adapter.getItem(position);
            if (item != null) {
                // Type 0 items are neither read nor selected here; only their path is passed to
                // the callback's openPath.
                if (item.type == 0) {
                    if (callback != null) {
                        callback.openPath(item.path);
                    }

                } else {
                    if (item.added) {// 能查到目录信息时直接打开阅读

                        // The path is passed as both arguments; if no catalog info comes back, the
                        // click does nothing beyond tracking.
                        CatelogInfo catelogInfo = BookmarkUtils.getCatelogInfo(getContext(), item.path, item.path);
                        if (catelogInfo != null) {
                            ReaderUtils.intoReader(getContext(), catelogInfo, catelogInfo.currentPos);
                        }

                    } else {
                        // Selection flips on each click, and refreshSelected runs in both branches
                        // so the callback sees the new state either way.
                        if (item.selected) {// 切换选中状态
                            adapter.unselectItem(item);

                            if (callback != null) {
                                callback.refreshSelected();
                            }
                        } else {
                            adapter.selectItem(item);

                            if (callback != null) {
                                callback.refreshSelected();
                            }
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Returning null sends every click to the tracking-only branch; subclasses return their list
     * adapter.
     */
    public BookListAdapter getAdapter() {
        return null;
    }

    public void checkEmptyState() {
    }

    public void hideLoading() {
    }

    public void addBeans(ArrayList<BookItem> itemList) {
    }

    public void addBean(BookItem item) {
    }

    public void onLoadComplete() {
    }

    public void deleteBean(ArrayList<BookItem> selectList) {
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData(View rootView) {
    }

    @Override
    public void setListener(View rootView) {
    }

    @Override
    public String getTagName() {
        return null;
    }
}

/*
 * Shows BookItems in a list under a clickable path bar and reuses the base class click handling.
 * Loading is delegated: when the list is empty, the fragment shows its loading views and asks the
 * callback to loadFiles. The callback then feeds results back through addBeans or addBean, and
 * hides the views with onLoadComplete or hideLoading. A click on the path bar also goes to the
 * callback's openPath.
 */
package app.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tormedex.view.CustomFilePathView;
import com.tormedex.view.PageView.LoadingView;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.adapter.BookListAdapter;

import app.bean.BookItem;

/**
 * 本地导入书架 页面
 */

public class LocalFileFragment extends BaseBookFragment {

    /**
     * Kept across calls, so inflate returns the same view instead of inflating the layout again.
     */
    public View rootView;
    public LoadingView loadingView;
    public ListView listView;
    public CustomFilePathView pathView;
    public BookListAdapter adapter;
    public View loadStatusLayout;

    @Override
    public BookListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void checkEmptyState() {
        super.checkEmptyState();
        // Without a callback nothing is shown or requested, so the loading views appear only when
        // a load request is actually made.
        if (adapter != null && adapter.getCount() <= 0) {
            if (callback != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadStatusLayout.setVisibility(View.VISIBLE);
                callback.loadFiles();
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingView.setVisibility(View.GONE);
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void addBeans(ArrayList<BookItem> itemList) {
        super.addBeans(itemList);
        // The adapter is created in initData; addBeans, addBean and deleteBean dereference it, so
        // they require initData to have run.
        adapter.addItems(itemList);
    }

    @Override
    public void addBean(BookItem item) {
        super.addBean(item);
        adapter.addItem(item);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        loadingView.setVisibility(View.GONE);
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void deleteBean(ArrayList<BookItem> selectList) {
        super.deleteBean(selectList);
        adapter.deleteItems(selectList);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.ac_local_local, null);
        }
        return rootView;
    }

    @Override
    public void initData(View rootView) {
        adapter = new BookListAdapter(getActivity());
        // listView is assigned in initView, so initView must run before this method.
        listView.setAdapter(adapter);
    }

    @Override
    public void initView(View rootView) {
        loadingView = rootView.findViewById(R.id.loadStatusView);
        loadStatusLayout = rootView.findViewById(R.id.loadStatusLayout);
        listView = rootView.findViewById(R.id.listView_local);
        pathView = rootView.findViewById(R.id.pathView_path);
    }

    @Override
    public void setListener(View rootView) {
        // Both views are looked up in initView, which must run first.
        listView.setOnItemClickListener(itemClickListener);
        pathView.setPathClickListener(new CustomFilePathView.PathClickListener() {
            @Override
            public void onPathClick(String path) {
                if (callback != null) {
                    callback.openPath(path);
                }
            }
        });
    }

    public void setPath(String path) {
        // pathView is null until initView has run.
        pathView.setPath(path);
    }

    @Override
    public String getTagName() {
        return null;
    }

}

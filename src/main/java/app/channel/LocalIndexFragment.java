/*
 * Lists the BookItems found by a storage scan and reuses the base class click handling. When
 * external storage is mounted, initData shows a loading view and asks the callback to scanBooks.
 * Results arrive through addBeans or addBean. The loading view is hidden on any batch, on
 * hideLoading or on onLoadComplete.
 */
package app.channel;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tormedex.view.PageView.LoadingView;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.adapter.BookListAdapter;

import toast.ToastUtils;

import app.bean.BookItem;

/**
 * 本地导入书架 页面
 */

public class LocalIndexFragment extends BaseBookFragment {

    public View rootView;
    public ListView listView;
    public BookListAdapter adapter;
    public LoadingView loadingView;

    @Override
    public BookListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void checkEmptyState() {
        super.checkEmptyState();
        if (adapter != null && adapter.getCount() <= 0) {
            // This rescan on an empty list does not show the loading view, unlike the scan started
            // in initData.
            if (callback != null) {
                callback.scanBooks();
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void addBeans(ArrayList<BookItem> itemList) {
        super.addBeans(itemList);
        // The loading view is hidden as soon as any batch arrives, even an empty one.
        loadingView.setVisibility(View.GONE);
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
    }

    @Override
    public void deleteBean(ArrayList<BookItem> selectList) {
        super.deleteBean(selectList);
        adapter.deleteItems(selectList);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.ac_local_index, null);
        }

        return rootView;
    }

    @Override
    public void initData(View view) {

        adapter = new BookListAdapter(getActivity());
        listView.setAdapter(adapter);


        // Without mounted external storage, only a toast is shown; the loading view stays hidden
        // and no scan is requested.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            loadingView.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.scanBooks();
            }
        } else {
            ToastUtils.show("未检测到可用的外置存储卡");
        }
    }

    @Override
    public void initView(View view) {
        // Looks up views on the rootView field rather than the parameter, so inflate must have run
        // first.
        loadingView = rootView.findViewById(R.id.loadingView);
        listView = rootView.findViewById(R.id.listView_index);
    }

    @Override
    public void setListener(View view) {
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public String getTagName() {
        return null;
    }

}

/*
 * Shows one category's detail items in a grid, with data that comes from the fragment arguments
 * and a load that waits until the page is visible to the user. initData reads the arguments
 * written by MainTypeStyle2Fragment.buildTabItems, and setUserVisibleHint records visibility.
 * Whichever of the two arrives second calls loadCategories, which hands the list to the adapter
 * once. initView builds the RecyclerView and the adapter that loadCategories fills.
 */
package app.fragment;

import app.util.DeviceUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryDetailAdapter;
import app.home.fragment.BaseChannelFragment;
import ui.decoration.SpacingItemDecoration;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import java.util.ArrayList;

public class MainTypeContentFragment2 extends BaseChannelFragment {

    /**
     * Category fields copied from the arguments; categoryPos is the category's index in the
     * parent's raw list, kept as a string.
     */
    public String categoryId = "";
    public String categoryTitle = "";
    public String categoryPos = "";
    public ArrayList<MainTypeBean.CategoryDetailItemBean> categoryDetails;
    public CategoryDetailAdapter adapter;
    /**
     * loaded makes the adapter fill happen at most once; visible holds the last value passed to
     * setUserVisibleHint.
     */
    public boolean loaded;
    public boolean visible;

    /**
     * Runs only when there is at least one detail item and nothing has been loaded yet. A null or
     * empty list leaves loaded false, so later visibility changes call this again but still do
     * nothing. Returning to a page that was already filled does not reset its data.
     */
    public final void loadCategories() {
        if (!loaded && (categoryDetails != null && categoryDetails.size() > 0)) {
            adapter.setData(categoryDetails, categoryId, categoryTitle, categoryPos);
            loaded = true;
        }
    }

    @Override
    public String getTagName() {
        return "MainTypeContentFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_typecontent_style4, container, false);
    }

    @Override
    public void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The "categoryName" key holds the serialized detail list, not a name, as buildTabItems
        // stores it.
        categoryDetails = (ArrayList<MainTypeBean.CategoryDetailItemBean>) bundle.getSerializable("categoryName");
        categoryId = (String) bundle.get("categoryId");
        categoryTitle = (String) bundle.get("categoryTitle");
        categoryPos = (String) bundle.get("categoryPos");

        // If the page became visible before its arguments were read, the load happens here.
        // Otherwise it waits for setUserVisibleHint(true).
        if (visible) {
            loadCategories();
        }
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerViewLists = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        // Three columns by default. Small screens get two columns plus a spacing decoration.
        int spanCount = 3;
        if (DeviceUtils.isSmallScreen()) {
            spanCount = 2;
            recyclerViewLists.addItemDecoration(new SpacingItemDecoration(getContext(), 2));
        }
        // GridLayoutManager is a subclass of LinearLayoutManager, so it can be held in this
        // variable.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), spanCount);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewLists.setLayoutManager(linearLayoutManager);

        adapter = new CategoryDetailAdapter(getContext());
        recyclerViewLists.setAdapter(adapter);

    }

    @Override
    public void setListener(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ALog.debug("setUserVisibleHint::" + isVisibleToUser);
        // visible is stored before the load so initData can tell later whether the page is already
        // showing.
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            this.loadCategories();
        }
    }

}

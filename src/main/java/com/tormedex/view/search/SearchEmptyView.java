/*
 * Vertical header shown for empty search results, holding a hot-words block and a title row
 * inflated from header_search_result_empty. setHotTips makes the block visible, hands it the
 * presenter stored by setSearchPresenter, and passes the list on. setSearchPresenter must
 * therefore run first.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.yj.xskd.R;

import java.util.List;

import app.presenter.TypeDetailView;

/**
 * 小提示布局 搜索 热词
 *
 *
 */
public class SearchEmptyView extends LinearLayout {

    public SearchHotBlockView hotView;
    public TypeDetailView presenter;
    public View titleLayout;

    public SearchEmptyView(Context context) {
        this(context, null);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
        initData();
    }

    public final void initData() {
    }

    public final void initListeners() {
    }

    public final void initViews() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -2));
        setOrientation(LinearLayout.VERTICAL);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_search_result_empty, this);
        hotView = headerView.findViewById(R.id.searchhotview_hot);

        titleLayout = headerView.findViewById(R.id.linear_title);
    }

    public void setHotTips(List<SearchKeyAndHot> searchHotList) {
        hotView.setVisibility(View.VISIBLE);
        hotView.setSearchPresenter(presenter);
        // A non-null list gives the title 24dp top and bottom padding and null gives 9dp. A null
        // list is still passed on to hotView.
        if (searchHotList != null) {
            titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_24), 0, (int) getResources().getDimension(R.dimen.dp_24));
        } else {
            titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_9), 0, (int) getResources().getDimension(R.dimen.dp_9));
        }
        hotView.setHotTags(searchHotList);
    }

    /**
     * 设置presenter
     * @param presenter 接口
     */
    public void setSearchPresenter(TypeDetailView presenter){
        this.presenter = presenter;
    }
}

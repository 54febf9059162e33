/*
 * Shows a vertical list of rank types beside a two-column grid of content for the selected type,
 * while a presenter fetches rank data and calls back through the RankView methods. The fragment
 * arguments supply the types, a topic list and a category list. The topic and category lists are
 * merged into one local item list under title items, and all three lists are removed from the
 * arguments once read. Selecting a type either fetches remote rank data by parent and second id,
 * or shows the local list; the local case waits until the fragment is visible.
 */
package app.fragment;

import app.adapter.MainTypeContentAdapter;
import app.adapter.RankTypeAdapter;
import app.bean.ContentItem;
import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import app.presenter.RankPresenter;
import app.util.NetworkUtils;
import app.view.RankView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

public class MainTypeContentFragment3 extends BaseChannelFragment implements RankView {

	private RankTypeAdapter typeAdapter;
	private MainTypeContentAdapter contentAdapter;
	private RecyclerView recyclerView;
	private PullLoadMoreRecyclerViewLinearLayout pullLayout;
	private DianzhongDefaultView noNetView;
	private LinearLayout loadingLayout;

	private RankPresenter presenter;
	private MainTypeBean.RankTypeBean rankType;
	/**
	 * The local list built by buildItemList and shown for type-4 selections.
	 */
	private List<ContentItem> items;

	/**
	 * The ids of the last type-3 selection, reused by retry, load-more and getCacheKey.
	 */
	String parentId = "", secondId = "";
	private String categoryId = "";
	private String categoryName = "";
	private String categoryPos = "";

	private boolean visibleToUser;
	/**
	 * Set once the local list has been shown, after which setUserVisibleHint stops replaying the
	 * pending type.
	 */
	private boolean rankLoaded;

	private long lastClickTime;

	public void showTypes(List<MainTypeBean.RankTypeBean> types) {
		if (typeAdapter == null) {
			typeAdapter = new RankTypeAdapter(getContext());
		}
		// A null or empty list leaves the type list unset and the loading view as it was.
		if (types != null && types.size() > 0) {

			typeAdapter.setData(types);
			typeAdapter.setOnTypeClickListener(new RankTypeAdapter.OnTypeClickListener() {
				@Override
				public void onTypeClick(MainTypeBean.RankTypeBean type) {
					onTypeSelected(type);
				}
			});
			recyclerView.setAdapter(typeAdapter);

			// Selecting the first type starts its content load at once.
			selectInitialType(types.get(0));
			showView();
		}
	}

	@Override
	public void dismissProgress() {
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	private void disableLoadMore() {
		pullLayout.setHasMore(false);
	}

	@Override
	public String getPI() {
		// Once either id is set, the page id becomes the cache key; for example, "p1" and "s2"
		// give "p1_s2".
		if (!TextUtils.isEmpty(parentId) || !TextUtils.isEmpty(secondId)) {
			return getCacheKey();
		}
		return super.getPI();
	}

	/**
	 * 由参数中的专题和分类列表构建内容列表，每组前加一个标题项
	 *
	 * @param savedInstanceState savedInstanceState
	 */
	private void buildItemList(Bundle savedInstanceState) {
		items = new ArrayList<>();

		ArrayList topicListItem = (ArrayList) savedInstanceState.getSerializable("topicList");
		ArrayList categoryListItem = (ArrayList) savedInstanceState.getSerializable("categoryList");

		// Each present list gets a title item first, so topics [a, b] and categories [c] give
		// [title 1, a, b, title 2, c].
		if (topicListItem != null) {
			MainTypeBean.TypeTitleBean titleBeantopic = new MainTypeBean.TypeTitleBean(1);
			items.add(titleBeantopic);

			items.addAll(topicListItem);
		}
		if (categoryListItem != null) {
			MainTypeBean.TypeTitleBean titleBeanCategory = new MainTypeBean.TypeTitleBean(2);
			items.add(titleBeanCategory);

			items.addAll(categoryListItem);
		}


	}

	@Override
	public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_typecontent_new, container, false);
		return rootView;
	}

	@Override
	public void initData(View view) {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// The presenter and everything else here are set up only when arguments exist.
			presenter = new RankPresenter(this);

			ArrayList<MainTypeBean.RankTypeBean> rankTypeBeans = (ArrayList<MainTypeBean.RankTypeBean>) bundle.getSerializable("rankList");

			buildItemList(bundle);


			this.categoryId = (String) bundle.get("categoryId");
			this.categoryName = (String) bundle.get("categoryName");
			this.categoryPos = (String) bundle.get("categoryPos");

			// contentAdapter is created in initView, so initView must run first.
			pullLayout.setAdapter(contentAdapter);

			showTypes(rankTypeBeans);

			// The contents of these lists already live in items and the type adapter.
			getArguments().remove("rankList");
			getArguments().remove("topicList");
			getArguments().remove("categoryList");
		}
	}

	@Override
	public void initView(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
		pullLayout = (PullLoadMoreRecyclerViewLinearLayout) view.findViewById(R.id.recyclerViewDetail);

		LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getContext());
		horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(horizontalLayoutManagaer);

		final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
		// Each grid position asks the content adapter for its span out of 2, so an item can fill
		// one column or the whole row.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return contentAdapter.getSpanSize(position);
			}
		});
		// The adapter is created after the span lookup is attached; the lookup reads it only at
		// layout time.
		contentAdapter = new MainTypeContentAdapter(getActivity());
		pullLayout.setLayoutManager(manager);

		noNetView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
		loadingLayout = (LinearLayout) view.findViewById(R.id.linearlayout_loading);

	}

	@Override
	public void onRankInfoLoaded(RankTopResBeanInfo bean){

		pullLayout.setHasMore(bean.isMoreData());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(presenter != null) {
			presenter.destroy();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onError() {
		// getString needs the fragment attached to its activity, so the view is only updated while
		// the fragment is added.
		if(isAdded()) {
			loadingLayout.setVisibility(View.GONE);
			pullLayout.setVisibility(View.GONE);
			noNetView.setImageviewMark(R.drawable.ic_default_nonet);
			noNetView.settextViewTitle(getString(R.string.string_nonetconnect));
			noNetView.setTextviewOper(getString(R.string.string_reference));
			noNetView.setOprateTypeState(0);
			noNetView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showContent(MainTypeBean.RankTypeBean type, List<ContentItem> items, boolean isMore) {
		int pos = 0;
		if (typeAdapter != null) {
			pos = typeAdapter.getSelectedPosition();
		}
		// The flag is passed inverted, so isMore true becomes false. The position falls back to 0
		// when no type adapter exists.
		contentAdapter.setData(items, type, categoryId, categoryName, categoryPos, !isMore, pos);
	}

	private void selectInitialType(MainTypeBean.RankTypeBean type) {
		onTypeSelected(type);
	}

	public void onTypeSelected(MainTypeBean.RankTypeBean type) {

		if (type != null) {
			presenter.setRankType(type);
			pullLayout.scrollToPosition(0);

			switch (type.type) {
				// The ids are stored before the fetch, so retry and load-more reuse them.
				case 3:
					parentId = type.parentId;
					secondId = type.secondId;
					fetchRankData(parentId, secondId, false);
					break;
				case 4:
					// While the fragment is hidden the type is only stored. When it is visible,
					// the local list is shown complete, with load-more off.
					if (!visibleToUser) {
						this.rankType = type;
					} else {
						showContent(type, items, false);

						disableLoadMore();

						showView();

						rankLoaded = true;

					}
					break;
				default: break;
			}
		}

	}

	@Override
	public void setListener(View view) {
		noNetView.setOperClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				noNetView.setVisibility(View.GONE);
				// Retry always reloads the first page of the last type-3 ids.
				fetchRankData(parentId, secondId, false);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		pullLayout.setAllReference(false);
		pullLayout.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				fetchRankData(parentId, secondId, true);

			}

		});

		contentAdapter.setOnItemClickListener(new MainTypeContentAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, ContentItem item, int pos) {

				long currentTimeMillis = System.currentTimeMillis();
				// Clicks within 1000 ms of the last accepted one are dropped without updating
				// lastClickTime. With clicks at 5000, 5600 and 6100 ms, the second is ignored and
				// the third passes, 1100 ms after the first.
				if (currentTimeMillis - lastClickTime < 1000) {
					return;
				}
				lastClickTime = currentTimeMillis;
				if (getActivity() == null || getActivity().isFinishing()) {
					//当前页面已经结束，点击无效
					return;
				}
				presenter.handleItemClick(item, pos, categoryId, categoryName, categoryPos);
			}

		});

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		ALog.l("setUserVisibleHint::" + isVisibleToUser + "   " + categoryName);

		this.visibleToUser = isVisibleToUser;

		// Replays a type-4 selection that arrived while the fragment was hidden.
		if (visibleToUser && !rankLoaded && this.rankType != null) {
			onTypeSelected(rankType);

		}
	}


	@Override
	public void showEmpty() {
		if(isAdded()) {
			pullLayout.setVisibility(View.GONE);
			noNetView.setImageviewMark(R.drawable.ic_default_empty);
			noNetView.settextViewTitle(getString(R.string.string_vip_empty));
			noNetView.setOprateTypeState(8);
			noNetView.setVisibility(View.VISIBLE);

			loadingLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void showLoadProgresss() {
		if (loadingLayout.getVisibility() == View.GONE) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showView() {

		pullLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		noNetView.setVisibility(View.GONE);
	}

	@Override
	public void stopLoadMore() {
		pullLayout.setPullLoadMoreCompleted();
	}


	@Override
	public String getTagName() {
		return "NewMainTypeContentFragment";
	}


	private void fetchRankData(String parentId,String secondId, boolean isLoadMore) {

		// An offline load-more shows a message and ends the load-more state. An offline first-page
		// load goes to the no-network view through onError.
		if (isLoadMore) {
			if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
				presenter.loadRankData(parentId,secondId, true);
			} else {
				showMessage(R.string.net_work_notuse);
				stopLoadMore();
			}
		} else {
			if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
				loadingLayout.setVisibility(View.VISIBLE);
				pullLayout.setVisibility(View.GONE);
				noNetView.setVisibility(View.GONE);
				presenter.loadRankData(parentId,secondId, false);
			} else {
				onError();
			}

		}
	}

	public String getCacheKey() {
		// With both ids empty the key is "_", but getPI only uses it when an id is set.
		return parentId + "_" + secondId;
	}

}

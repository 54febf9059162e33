/*
 * Loads a paged list of recommended books for one module into a RecommendView. parseIntent must
 * run first because it sets moduleId from the launching intent, and every request and the click
 * statistic use it. refresh and loadMore set pageIndex and call loadRecommendBooks, which fetches
 * on an io thread and updates the view on the main thread. A failed load-more undoes its page
 * increment, so the same page is requested next time.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.text.TextUtils;

import app.net.BookDataApi;
import request.RequestHelper;
import statistics.StatisticsManager;
import app.util.NetworkUtils;
import app.view.RecommendView;

import com.tormedex.bean.search.RecommendBook;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import java.util.HashMap;

public class SearchRecommendMorePresenter {

	
	public RecommendView view;
	public RequestHelper requestHelper = new RequestHelper();
	
	/**
	 * One-based page number, sent to the server as text together with pageSize.
	 */
	public Integer pageIndex = 1;
	
	public Integer pageSize = 20;
	
	public String moduleId;
	public String moreName;
	
	public SearchRecommendMorePresenter(RecommendView view) {
		this.view = view;
	}

	public void cancelRequests() {
		requestHelper.cancelAll();
	}

	public void onMoreClick() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("bid", moduleId);
		StatisticsManager.getInstance().onEvent(view.getHostActivity(), map, null);
	}

	public void parseIntent() {
		Intent intent = view.getHostActivity().getIntent();
		if (intent != null) {
			moduleId = intent.getStringExtra("search_recommend_moduleid");
			moreName = intent.getStringExtra("search_recommend_more_name");
            // Without a module id there is nothing to load, so the screen closes. The title is
            // replaced only when a name was passed.
            if (TextUtils.isEmpty(moduleId)) {
            	view.myFinish();
                return;
            }
            if (!TextUtils.isEmpty(moreName)) {
            	view.setMyTitle(moreName);
            }
		}
	}
	
	public void refresh(boolean isNeedShowProgress) {
        pageIndex = 1;
        loadRecommendBooks(isNeedShowProgress, false);
    }

    public void loadMore() {
    	pageIndex ++;
    	loadRecommendBooks(false, true); 
    }
    
    public void loadRecommendBooks(boolean isNeedShowProgress, boolean isLoadMore){
    		// The network is checked before any request. Without it, a first load shows the fail
    		// view even when isNeedShowProgress is false, while a load-more shows a toast and
    		// undoes its increment.
    		if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
    			if (!isLoadMore) {
    				view.setLoadFail();
    			}else{
    				view.showMessage(R.string.net_work_notuse);
    				pageIndex--;
    			}
    			return;
    		}
    		
        Disposable disposable = Observable.create(new ObservableOnSubscribe<RecommendBook>() {
        	
            @Override
            public void subscribe(ObservableEmitter<RecommendBook> e) throws Exception {
                try {
                	// moduleId, pageIndex and pageSize are read on the io thread when the request
                	// runs, for example page "1" with size "20" after a refresh.
                	RecommendBook chaseRecommendBooks = BookDataApi.getInstance(view.getContext()).getRecommendBooks(moduleId, pageIndex+"", pageSize+"");
                	e.onNext(chaseRecommendBooks);
                    e.onComplete();
                } catch (Exception e1) {
                    ALog.printStackTrace(e1);
                    e.onError(e1);
                }

            }

        })
	            .observeOn(AndroidSchedulers.mainThread())
	            .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<RecommendBook>() {
                    @Override
                    public void onNext(RecommendBook chaseRecommendBooks) {
                    	view.dismissProgress();
                        // A null response, or one that is not isSuccess, is handled like a
                        // failure.
                        if (chaseRecommendBooks != null && chaseRecommendBooks.isSuccess()) {
                            view.setChaseRecommendMoreInfo(chaseRecommendBooks, isLoadMore);
                        }else{
                        	// The fail view appears only for loads that showed progress, so a load
                        	// started without progress only ends its pull-refresh state.
                        	if (isNeedShowProgress) {
                        		view.setLoadFail();
                        	}
                        	if (isLoadMore) {
                        		// For example, if loadMore moved pageIndex from 2 to 3 and page 3
                        		// failed, pageIndex returns to 2.
                        		pageIndex--;
                        	}
                        }
                        view.setPullRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                    	// onComplete does not follow onError, so progress is dismissed and the
                    	// refresh state is ended here as well.
                    	view.dismissProgress();
                    	if (isNeedShowProgress) {
                    		view.setLoadFail();
                    	}
                    	if (isLoadMore) {
                    		pageIndex--;
                    	}
                    	view.setPullRefreshComplete();
                    }

					@Override
					public void onStart() {
						 if (isNeedShowProgress) {
	                        view.showLoadProgresss();
	                     }
						
					}

					@Override
					public void onComplete() {
						 view.dismissProgress();
						
					}
                });

        // Registered under a fixed tag, so that cancelRequests disposes this request with the
        // others.
        requestHelper.add("getChaseRecommendBooksInfo", disposable);
    }

}

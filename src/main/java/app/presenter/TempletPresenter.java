/*
 * Fetches the sections of one template, identified by templetId, templetType and sectionId, on an
 * IO thread and hands them to TempletView on the main thread. A reply counts only if it is
 * non-null, successful and holds templates; then its section is set on the view. Any other reply
 * hides the loading state and shows the empty view, and a failed request shows the no-network
 * view. Each outcome logs "258_dtxfjg" with is_success and has_data flags.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tormedex.bean.Store.TempletsInfo;
import app.net.BookDataApi;
import statistics.StatisticsManager;
import app.view.TempletView;

import java.util.HashMap;

public class TempletPresenter {

    public TempletView view;

    public TempletPresenter(TempletView view) {
        this.view = view;
    }

    public void loadTempletData(final String templetId, final int templetType, final String sectionId) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e) {
                try {
                    // The activity is fetched twice: once to get the API and once as an argument
                    // to the request. A null result turns into an onError call, as RxJava rejects
                    // null onNext values.
                    e.onNext(BookDataApi.getBookApi(view.getActivity()).getTempletsInfo(view.
                            getActivity(), templetId, templetType, sectionId));
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TempletsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TempletsInfo templetsInfo) {
                        // Example: a successful reply with no templates falls to the else branch
                        // and logs is_success "1" with has_data "2".
                        if (templetsInfo != null && templetsInfo.isSuccess() && templetsInfo.isContainTemplet()) {
                            view.setTempletDatas(templetsInfo.getSection());
                            HashMap<String, String> extMap = new HashMap<>();
                            extMap.put("is_success", "1");
                            extMap.put("has_data", "1");
                            StatisticsManager.getInstance().trackEvent("258_dtxfjg", extMap, "");
                        } else {
                            view.hideLoadding();
                            view.showEmptyView();
                            HashMap<String, String> extMap = new HashMap<>();
                            extMap.put("is_success", "1");
                            extMap.put("has_data", "2");
                            StatisticsManager.getInstance().trackEvent("258_dtxfjg", extMap, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadding();
                        view.showNoNetView();
                        HashMap<String, String> extMap = new HashMap<>();
                        extMap.put("is_success", "2");
                        extMap.put("has_data", "2");
                        StatisticsManager.getInstance().trackEvent("258_dtxfjg", extMap, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

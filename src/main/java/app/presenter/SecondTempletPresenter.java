/*
 * Fetches a page of section templates for a channel on an IO thread and delivers it to
 * SecondTempletView on the main thread. A reply is used only when it is non-null, successful and
 * contains templates; then its section goes to the view. Otherwise the loading state is hidden and
 * the empty view is shown. A thrown request error shows the no-network view instead. Every outcome
 * logs event "259_dtxfjg" with is_success and has_data flags.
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
import view.SecondTempletView;

import java.util.HashMap;

public class SecondTempletPresenter {

    public SecondTempletView view;

    public SecondTempletPresenter(SecondTempletView view) {
        this.view = view;
    }

    public void loadTempletData(final String channelId, final String sectionId, final int pageIndex) {
        Observable.create(new ObservableOnSubscribe<TempletsInfo>() {

            @Override
            public void subscribe(ObservableEmitter<TempletsInfo> e) {
                try {
                    // pageIndex goes out as a decimal string, so 2 becomes "2". A null return
                    // reaches onError, since RxJava rejects null onNext values.
                    e.onNext(BookDataApi.getBookApi(view.getActivity()).getSecondTempletsInfo(
                            channelId, sectionId, pageIndex + ""));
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
                        // Flag pairs: "1"/"1" for usable data, "1"/"2" for a reply without
                        // templates, "2"/"2" for a failed request.
                        if (templetsInfo != null && templetsInfo.isSuccess() && templetsInfo.isContainTemplet()) {
                            view.setTempletDatas(templetsInfo.getSection());
                            HashMap<String, String> extMap = new HashMap<>();
                            extMap.put("is_success", "1");
                            extMap.put("has_data", "1");
                            StatisticsManager.getInstance().trackEvent("259_dtxfjg", extMap, "");
                        } else {
                            view.hideLoadding();
                            view.showEmptyView();
                            HashMap<String, String> extMap = new HashMap<>();
                            extMap.put("is_success", "1");
                            extMap.put("has_data", "2");
                            StatisticsManager.getInstance().trackEvent("259_dtxfjg", extMap, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadding();
                        view.showNoNetView();
                        HashMap<String, String> extMap = new HashMap<>();
                        extMap.put("is_success", "2");
                        extMap.put("has_data", "2");
                        StatisticsManager.getInstance().trackEvent("259_dtxfjg", extMap, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

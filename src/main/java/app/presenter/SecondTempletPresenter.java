package app.presenter;

import com.tormedex.bean.Store.TempletsInfo;
import network.BookDataApi;
import stats.StatisticsManager;
import view.SecondTempletView;

import java.util.HashMap;

public class SecondTempletPresenter {

    public SecondTempletView view;

    public SecondTempletPresenter(SecondTempletView view) {
        this.view = view;
    }

    /**
     * pageIndex is sent as a string, e.g. 2 becomes "2". Outcomes are reported under "259_dtxfjg"
     * with the same is_success/has_data codes as the first-level templet page.
     */
    public void loadTempletData(final String channelId, final String sectionId, final int pageIndex) {
        fc.ll_2.qbxsdq(new fc.I0_2<TempletsInfo>() {

            @Override
            public void subscribe(fc.lI_2<TempletsInfo> e) {
                // API exceptions become onError, so the no-network view appears instead of the
                // empty view.
                try {
                    e.onNext(BookDataApi.getBookApi(view.getActivity()).getSecondTempletsInfo(
                            channelId, sectionId, pageIndex + ""));
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).OI(dd.qbxsmfdq_2.qbxsdq())
                .O1(hc.qbxsmfdq_2.qbxsmfdq())
                .subscribe(new fc.IO_2<TempletsInfo>() {

                    @Override
                    public void onSubscribe(ic.qbxsdq_2 d) {

                    }

                    @Override
                    public void onNext(TempletsInfo templetsInfo) {
                        // A null response, a failed response, or one with no templet switches to
                        // the empty view for any pageIndex. Loading is hidden only on the empty
                        // and error branches.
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

                    // subscribe emits a single onNext or onError and never completes, so nothing
                    // happens here.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}

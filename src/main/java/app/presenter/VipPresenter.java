/*
 * Drives the VIP screen through the VipHost view. It loads the plan list and reward info on the io
 * scheduler and hands them to the view on the main thread, and it starts Google Play purchase or
 * restore flows through RechargeManager. Each purchase or restore builds a parameter map, shows a
 * loading dialog the user cannot cancel, and passes a RechargeObserver whose listener closes that
 * dialog, reports the outcome and updates the saved VIP flag and the view. Outcomes go through
 * reportPayStatus and reportPayResult to StatisticsManager and AdReporter, and the static dispatch
 * helpers let the anonymous listeners reach those instance methods.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.params.RequestParamsFactory;
import app.pay.PayKeys;
import app.dialog.EmailFeedbackDialog;
import app.dialog.LoadingDialog;
import io.reactivex.schedulers.Schedulers;
import app.glide.AppState;
import app.net.BookDataApi;
import config.SettingsStore;
import app.pay.PayErrorHandler;
import app.recharge.RechargeManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import tracking.AdReporter;
import app.stat.RechargeParams;
import statistics.StatisticsManager;
import toast.ToastUtils;
import app.util.DateUtils;
import app.util.NetworkUtils;
import app.util.PayRestoreHelper;
import app.util.SpUtil;
import app.view.VipHost;
import pay.helpers.ErrorMessages;
import pay.helpers.PayTypeMapper;
import util.JsonUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipRewardInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.dzorder.constant.RechargeAction;
import com.yj.xskd.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPresenter {

    /**
     * Set by the constructor; every dialog, activity start and result update goes through it.
     */
    public VipHost view;
    /**
     * Read once when the presenter is created, so click events use the id as it was at
     * construction.
     */
    public String userId = StatisticsManager.getUserId();

    /**
     * Logs a "cz" click with the plan's deadline and price; the fixed ext 17 and viptype 4 are the
     * same tags reportPayResult sends, so click and result events line up.
     */
    public final void sendVipClickEvent(VipOpenListBeanInfo.VipOpenListBean vipOpenInfo) {
        HashMap<String, String> hashMapSensors = new HashMap<>();
        hashMapSensors.put("time", vipOpenInfo.deadline);
        hashMapSensors.put("price", vipOpenInfo.price);
        hashMapSensors.put("ext", "17");
        hashMapSensors.put("viptype", "4");
        StatisticsManager.getInstance().logClick("cz", "subtype", "", hashMapSensors, userId);

    }

    public VipPresenter(VipHost view) {
        this.view = view;
    }


    //恢复购买
    public void restorePurchase(Context context) {

        // onSuccess and onFail both close this dialog, while the two status callbacks leave it
        // alone.
        final LoadingDialog loadingDialog = new LoadingDialog(view.getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        loadingDialog.show();

        final HashMap<String, String> rechargeparams = new HashMap<>();

        if (TextUtils.isEmpty(rechargeparams.get(PayKeys.ORIGINAL_CHANNEL))) {
            rechargeparams.put(PayKeys.ORIGINAL_CHANNEL, SpUtil.with(AppState.getAppContext()).getOriginalChannel()); //原渠道号
        }

        // GOOGLE_PAY_SUB_RESTORE with pay_way_type 5 marks this request as a subscription restore,
        // unlike openVip's GOOGLE_PAY_V3 with type 4.
        rechargeparams.put(PayKeys.PAY_METHOD,"GOOGLE_PAY_SUB_RESTORE");
        rechargeparams.put("pay_way_type", "5");

        RechargeAction rechargeAction = RechargeAction.RESTORE_PAY;
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), new Listener() {
            @Override
            public void onSuccess(int payWay, Map receipt) {
                // The dialog is closed first; then the VIP flag is saved as 1 and the result is
                // reported as "1" under GoogleSubRestore, before the header refresh and toast.
                dispatchDismiss(VipPresenter.this,loadingDialog);
                SpUtil.with(AppState.getAppContext()).putInt("dz.sp.is.vip", 1);
                dispatchPayResult(VipPresenter.this,"GoogleSubRestore", "1", receipt, null);
                getView(VipPresenter.this).refreshVipTop();
                ToastUtils.showToast(context.getString(R.string.str_restore_pay_success));
            }

            @Override
            public void onFail(Map receipt) {
                dispatchDismiss(VipPresenter.this,loadingDialog);
                // A null receipt ends right after closing the dialog, with no report and no toast.
                if (receipt == null) return;
                String message = ErrorMessages.getErrorMessage(VipPresenter.this.getView(VipPresenter.this).getContext(), receipt);
                if (!TextUtils.isEmpty(message)) {
                    ALog.logError("RechargeListActivity:onFail:" + receipt.toString());
                }
                // Failures are reported as result "2" under GOOGLE_PAY_SUB_RESTORE, a different
                // cztype from the "GoogleSubRestore" used on success.
                VipPresenter.dispatchPayResult(VipPresenter.this, "GOOGLE_PAY_SUB_RESTORE", "2", receipt, null);
                ToastUtils.showToast(message);
            }

            @Override
            public void onRechargeStatus(int status, Map<String, String> receipt) {
            }

            @Override
            public void onStatusChange(int status, Map<String, String> receipt) {
            }
        }, rechargeAction);

        // addRechargeParams returns null only for a null map, so here the enriched map, including
        // action 2, is always serialized into recharge_gh_paramss of the same request map.
        HashMap<String, String> recharge_gh_params = addRechargeParams(rechargeparams);//公共参数
        if (recharge_gh_params != null) rechargeparams.put("recharge_gh_paramss", JsonUtils.toJsonString(recharge_gh_params));

        // The action is passed as its enum ordinal, so reordering the RechargeAction constants
        // changes what RechargeManager receives.
        RechargeManager.getInstance().startRecharge(
                view.getContext(),
                rechargeparams,
                rechargeAction.ordinal(),
                rechargeObserver
        );
    }
    //绑定会员Tips
    public void bindVipTips(TextView vipTipsTv){
        // Makes two parts of the tip text clickable, each opening CenterDetailActivity with a URL
        // from SettingsStore. The spans cover characters 19–25 and 38–47 of the string resource,
        // so editing or translating str_vip_tips moves the links. A text shorter than 48
        // characters makes setSpan throw.
        SpannableString spannableString = new SpannableString(view.getContext().getString(R.string.str_vip_tips));
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        vipTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getView(VipPresenter.this).getHostActivity(), CenterDetailActivity.class);
                intent.putExtra("url", SettingsStore.getFirstLinkUrl());
                getView(VipPresenter.this).getHostActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in a fixed blue with no underline.
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, 19, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getView(VipPresenter.this).getHostActivity(), CenterDetailActivity.class);
                intent.putExtra("url", SettingsStore.getSecondLinkUrl());
                getView(VipPresenter.this).getHostActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, 38, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipTipsTv.setText(spannableString);
    }
    //开通会员
    public void openVip(VipOpenListBeanInfo.VipOpenListBean vipOpenInfo) {
        // These checks run before anything is shown. No network gives a toast, while a null plan
        // or a missing host activity returns silently, so no loading dialog is left open.
        if(!NetworkUtils.isNetworkAvailable(AppState.getAppContext())){
            ToastUtils.showResToast(R.string.net_work_notuse);
            return ;
        }
        if(vipOpenInfo == null){
            return ;
        }
        if(view.getHostActivity() == null){
            return ;
        }
        // The click event is sent only once all checks pass.
        sendVipClickEvent(vipOpenInfo);
        final String paywaystr = vipOpenInfo.getType();
        final LoadingDialog loadingDialog = new LoadingDialog(view.getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        loadingDialog.show();

        // The base map comes from the shared recharge helper. The entries below add or override
        // the plan id, price, the Google Pay v3 method, pay_way_type 4 and the saved attribution
        // ids.
        final HashMap<String, String> rechargeparams = RequestParamsFactory.getInstance().getRechargeHelper().getRechargeParams(this.view.getContext(), "", null,null);
        rechargeparams.put(PayKeys.PRODUCT_ID, vipOpenInfo.id);
        rechargeparams.put(PayKeys.PAY_METHOD,"GOOGLE_PAY_V3");
        rechargeparams.put(PayKeys.PRICE,vipOpenInfo.price);
        rechargeparams.put("pay_way_type","4");
        rechargeparams.put("h5uid",SpUtil.get().getH5Uid()); //UID
        rechargeparams.put("campaignId",SpUtil.get().getCampaignId()); //推荐渠道
        // The original channel comes from saved settings only when the helper did not supply one.
        if(TextUtils.isEmpty(rechargeparams.get(PayKeys.ORIGINAL_CHANNEL))) {
            rechargeparams.put(PayKeys.ORIGINAL_CHANNEL, SpUtil.with(AppState.getAppContext()).getOriginalChannel());//原渠道
        }
        rechargeparams.put("tf_groupId", SpUtil.get().getGroupId());//推荐组id
        rechargeparams.put("tf_adId", SpUtil.get().getAdId());
        RechargeAction rechargeAction = RechargeAction.RECHARGE;
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), new Listener() {
            @Override
            public void onSuccess(int i, Map map2) {
                // On success the dialog closes and the VIP flag is stored. Then result "1" is
                // reported, events 30028, 30029 and 500001 are broadcast, the plan list reloads
                // and the header refreshes. Last, the email award from the receipt may be shown.
                dispatchDismiss(VipPresenter.this,loadingDialog);

                ToastUtils.showToast(VipPresenter.this.getView(VipPresenter.this).getContext().getString(R.string.str_vipopen_success));
                SpUtil.with(AppState.getAppContext()).putInt("dz.sp.is.vip", 1);
                SpUtil.with(getView(VipPresenter.this).getContext()).updateVipState();
                dispatchPayResult(VipPresenter.this, paywaystr, "1", map2, vipOpenInfo);

                EventBusUtils.sendMessage(30028, "CenterDetailActivity", null);
                EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
                EventBusUtils.sendMessage(500001, "", null);
                loadVipList();
                getView(VipPresenter.this).refreshVipTop();
                dispatchEmailAward(VipPresenter.this, map2);
            }

            @Override
            public void onFail(Map map) {
                // With no receipt only the dialog is closed; there is no error handler call, no
                // report and no toast.
                if (map == null) {
                    dispatchDismiss(VipPresenter.this,loadingDialog);
                    return;
                }
                String message = ErrorMessages.getErrorMessage(getView(VipPresenter.this).getContext(), map);
                if (!TextUtils.isEmpty(message)) {
                    ALog.logDebug("VipPresenter:::onFail:" + map.toString());
                }
                // PayErrorHandler gets the host activity and the raw failure map before the dialog
                // is closed.
                PayErrorHandler.handle(getView(VipPresenter.this).getHostActivity(), null, map, 1, "充值:开通超级VIP");

                dispatchDismiss(VipPresenter.this,loadingDialog);
                // Result "3" is reported only when the receipt has an order number and a
                // recharge_status other than "6". For example, status "2" with order "A1" is
                // reported, but status "6" is not.
                if (!TextUtils.isEmpty((String) map.get("recharge_order_num")) && !TextUtils.isEmpty((String) map.get("recharge_status")) && !TextUtils.equals((String) map.get("recharge_status"), "6")) {
                    dispatchPayResult(VipPresenter.this, paywaystr, "3", map, vipOpenInfo);
                }

                String errcode = (String) map.get("err_code");

                if (errcode != null && !TextUtils.isEmpty(errcode) && errcode.length() == 5) {


                    // 取错误码末两位判断
                    String channelCode = errcode.substring(3, 5);
                    // Only a five-character err_code is checked, and its last two characters
                    // choose the toast. "12350" gives "50" and the fixed download-failure text;
                    // "10049" gives "49" and the server message. Any other code, or none, falls
                    // through to the generic failure toast.
                    if (TextUtils.equals("50", channelCode)) {
                        ToastUtils.showResToast(R.string.str_vip_open_down_fail);
                        return;
                    } else if (TextUtils.equals(channelCode, "49")) {
                        ToastUtils.showToast(message);
                        return;
                    }
                }

                ToastUtils.showResToast(R.string.str_vipopen_fail);

            }

            @Override
            public void onRechargeStatus(int status, Map<String, String> receipt) {
                // Status updates go to reportPayStatus, which reports and closes the dialog itself
                // for statuses 2 and 6.
                dispatchRechargeStatus(VipPresenter.this,loadingDialog,status,receipt, paywaystr, vipOpenInfo);
                ALog.logDebug("VipPresenter:::onRechargeStatus status:" + status);
            }

            @Override
            public void onStatusChange(int status, Map<String, String> receipt) {
                String msg = receipt.get("status_change_msg");
                // For a pay type that PayTypeMapper accepts, only the dialog text changes;
                // otherwise the message is shown with a countdown of 60*1000, that is 60000.
                if(PayTypeMapper.isValidType(paywaystr)) {
                    loadingDialog.setLoadingText(msg);
                }else{
                    loadingDialog.showWithCountdown(msg,60*1000);
                }
            }
        }, rechargeAction);

        // Unlike the restore flow, recharge_gh_paramss here carries only ext 17 and does not go
        // through addRechargeParams.
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("ext","17");

        rechargeparams.put("recharge_gh_paramss", JsonUtils.toJsonString(customParams));

        // Started with the host activity, which the checks above ensure is not null, whereas
        // restorePurchase passes the view context.
        RechargeManager.getInstance().startRecharge(
                view.getHostActivity(),
                rechargeparams,
                rechargeAction.ordinal(),
                rechargeObserver
        );

    }
    // 恢复订阅
    public void restoreSubscription() {
        // The restore itself is handed to PayRestoreHelper with the host activity and
        // GOOGLE_PAY_SUB_RESTORE; no loading dialog or listener is set up here.
        final HashMap<String, String> rechargeparams = new HashMap<>();
        if (TextUtils.isEmpty((String) rechargeparams.get(PayKeys.ORIGINAL_CHANNEL))) {
            rechargeparams.put(PayKeys.ORIGINAL_CHANNEL, SpUtil.with(AppState.getAppContext()).getOriginalChannel()); //原渠道号
        }
        HashMap<String, String> recharge_gh_params = addRechargeParams(rechargeparams);//公共参数
        if (recharge_gh_params != null)
            rechargeparams.put("recharge_gh_paramss", JsonUtils.toJsonString(recharge_gh_params));
        PayRestoreHelper.getInstance().restorePurchase(view.getHostActivity(), "GOOGLE_PAY_SUB_RESTORE");
    }

    /**
     * Adds book-specific parameters when the map has a non-empty bookId and common parameters
     * otherwise, then sets action to "2" on the result; a null map gives null. Callers use the
     * returned map.
     */
    public HashMap<String, String> addRechargeParams(HashMap<String, String> paramsMap) {
        if (paramsMap != null) {
            HashMap<String, String> parasmaps;
            if (!TextUtils.isEmpty(paramsMap.get("bookId"))) {
                parasmaps = RechargeParams.addBookParams(view.getContext(), paramsMap, paramsMap.get("bookId"));
            } else {
                parasmaps = RechargeParams.addCommonParams(paramsMap);
            }
            parasmaps.put("action", "2");
            return parasmaps;
        }

        return paramsMap;
    }

    /**
     * 支付上报 状态
     * 1  开始下单
     * 2  下单失败
     * 3  发起充值
     * 4  订单通知开始
     * 5  订单通知成功
     * 6  订单通知失败
     */
    public final void reportPayStatus(LoadingDialog loadingDialog, int status, Map<String, String> receipt, String payway, VipOpenListBeanInfo.VipOpenListBean vipOpenInfo) {
        // A null receipt stops before any reporting. Statuses 2 and 6 also record a pay result
        // ("2" for order failure, "4" for notification failure) and close the dialog. Other
        // numbers only choose the description, and an unknown status is sent with an empty one.
        if (receipt == null) return;
        String des = "";
        switch (status) {
            case 1:
                des = "开始下单";
                break;
            case 2:
                dispatchPayResult(this,payway, "2", receipt, vipOpenInfo);
                dismissDialog(loadingDialog);
                des = "下单失败";
                break;
            case 3:
                des = "发起充值";
                break;
            case 4:
                des = "订单通知开始";
                break;
            case 5:
                des = "订单通知成功";
                break;
            case 6:
                dispatchPayResult(this,payway, "4", receipt, vipOpenInfo);
                dismissDialog(loadingDialog);
                des = "订单通知失败";
                break;
        }

        // A null plan or an unparsable price is caught and leaves the price at 0, so the
        // AdReporter call still happens.
        double priceF = 0;
        try {
            priceF = Double.parseDouble(vipOpenInfo.getPrice_num());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdReporter.getInstance().reportRechargeStatus(status, priceF, "", "", des, "vip");
        ALog.logDebug("onRechargeStatus:" + des);
    }

    /**
     * 充值结果上报
     */
    public final void reportPayResult(String cztype, String result, Map<String, String> receipt, VipOpenListBeanInfo.VipOpenListBean vipOpenInfo) {
        // Builds one "czjg" statistics event from the receipt, then sends recharge and order
        // results to AdReporter. Any exception is logged and skips the remaining steps, but an
        // event already logged stays sent.
        if (receipt == null) return;
        try {
            String czcode = emptyIfNull(receipt.get("err_code"));
            String orderId = emptyIfNull(receipt.get("recharge_order_num"));
            String googleDes = emptyIfNull(receipt.get("google_desc"));
            String des = "";

            // A missing more_desc or errdes counts as empty. When more_desc already contains
            // errdes, it is used alone so the text is not repeated.
            if (emptyIfNull(receipt.get("more_desc")).contains(emptyIfNull(receipt.get("errdes")))) {
                des = emptyIfNull(receipt.get("more_desc"));
            } else {
                // Example: errdes "E1" and more_desc "retry" give "E1:retry", and google_desc "gd"
                // then makes it "E1:retry;gd". An empty errdes is contained in any string, so
                // more_desc is used alone.
                des = emptyIfNull(receipt.get("errdes") + ":" + receipt.get("more_desc"));
            }

            if (!TextUtils.isEmpty(googleDes)) {
                des += (";" + googleDes);
            }
            String googlecode = emptyIfNull(receipt.get("err_g_code"));
            HashMap<String, String> params = new HashMap<>();
            params.put("cztype", cztype);
            params.put("result", result);
            params.put("czcode", czcode);
            params.put("orderid", orderId);
            params.put("desc", des);

            params.put("bid", "");
            // A googlecode of "0" is left out of the statistics event but still goes to AdReporter
            // below.
            if (!TextUtils.equals("0", googlecode)) {
                params.put("googlecode", googlecode);
            }

            params.put("ext", "17");
            params.put("viptype", "4");

            //打点
            params = addRechargeParams(params);
            StatisticsManager.getInstance().logEvent("czjg", params, "");
            // bid is read back from the map returned by addRechargeParams, where it started as the
            // empty string set above.
            String bid = params.get("bid");
            String price_num = "";
            String send_num = "";
            String planId = "";
            String priceId = "";
            if(vipOpenInfo != null) {
                price_num = vipOpenInfo.getPrice_num();
                send_num = vipOpenInfo.getSource_num();
                planId = vipOpenInfo.plan_id;
                priceId = vipOpenInfo.id;
            }
            double priceNum;
            double sendNum;
            // Both empty gives zeros. If only one is empty, parsing the empty string throws; the
            // outer catch logs it, so neither AdReporter call is made.
            if (TextUtils.isEmpty(price_num) && TextUtils.isEmpty(send_num)) {
                priceNum = 0;
                sendNum = 0;
            } else {
                priceNum = Double.parseDouble(price_num);
                sendNum = Double.parseDouble(send_num);
            }

            // result must be numeric ("1" to "4" in this class) because both AdReporter calls
            // parse it to an int.
            AdReporter.getInstance().reportRechargeResult(bid, Integer.parseInt(result), sendNum, orderId, googlecode, "", "", priceNum, des
                    , czcode, DateUtils.getCurrentTime(), cztype, "vip");
            AdReporter.getInstance().reportOrderResult(bid, Integer.parseInt(result), sendNum, orderId, 0, 0, priceId, planId, "", "", "", "普通VIP");

        } catch (Exception e) {
            ALog.logException(e);
        }
    }

    public final void dismissDialog(LoadingDialog loadingDialog) {
        // Ignores a null or already hidden dialog, so several callbacks can each try to close it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final String emptyIfNull(String in) {
        // Maps both null and empty input to "".
        return TextUtils.isEmpty(in) ? "" : in;
    }

    /**
     * These static helpers only forward to instance methods; the anonymous listeners call them
     * with VipPresenter.this.
     */
    public static void dispatchEmailAward(VipPresenter presenter, Map receipt) {
        presenter.showEmailAward(receipt);
    }

    public static void dispatchPayResult(VipPresenter presenter, String payway, String result, Map receipt, VipOpenListBeanInfo.VipOpenListBean vipOpenInfo) {
        presenter.reportPayResult(payway, result, receipt, vipOpenInfo);
    }

    public static void dispatchDismiss(final VipPresenter presenter, final LoadingDialog loadingDialog) {
        presenter.dismissDialog(loadingDialog);
    }

    public static VipHost getView(VipPresenter presenter) {
        return presenter.view;
    }

    public static void dispatchRechargeStatus(VipPresenter presenter, LoadingDialog loadingDialog, int status, Map receipt, String payway, VipOpenListBeanInfo.VipOpenListBean vipOpenInfo) {
        presenter.reportPayStatus(loadingDialog, status, receipt, payway, vipOpenInfo);
    }

    public final void showEmailAward(Map receipt) {
        // Shows the dialog only when the receipt has a non-empty email_award. The listener keeps
        // the award, layer and source ids for a later submit.
        String award = (String) receipt.get("email_award");
        if (TextUtils.isEmpty(award)) return;
        String layerId = (String) receipt.get("layerId");
        String actSourceId = (String) receipt.get("actSourceId");
        EmailFeedbackDialog emailFeedbackDialog = new EmailFeedbackDialog(this.view.getContext());
        emailFeedbackDialog.setCallback(new EmailListener(this, actSourceId, layerId, award, emailFeedbackDialog));
        emailFeedbackDialog.showAward(award, layerId, actSourceId);
        emailFeedbackDialog.show();
    }

    //加载数据
    public void loadVipList() {
        // Only a successful response with a non-empty vipList reaches setVipOpenData; anything
        // else shows a data error. Progress shows in onStart and hides in onComplete.
        try {
            Observable.create(new ObservableOnSubscribe<VipOpenListBeanInfo>() {
                @Override
                public void subscribe(ObservableEmitter<VipOpenListBeanInfo> observableEmitter) throws Exception {
                    VipOpenListBeanInfo data = null;
                    // A fetch exception is logged and leaves data null. RxJava 2 rejects a null
                    // onNext and turns it into onError, which also shows the data error.
                    try {
                        data = BookDataApi.with(view.getContext()).getVipOpenList();
                    } catch (Exception e) {
                        ALog.logException(e);
                    }
                    observableEmitter.onNext(data);
                    observableEmitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<VipOpenListBeanInfo>() {
                        @Override
                        public void onStart() {
                            getView(VipPresenter.this).showLoadProgress();
                        }

                        @Override
                        public void onNext(VipOpenListBeanInfo data) {
                            if (data != null && data.isSuccess() && data.vipList != null && data.vipList.size() > 0) {
                                getView(VipPresenter.this).setVipOpenData(data);
                            } else {
                                getView(VipPresenter.this).showDataError("");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView(VipPresenter.this).showDataError("");
                        }

                        @Override
                        public void onComplete() {
                            getView(VipPresenter.this).dissLoadProgress();
                        }
                    });
        } catch (Exception e) {
            // Only a failure while building or subscribing lands here; errors from the fetch
            // itself go through the observer.
            ALog.logException(e);
            view.showDataError("");
        }
    }

    //加载数据
    public void loadVipReward() {
        // Same pattern as loadVipList, for reward info and without progress display; a missing or
        // unsuccessful response shows a data error.
        try {
            Observable.create(new ObservableOnSubscribe<VipRewardInfo>() {
                @Override
                public void subscribe(ObservableEmitter<VipRewardInfo> observableEmitter) throws Exception {
                    VipRewardInfo data = null;
                    try {
                        data = BookDataApi.with(view.getContext()).getVipReward();
                    } catch (Exception e) {
                        ALog.logException(e);
                    }
                    observableEmitter.onNext(data);
                    observableEmitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<VipRewardInfo>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onNext(VipRewardInfo data) {
                            if (data != null && data.isSuccess()) {
                                getView(VipPresenter.this).setVipReward(data);
                            } else {
                                getView(VipPresenter.this).showDataError("");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView(VipPresenter.this).showDataError("");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            ALog.logException(e);
            view.showDataError("");
        }
    }
}

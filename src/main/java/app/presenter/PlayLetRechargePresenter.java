/*
 * Drives a single-chapter purchase screen for a short-drama title. Launch values come from the
 * intent's params map and from a static RechargeObserver set by the caller. parseRechargeData or
 * loadOrderInfo then fill orderInfo and bind it to the view. Three routes end in payOrder with
 * auto-pay on: a top-up through recharge (possibly by way of the email prompt), a restore through
 * restorePurchase, and a rewarded ad once both its close and the server grant have happened. Every
 * payment call writes into the same params map. Network requests run on io threads, deliver on the
 * main thread and are tracked in rxRequests until onDestroy.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.util.AdManager;
import app.util.BookmarkUtils;
import app.util.DateUtils;
import app.util.FeatureSwitch;
import app.util.NetworkUtils;
import app.util.PageTrace;
import app.util.SpUtil;
import app.util.StatisticsUtils;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.AdMobRewardInfo;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.pay.Listener;
import com.tormedex.pay.PlayLetListener;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.dzorder.constant.RechargeAction;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.dzorder.netbean.PlayLetRechargeBean;
import com.iss.app.IssActivity;
import com.yj.xskd.R;
import request.RequestHelper;
import util.JsonUtils;
import util.ThreadUtils;
import toast.ToastUtils;
import f0.CacheManager;
import f0.ChapterLoadResult;
import app.recharge.RechargeManager;
import tracking.AdReporter;
import app.stat.OperateFromConstants;
import app.stat.RechargeParams;
import statistics.StatisticsManager;
import admob.AdReward;
import app.pay.PayKeys;
import app.view.PlayLetView;
import l2.PayKeysLoader;
import app.glide.AppState;
import app.net.BookDataApi;
import pay.helpers.ErrorMessages;
import admob.AdErrorInfo;
import app.dialog.EmailFeedbackDialog;
import w0.ChapterLoadParams;
import w0.OrderTracker;
import app.pay.PayErrorHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 短剧充值 Presenter（MVP）。
 *
 * <p>持有订单信息、激励广告播放状态与奖励状态，负责：</p>
 * <ul>
 *     <li>{@link #loadParams()} / {@link #parseRechargeData()} / {@link #loadOrderInfo()}：
 *     参数解析与订单信息加载；</li>
 *     <li>{@link #playAd(String, String, int)} / {@link #requestAdReward(String)}：
 *     激励广告播放与奖励领取（广告关闭且服务端发奖成功后才自动订购）；</li>
 *     <li>{@link #buildPayParams()} / {@link #recharge(PlayLetRechargeBean)} /
 *     {@link #restorePurchase()} / {@link #payOrder(PaySingleOrderBeanInfo, boolean)}：
 *     构建支付参数并调用 {@link RechargeManager} 完成下单；</li>
 *     <li>{@code reportXxx} 系列方法：打点上报；</li>
 *     <li>{@link #setWindowFlags()} / {@link #finishWithError(int, String, boolean)}：
 *     View 操作转发。</li>
 * </ul>
 *
 * <p>实现 {@link PlayLetContract}。</p>
 */
@SuppressLint("CheckResult")
public class PlayLetRechargePresenter implements PlayLetContract {
    public PlayLetView view;

    public String operateFrom;
    /**
     * 具体入口位置
     */
    public String partFrom;
    /**
     * Taken from sharedObserver in loadParams. When it is set, finishWithError uses its action
     * code instead of PAY_CHECK's.
     */
    public RechargeAction rechargeAction;
    public String bookId;

    public String chapterId;

    /**
     * Launch extras read from the intent. Payment calls add keys to this same map and overwrite
     * them, so values written by one call are still there for the next.
     */
    public HashMap<String, String> params;
    public PlayLetListener listener;

    /**
     * Computed once by initOrderPath and sent with orders and order statistics.
     */
    public String orderPath = "";
    /**
     * Set from the order info's retain flag in bindOrderInfo and cleared when an order succeeds.
     * While it is still true, onDestroy posts an event.
     */
    public boolean orderRetain = false;
    public RequestHelper disposables = new RequestHelper();
    /**
     * Holds the disposables of the io-thread requests started here, so onDestroy can cancel any
     * that are still running.
     */
    private final CompositeDisposable rxRequests = new CompositeDisposable();
    public String statTag;
    public boolean isReader;
    /**
     * 是否可以唤起充值页面
     */
    public boolean payable = true;
    /**
     * Lets payOrder's failure reach the playlet listener at most once for this presenter, even
     * across several failed orders.
     */
    public boolean failureNotified = false;
    public Intent intent;
    /**
     * Set on every top-up or restore tap that passes the network check, including taps the
     * debounce then drops.
     */
    public boolean payClicked = false;
    /**
     * Static, so it outlives a single screen. It carries the caller's action, listener and context
     * into this presenter and is cleared in onDestroy.
     */
    public static RechargeObserver sharedObserver;
    /**
     * Shared by recharge and restorePurchase. A tap on either one within 500 ms of an accepted tap
     * on the other is also ignored.
     */
    public long lastClickTime = 0L;
    public String marketKey;
    public String rechargeTurnTime;
    public PaySingleOrderBeanInfo orderInfo;
    public String source;
    /**
     * 激励广告
     */
    public String itemName;
    /**
     * Ad reward state: completed means the ad reported a reward, rewardReady that the ad was
     * closed, rewardGranted that the server grant succeeded, and rewardNotified that the follow-up
     * order was already placed.
     */
    public boolean completed;
    public boolean rewardReady;
    public boolean rewardNotified;
    public boolean rewardGranted;
    public String playChapterId;
    public int chapterNumber;

    /**
     * The view's context must be an Activity. Its intent is captured once here for loadParams.
     */
    public PlayLetRechargePresenter(PlayLetView view) {
        this.view = view;
        this.intent = ((Activity) view.getContext()).getIntent();
    }

    @Override
    public void initOrderPath() {
        // Example: channel id c1 and host activity class HostActivity give c1_HostActivity. Once
        // the value is non-empty it is not recomputed.
        if (TextUtils.isEmpty(orderPath)) {
            String channelid = StatisticsManager.getInstance().getChannelId();
            orderPath = channelid + '_' + view.getHostActivity().getClass().getSimpleName();
        }
    }

    @Override
    public void loadParams() {
        // Without an intent there are no parameters, so the screen is closed at once.
        if (intent == null) {
            view.finishWithParam(false);
            return;
        }

        params = (HashMap<String, String>) intent.getSerializableExtra("params");
        // With no params map the fields stay unset. parseRechargeData reads params inside its try
        // block, so it ends in the data-error view.
        if (params == null) {
            return;
        }
        operateFrom = params.get("operate_from");
        partFrom = params.get("part_from");

        // When the static observer is present, it supplies the action and the playlet listener
        // used later by the error and order calls.
        RechargeObserver rechargeBean = PlayLetRechargePresenter.sharedObserver;
        if (rechargeBean != null) {
            rechargeAction = rechargeBean.action;
            listener = rechargeBean.playLetListener;
        }
    }

    @Override
    public void loadStatTag() {
        statTag = StatisticsManager.getStatSession();
    }

    @Override
    public void parseRechargeData() {
        try {
            // The order info arrives as JSON inside the launch params. Any parse failure falls to
            // the catch block and shows the data-error view.
            String rechargeListJson = params.get("recharge_list_json");
            if (ALog.isDebug()) {
                ALog.d("236:" + rechargeListJson);
            }
            String isReader = params.get("is_reader");
            bookId = params.get("bookId");
            chapterId = params.get("chapterId");

            // Only the exact string 1 marks the reader entry; null or any other value gives false.
            this.isReader = TextUtils.equals("1", isReader);

            marketKey = params.get("market_key");
            rechargeTurnTime = params.get("recharge_turn_time");
            source = params.get("source");

            JSONObject rechargeListJSONObject = new JSONObject(rechargeListJson);

            orderInfo = new PaySingleOrderBeanInfo().parseJSON(rechargeListJSONObject);
            bindOrderInfo();
        } catch (Exception e) {
            ALog.printStackTrace(e);
            view.showDataError();
        }
    }

    @Override
    public void finishWithError(int action, String tips, boolean isAfterPaying) {
        // The error result carries code 400. Its error code is built from the current action
        // (PAY_CHECK when there is none) and the caller's action number.
        PayKeys result = new PayKeys(getParams());
        result.code = 400;
        int checkCode = RechargeAction.PAY_CHECK.actionCode();
        if (getRechargeAction() != null) {
            checkCode = getRechargeAction().actionCode();
        }

        result.errorInfo.setErrCode(view.getContext(), checkCode, action);
        if (!TextUtils.isEmpty(tips)) {
            result.map.put("more_desc", tips);
        }
        // The static observer takes precedence. The playlet listener hears the failure only when
        // no observer is set.
        if (sharedObserver != null) {
            sharedObserver.onErr(result, null);
        } else if (getPlayLetListener() != null) {
            getPlayLetListener().onFail(result.map);
        }
        view.finishWithParam(isAfterPaying);
        // finishWithError always closes the screen with the given flag and then reports the dgdz
        // close event.
        reportDgdzClose();

    }

    /**
     * 上报支付结果
     *
     * @param rechargeBean    充值项：包含金额、商品信息等，恢复购买时为 null
     * @param rechargePayType 支付结果类型
     * @param errData         支付返回的信息集合
     */
    public final void reportPayResult(PlayLetRechargeBean rechargeBean, String rechargePayType, Map<String, String> errData) {
        // Without result data nothing is reported.
        if (errData == null) {
            return;
        }

        try {
            String isVip = "vip";
            // The defaults describe a restore, where there is no recharge item: type
            // GOOGLE_PAY_RESTORE, empty amounts, money 0 and not a subscription.
            String type = "GOOGLE_PAY_RESTORE";
            String rechargeNum = "";
            String price = "";
            String id = "";
            String productId = "";
            String activityId = "";
            String activityTitle = "";
            String servicePeriod = "";
            double rechargeMoney = 0;
            boolean isSubscribe = false;
            if (rechargeBean != null) {
                type = rechargeBean.getType();
                rechargeNum = rechargeBean.getRecharge_num();
                price = rechargeBean.getAward();
                rechargeMoney = rechargeBean.payMoney;
                id = rechargeBean.getId();
                productId = rechargeBean.productId;
                activityId = rechargeBean.getActivityId();
                activityTitle = rechargeBean.getActivityTitle();
                servicePeriod = rechargeBean.getStrServicePeriod();
                isSubscribe = "vip".equals(rechargeBean.moneyType);
            }

            HashMap<String, String> paramData = new HashMap<>();
            String errCode = emptyIfNull(errData.get("err_code"));
            String rechargeOrderNum = emptyIfNull(errData.get("recharge_order_num"));
            String errG_code = emptyIfNull(errData.get("err_g_code"));
            String googleDesc = emptyIfNull(errData.get("google_desc"));
            String desc;
            // If more_desc already contains errdes, more_desc is used alone; otherwise the two are
            // joined with a colon. Example: errdes E1 and more_desc timeout give E1:timeout. An
            // empty errdes is contained in any string, so more_desc is then used alone.
            if (emptyIfNull(errData.get("more_desc")).contains(emptyIfNull(errData.get("errdes")))) {
                desc = emptyIfNull(errData.get("more_desc"));
            } else {
                desc = emptyIfNull(errData.get("errdes") + ":" + errData.get("more_desc"));
            }
            // The google_desc text, when present, is appended after a semicolon.
            if (!TextUtils.isEmpty(googleDesc)) {
                desc = desc + ";" + googleDesc;
            }

            // The map created above is replaced by the pay parameters. A fresh map is used only if
            // that call returns null.
            paramData = buildPayParams();
            if (paramData == null) {
                paramData = new HashMap<>();
            }

            paramData.put("order_path", orderPath);
            paramData.put("cztype", type);
            paramData.put("result", rechargePayType);
            paramData.put("czcode", errCode);
            // googlecode is left out only for the exact value 0. A missing code is sent as an
            // empty string.
            if (!TextUtils.equals("0", errG_code)) {
                paramData.put("googlecode", errG_code);
            }

            paramData.put("orderid", rechargeOrderNum);
            paramData.put("desc", desc);
            StatisticsManager.getInstance().onEvent("czjg", paramData, statTag);

            // bid comes from the pay parameters, so it follows the bookId in params rather than
            // the bookId field.
            String bookId = paramData.get("bid");

            // Only subscription items get the order report. Its numeric fields are parsed here,
            // and a non-numeric value throws into the catch below, which also skips the detail
            // report. Every other item, restores included, is labelled product.
            if (isSubscribe) {
                AdReporter.getInstance().reportPayOrder(bookId, Integer.parseInt(rechargePayType), rechargeMoney, rechargeOrderNum, Integer.parseInt(rechargeNum), Integer.parseInt(price),
                        id, productId, activityId, activityTitle, servicePeriod, "短剧订阅");
            } else {
                isVip = "product";
            }
            AdReporter.getInstance().reportPayDetail(bookId, Integer.parseInt(rechargePayType), rechargeMoney, rechargeOrderNum, errG_code, rechargeNum, price, rechargeMoney, desc, errCode, DateUtils.getCurrentTime(), type, isVip);
        } catch (Exception e) {
            ALog.printException(e);
        }
    }

    @Override
    public void setWindowFlags() {
        // This assumes the view's context is an Activity, as the constructor does.
        Window window = ((Activity) view.getContext()).getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void requestAdReward(String unlockId) {
        // Cleared again before the server call. Only that call's onSuccess sets it back to true.
        rewardGranted = false;
        String rewardMsg = this.view.getContext().getString(R.string.str_playlet_chapter_unlocked_viewing_period);
        // An exception thrown by the server call inside the emitter is routed to onError by
        // Single.create.
        Single.create((SingleOnSubscribe<AdMobRewardInfo>) emitter
                -> emitter.onSuccess(BookDataApi.getApi().requestRewardInfo(bookId, unlockId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<AdMobRewardInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rxRequests.add(d);
                    }

                    @Override
                    public void onSuccess(AdMobRewardInfo info) {
                        // The unlocked-count toast appears only for a positive count. A count of
                        // zero still marks the reward as granted.
                        if (info.num > 0) {
                            ToastUtils.showToast(String.format(rewardMsg, "" + info.num));
                        }
                        reportAdEvent("6", "服务端下发奖励成功");
                        rewardGranted = true;
                        // The order is placed by whichever of ad close and server grant comes
                        // second; reaching this branch means the close already happened.
                        // rewardNotified keeps it to a single payOrder call.
                        if (rewardReady && !rewardNotified) {
                            rewardNotified = true;
                            payOrder(orderInfo, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed reward request only hides the loading dialog; no order is
                        // placed.
                        view.dissMissDialog();
                    }
                });
    }

    public final void reportRechargeClick(PlayLetRechargeBean bean) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("money", bean.getName());
        // An empty or missing bookId is sent as an empty string.
        paramsMap.put("bid", !TextUtils.isEmpty(params.get("bookId")) ? params.get("bookId") : "");
        paramsMap.put("ext", resolveExtParam());
        paramsMap.put("cztype", "" + bean.recharge_type);
        paramsMap.put("cz_hdid", bean.getActivityId());
        paramsMap.put("cz_hdname", bean.getActivityTitle());
        StatisticsManager.getInstance().onEventWithType("cz", "subtype", bean.getType(), paramsMap, statTag);
    }

    public RechargeAction getRechargeAction() {
        return rechargeAction;
    }

    @Override
    public void loadOrderInfo() {
        // Fetches fresh order info on an io thread. On success it replaces orderInfo and rebinds
        // the view; a failure is ignored, and the previous order info stays in place.
        Single.create(new SingleOnSubscribe<PaySingleOrderBeanInfo>() {
            @Override
            public void subscribe(SingleEmitter<PaySingleOrderBeanInfo> emitter) {
                try {
                    PaySingleOrderBeanInfo result =
                            PayKeysLoader.getInstance(view.getContext()).loadSingleOrder(bookId, chapterId, "1", "1", marketKey, rechargeTurnTime, source);

                    emitter.onSuccess(result);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<PaySingleOrderBeanInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rxRequests.add(d);
                    }

                    @Override
                    public void onSuccess(PaySingleOrderBeanInfo simpleOrderBeanInfo) {
                        orderInfo = simpleOrderBeanInfo;
                        bindOrderInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void reportSingleOrderClick() {
        StatisticsUtils.onEvent(view.getContext(), "own_sigle_order_page_order", "单章-确定", 1L);
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Restores an earlier purchase through the same RechargeManager path as recharge. On success
     * it goes on to the chapter order.
     */
    public void restorePurchase() {
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }

        payClicked = true;

        long current = System.currentTimeMillis();
        long gap = current - lastClickTime;
        //大于500毫秒，重新赋值lastClickTime;小于500，代表两次相差太短，属于无效点击，返回
        if (gap < 500L) {
            return;
        }
        lastClickTime = current;

        // Loading dialog type 2 is also used by recharge, payOrder and the unlock-task request.
        // The listener callbacks hide it with dissMissDialog.
        view.showDialogByType(2);

        // The user id is filled from stored preferences only when the launch params lack it.
        if (TextUtils.isEmpty(params.get(PayKeys.KEY_UID))) {
            String uid = SpUtil.getInstance(AppState.getAppContext()).getUserId();
            params.put(PayKeys.KEY_UID, uid);
        }
        String actionPayRestore = "GOOGLE_PAY_RESTORE";
        params.put(PayKeys.KEY_PAY_TYPE, actionPayRestore);
        // pay_way_type 2 marks a restore. recharge uses 4 for VIP items and 1 for all others.
        params.put("pay_way_type", "2");

        RechargeAction action = RechargeAction.RESTORE_PAY;
        Listener listener = new Listener() {
            @Override
            public void onFail(Map data) {
                if (data == null) {
                    return;
                }

                String message = ErrorMessages.getErrorMessage(view.getContext(), data);
                if (!TextUtils.isEmpty(message)) {
                    ALog.d("RechargeListActivity:onFail:" + data.toString());
                }

                // The shared error handler receives the raw failure data before the dialog is
                // hidden and the result is reported as 3.
                PayErrorHandler.handle(view.getContext(), null, data, 1, "充值:短剧");

                view.dissMissDialog();

                // With a null item, reportPayResult falls back to its restore defaults.
                reportPayResult(null, "3", data);

                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(int rechargeType, Map rechargeSuccessData) {
                SpUtil.getInstance(view.getContext()).onRechargeSuccess();
                try {
                    FeatureSwitch.saveRechargeResult(rechargeSuccessData);
                } catch (Exception e) {
                    ALog.printException(e);
                }
                String payWayType = (String) rechargeSuccessData.get("ORDER_PAYWAY_TYPE");
                if (!TextUtils.isEmpty((String) rechargeSuccessData.get("recharge_this_time_sum"))) {
                    String rechargeThisTimeSum = (String) rechargeSuccessData.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) rechargeSuccessData.get("recharge_this_time_vouchers_sum"))) {
                        String rechargeThisTimeVouchersSum = (String) rechargeSuccessData.get("recharge_this_time_vouchers_sum");
                    }
                }
                view.dissMissDialog();
                EventBusUtils.sendMessage(7000002);
                reportPayResult(null, "1", rechargeSuccessData);
                // A successful restore goes straight on to the chapter order as an auto-pay.
                payOrder(orderInfo, true);
            }

            @Override
            public void onRechargeStatus(int rechargeStatus, Map<String, String> data) {
            }

            @Override
            public void onStatusChange(int rechargeStatus, Map<String, String> data) {
            }
        };
        RechargeObserver observer = new RechargeObserver(view.getContext(), listener, action);
        HashMap<String, String> paramData = buildPayParams();
        if (paramData != null) {
            String jsonString = JsonUtils.toJsonString(paramData);
            // The pay parameters travel inside params as a JSON string under recharge_gh_paramss.
            params.put("recharge_gh_paramss", jsonString);
        }
        RechargeManager.getInstance().recharge(view.getContext(), params, action.ordinal(), observer);
    }

    /**
     * 处理充值状态回调（带状态过程）
     */
    public final void handleRechargeStatus(PlayLetRechargeBean rechargeBean, int status, Map<String, String> data) {
        String msg = "";
        // The item is logged before data is checked for null, so rechargeBean must be non-null
        // here.
        ALog.i(" onRechargeStatus status:" + status + ";" + rechargeBean.toString());
        if (data == null) {
            return;
        }
        // The value is product on this path. Only order failure (status 2) and notification
        // failure (status 6) are reported as pay results, as 2 and 4 respectively.
        String isVip = "product";
        switch (status) {
            case 1:
                msg = "开始下单";
                break;
            case 2:
                msg = "下单失败";
                reportPayResult(rechargeBean, "2", data);
                break;
            case 3:
                msg = "发起充值";
                break;
            case 4:
                msg = "订单通知开始";
                break;
            case 5:
                msg = "订单通知成功";
                break;
            case 6:
                msg = "订单通知失败";
                reportPayResult(rechargeBean, "4", data);
                break;
            default:
                break;
        }
        // Every status with non-null data is forwarded to the ad reporter, including unknown ones,
        // which carry an empty message.
        AdReporter.getInstance().reportPayStatus(status, rechargeBean.payMoney, rechargeBean.getRecharge_num(), rechargeBean.getAward(), msg, isVip);
        ALog.i("onRechargeStatus:" + msg);
    }

    @Override
    public boolean isPayable() {
        return payable;
    }

    @Override
    public void loadOrderUnlockTask() {
        // The request runs only when the order page has an open object with a non-null confId;
        // otherwise nothing happens.
        if (orderInfo != null && orderInfo.orderPage != null) {
            PaySingleOrderBeanInfo.OrderPageBean orderPageBean = orderInfo.orderPage;
            if (orderPageBean.openObj != null) {
                PaySingleOrderBeanInfo.OrderActiveBean orderActiveBean = orderPageBean.openObj;
                String openId = orderActiveBean.confId;
                if (openId != null) {
                    Single.create((SingleOnSubscribe<OrderUnlockTaskInfo>) emitter -> {
                        String requestWebParams = WebManager.getRequestWebParams(view.getContext());
                        emitter.onSuccess(
                                BookDataApi.getApiWithContext(view.getContext()).requestUnlockTask(openId,
                                        bookId,
                                        chapterId,
                                        false, requestWebParams));
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SingleObserver<OrderUnlockTaskInfo>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The loading dialog appears on subscribe, before the io work
                                    // starts, and both outcomes hide it.
                                    view.showDialogByType(2);
                                    rxRequests.add(d);
                                }

                                @Override
                                public void onSuccess(OrderUnlockTaskInfo orderUnlockTaskInfo) {
                                    view.dissMissDialog();
                                    // Task info is shown only for a successful result.
                                    if (orderUnlockTaskInfo.isSuccess()) {
                                        view.showTaskInfo(orderUnlockTaskInfo);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.dissMissDialog();
                                }
                            });
                }
            }
        }
    }

    /**
     * Uses the bookId from params. When one is present, book info is added, with defaults filled
     * in if origin or content_id is missing; without one, only defaults are added. The item fields
     * are added only when params exists, while action, bid and ext are always added. Example: with
     * no params, bid is empty and action is 2. The map is then merged with PageTrace.pageInfo.
     */
    public HashMap<String, String> buildPayParams() {
        HashMap<String, String> payParams = new HashMap<>();
        String bookId = "";
        String bookName = "";
        if (params != null) {
            if (!TextUtils.isEmpty(params.get("bookId"))) {
                bookId = params.get("bookId");
                payParams = RechargeParams.addBookInfo(view.getContext(), payParams, bookId);
                if (TextUtils.isEmpty(payParams.get("origin")) || TextUtils.isEmpty(payParams.get("content_id"))) {
                    payParams = RechargeParams.addDefaultInfo(payParams);
                }
                bookName = payParams.get("content_name");
            } else {
                payParams = RechargeParams.addDefaultInfo(payParams);
            }
            payParams.put("item_id", bookId);
            payParams.put("item_name", bookName);
        }
        payParams.put("action", "2");
        payParams.put("bid", bookId);
        payParams.put("ext", resolveExtParam());

        return PageTrace.jsonToMap(payParams, PageTrace.pageInfo);
    }

    @Override
    public void playAd(String itemName, String uid, int chapter) {
        // Resets all four reward flags before the new ad starts.
        completed = false;
        rewardReady = false;
        rewardNotified = false;
        rewardGranted = false;
        this.itemName = itemName;
        playChapterId = uid;
        chapterNumber = chapter;
        reportAdEvent("1", "执行播放");
        AdManager.getInstance().play(view.getHostActivity(), SpUtil.getGlobalInstance().getAdId(), "短剧", new AdManager.RewardVideoCallback() {
            @Override
            public void onClose() {
                // Closing before the reward reports event 4 and orders nothing. After a reward,
                // the order is placed here only if the server grant has already succeeded;
                // otherwise requestAdReward's onSuccess places it when the grant arrives.
                rewardReady = true;
                if (!completed) {
                    reportAdEvent("4", "未播放完关闭");
                } else if (rewardGranted && !rewardNotified) {
                    rewardNotified = true;
                    payOrder(orderInfo, true);
                }
                // The ad is closed on every close callback, whatever the reward state.
                AdManager.getInstance().closeAd(view.getHostActivity(), AdManager.getInstance().adId);
            }

            @Override
            public void onError(AdErrorInfo result) {
                ToastUtils.showToast("廣告加載出現了點問題");
                reportAdEvent("3", result.getMessage());
            }

            @Override
            public void onSuccess() {
                reportAdEvent("2", "播放成功");
            }

            @Override
            public void onReward(AdReward reward) {
                completed = true;
                // Clears the pending ad and the loading flag, then asks the server for the reward,
                // passing the uid argument as the unlock id.
                AdManager.pendingAd = null;
                AdManager.getInstance().setLoading(false);
                reportAdEvent("5", "播放完用户获得奖励");
                requestAdReward(uid);
            }
        });
    }

    public final void reportAdEvent(String type, String desc) {
        // Each ad event goes to both statistics and the ad reporter with the same type and
        // description. The types used run from 1 (play started) to 6 (server grant succeeded).
        HashMap<String, String> params = new HashMap<>();
        params.put("desc", desc);
        params.put("type", type);
        params.put("adProduct", AdManager.getInstance().getAdProduct());
        params.put("adId", AdManager.getInstance().adId);
        params.put("play_location", "短剧");
        params.put("chapter_number", "" + chapterNumber);
        params.put("chapter_id", playChapterId);
        params.put("itemId", bookId);
        params.put("itemName", itemName);
        StatisticsManager.getInstance().onEvent("ad_video", params, null);
        AdReporter.getInstance().reportAdEvent(type, AdManager.getInstance().getAdProduct(), AdManager.getInstance().adId, desc, "短剧", bookId, playChapterId, chapterNumber);
    }

    @Override
    public void recharge(PlayLetRechargeBean rechargeBean) {
        // The network is checked before the debounce. An offline tap shows a toast and leaves
        // lastClickTime unchanged.
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }
        if (rechargeBean == null) {
            return;
        }

        payClicked = true;

        long current = System.currentTimeMillis();
        long gap = current - lastClickTime;
        //大于500毫秒，重新赋值lastClickTime;小于500，代表两次相差太短，属于无效点击，返回
        if (gap < 500L) {
            return;
        }
        lastClickTime = current;
        reportRechargeClick(rechargeBean);
        view.showDialogByType(2);
        beforeRecharge();

        // The uid comes from params, falling back to stored preferences when empty. It is written
        // back so later calls see it.
        String uid = params.get(PayKeys.KEY_UID);
        final SpUtil globalSp = SpUtil.getGlobalInstance();
        if (TextUtils.isEmpty(uid)) {
            uid = SpUtil.getInstance(AppState.getAppContext()).getUserId();
            params.put(PayKeys.KEY_UID, uid);
        }
        // The item's type is overwritten before it is copied into params, so the later reports for
        // this item carry this type as well.
        rechargeBean.setType("GOOGLE_PAY_V3");
        params.put(PayKeys.KEY_ID, rechargeBean.getId());
        params.put(PayKeys.KEY_EXT, "");
        params.put(PayKeys.KEY_PAY_TYPE, rechargeBean.getType());
        if (rechargeBean.isVip()) {
            params.put("pay_way_type", "4");
        } else {
            params.put("pay_way_type", "1");
        }
        params.put(PayKeys.KEY_NAME, rechargeBean.getName());
        params.put("h5uid", globalSp.getH5Uid());
        params.put("campaignId", globalSp.getCampaignId());
        params.put("tf_groupId", globalSp.getTfGroupId());
        params.put("tf_adId", globalSp.getTfAdId());

        RechargeAction action = RechargeAction.RECHARGE;
        RechargeListener listener = new RechargeListener() {

            @Override
            public void onStatusChange(int rechargeStatus, Map<String, String> data) {
                String message = data.get("status_change_msg");
            }

            @Override
            public void onRechargeStatus(int status, Map<String, String> data) {
                handleRechargeStatus(rechargeBean, status, data);
            }

            @Override
            public void onSuccess(int rechargeType, Map rechargeSuccessData) {
                SpUtil.getInstance(view.getContext()).onRechargeSuccess();
                try {
                    FeatureSwitch.saveRechargeResult(rechargeSuccessData);
                } catch (Exception e) {
                    ALog.printException(e);
                }

                // ORDER_PAYWAY_TYPE 1 reports the success as result 5; any other value reports it
                // as 1.
                if ("1".equals((String) rechargeSuccessData.get("ORDER_PAYWAY_TYPE"))) {
                    reportPayResult(rechargeBean, "5", rechargeSuccessData);
                } else {
                    reportPayResult(rechargeBean, "1", rechargeSuccessData);
                }

                String rechargeThisTimeSum = "";
                String rechargeThisTimeVouchersSum = "";

                if (!TextUtils.isEmpty((String) rechargeSuccessData.get("recharge_this_time_sum"))) {
                    rechargeThisTimeSum = (String) rechargeSuccessData.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) rechargeSuccessData.get("recharge_this_time_vouchers_sum"))) {
                        rechargeThisTimeVouchersSum = (String) rechargeSuccessData.get("recharge_this_time_vouchers_sum");
                    }
                }
                EventBusUtils.sendMessage(7000002);
                String layerId = (String) rechargeSuccessData.get("layerId");
                String actSourceId = (String) rechargeSuccessData.get("actSourceId");
                String award = (String) rechargeSuccessData.get("email_award");
                // The email prompt appears only when both this top-up's sum and an email award are
                // present; otherwise the order goes ahead at once. With the prompt, the order
                // waits for the prompt to be closed or submitted.
                if (TextUtils.isEmpty(rechargeThisTimeSum) || TextUtils.isEmpty(award)) {
                    payOrder(orderInfo, true);
                } else {
                    showEmailDialog(award, layerId, actSourceId, rechargeThisTimeSum, rechargeThisTimeVouchersSum, rechargeSuccessData);
                }
            }

            @Override
            public void onFail(Map data) {
                if (data == null) {
                    return;
                }
                String message = ErrorMessages.getErrorMessage(view.getContext(), data);
                if (!TextUtils.isEmpty(message)) {
                    ALog.d("RechargeListActivity:onFail:" + data.toString());
                }
                PayErrorHandler.handle(view.getContext(), null, data, 1, "充值 短剧");
                view.dissMissDialog();
                // A failure is reported as result 3 only when it has an order number and a
                // non-empty recharge_status other than 6. Failures lacking either field are not
                // reported here.
                if (!TextUtils.isEmpty((String) data.get("recharge_order_num"))
                        && !TextUtils.isEmpty((String) data.get("recharge_status")) &&
                        !TextUtils.equals((String) data.get("recharge_status"), "6")) {
                    reportPayResult(rechargeBean, "3", data);
                }
                /**
                 * 处理服务端控制显示的反馈按钮
                 */
                SpUtil sp = SpUtil.getInstance(view.getContext());
                String feedbackUrl = sp.getString("dz_recharge_feedback_url", "");
                String errCode = (String) data.get("err_code");
                // A special prompt needs a stored feedback URL and a five-character error code; in
                // every other case only the toast is shown.
                if (TextUtils.isEmpty(feedbackUrl) || TextUtils.isEmpty(errCode) || errCode.length() != 5) {
                    ToastUtils.showToast(message);
                } else {
                    boolean canShow = sp.getBoolean("dz_show_feedback", true);
                    // The last two characters form the sub-code; for example, 10035 gives 35. The
                    // feedback page opens when the sub-code occurs in the listed string and
                    // dz_show_feedback is still true, and that flag is then cleared.
                    String subCode = errCode.substring(3, 5);
                    if (canShow && "33,34,36".contains(subCode)) {
                        CenterDetailActivity.show(view.getContext(), feedbackUrl, "1042", false);
                        sp.putBoolean("dz_show_feedback", false);
                    } else if (TextUtils.equals("35", subCode)) {
                        CustomDialogNew cdn = new CustomDialogNew(view.getContext(), 4);
                        cdn.setTitle(view.getContext().getString(R.string.hint));
                        cdn.setContent(view.getContext().getString(R.string.str_check_google_service));
                        cdn.setCheckListener(new CustomDialogNew.CheckListener() {
                            @Override
                            public void clickConfirm() {
                                cdn.dismiss();
                            }

                            @Override
                            public void clickCancel() {
                                cdn.dismiss();
                            }
                        });
                        cdn.show();
                    } else if (TextUtils.equals(subCode, "42")) {
                        // Sub-code 42 offers a restore: confirming dismisses the prompt and runs
                        // restorePurchase.
                        CustomDialogNew cdn = new CustomDialogNew(view.getContext(), 4);
                        cdn.setTitle(view.getContext().getString(R.string.hint));
                        cdn.setContent(view.getContext().getString(R.string.str_need_restore_check_playlet));
                        cdn.setConfirmTxt(view.getContext().getString(R.string.str_restore_pay));
                        cdn.setCheckListener(new CustomDialogNew.CheckListener() {
                            @Override
                            public void clickConfirm() {
                                cdn.dismiss();
                                restorePurchase();
                            }

                            @Override
                            public void clickCancel() {
                                cdn.dismiss();
                            }
                        });
                        cdn.show();
                    } else {
                        ToastUtils.showToast(message);
                    }

                }
            }
        };

        // The recharge action goes to the observer and, by its ordinal, to RechargeManager.
        RechargeObserver observer = new RechargeObserver(view.getContext(), listener, action);
        HashMap<String, String> paramData = buildPayParams();
        if (paramData != null) {
            String jsonString = JsonUtils.toJsonString(paramData);
            params.put("recharge_gh_paramss", jsonString);
        }
        RechargeManager.getInstance().recharge(view.getContext(), params, action.ordinal(), observer);
    }

    /**
     * 显示邮件收集弹窗
     *
     * @param award               奖励
     * @param layerId             层级ID
     * @param actSourceId         活动ID
     * @param rechargeThisTime    本次充值
     * @param rechargeThisVoucher 本次充值代金卷
     * @param rechargeSuccessData 充值成功数据
     */
    public final void showEmailDialog(String award, String layerId, String actSourceId, String rechargeThisTime, String rechargeThisVoucher, Map rechargeSuccessData) {
        final EmailFeedbackDialog mDialog = new EmailFeedbackDialog(view.getContext());
        // The listener is given the dialog itself, so the submit observer can dismiss it.
        mDialog.setCallback(new EmailDialogListener(this, actSourceId, layerId, award, mDialog));
        mDialog.showAward(award, layerId, actSourceId);
        mDialog.show();
    }

    public PlayLetListener getPlayLetListener() {
        return listener;
    }

    /**
     * 发起订购支付
     */
    public void payOrder(final PaySingleOrderBeanInfo orderBean, boolean isAutoPay) {
        // The observer gets the shared observer's action when one is set, but RechargeManager is
        // always called with PAY's ordinal.
        RechargeAction action = RechargeAction.PAY;
        if (sharedObserver != null && sharedObserver.action != null) {
            action = sharedObserver.action;
        }
        // Every call in this code passes true, so on these paths auto_pay is 2 and payRemind is 2.
        saveBookPayRemind(isAutoPay);
        reportSingleOrderClick();
        reportRechargeResult("1");
        view.showDialogByType(2);
        // The order fields overwrite any values left in params by an earlier top-up or restore.
        // The uid is always re-read from preferences here.
        params.put(PayKeys.KEY_UID, SpUtil.getInstance(view.getContext()).getUserId());
        params.put("confirm_pay", "2");
        params.put("auto_pay", isAutoPay ? "2" : "1");
        params.put("order_path", orderPath);

        params.put("h5uid", SpUtil.getGlobalInstance().getH5Uid());
        params.put("campaignId", SpUtil.getGlobalInstance().getCampaignId());
        final Listener listener = new Listener() {
            @Override
            public void onSuccess(int rechargeType, Map rechargeSuccessData) {
                EventBusUtils.sendMessage(7000002);
                // A successful order clears orderRetain, so onDestroy posts no retain event.
                orderRetain = false;
                if (getPlayLetListener() != null) {
                    // The listener hears a status change with code 1 before the success itself.
                    getPlayLetListener().onStatusChange(1, rechargeSuccessData);
                    getPlayLetListener().onSuccess(rechargeType, rechargeSuccessData);
                }
                view.dissMissDialog();
                // A separate local map that shadows params, so the statistics event leaves the
                // order params untouched.
                HashMap<String, String> params = new HashMap<>();
                params.put(PayKeys.KEY_UID, SpUtil.getInstance(view.getContext()).getUserId());
                params.put("confirm_pay", "2");
                params.put("auto_pay", isAutoPay ? "2" : "1");
                params.put("order_path", orderPath);
                StatisticsManager.getInstance().onEvent("order_success", params, null);
                view.finishWithParam(false);
            }

            @Override
            public void onFail(Map data) {
                ALog.v("toPay onFail");
                if (getPlayLetListener() != null) {
                    // failureNotified limits the listener call to the first failure, while the
                    // screen is closed on every failure.
                    if (!failureNotified) {
                        ALog.v("toPay onFail11");
                        failureNotified = true;
                        getPlayLetListener().onFail(data);
                    }
                }
                view.dissMissDialog();
                view.finishWithParam(false);
            }
        };
        RechargeObserver observer = new RechargeObserver(view.getContext(), listener, action);
        RechargeManager.getInstance().recharge(view.getContext(), params, RechargeAction.PAY.ordinal(), observer);

        // Runs right after the recharge call returns, whatever the order's outcome.
        OrderTracker.reportOrder(view.getContext(), bookId);
    }

    /**
     * 保存书籍自动订阅状态
     */
    public final void saveBookPayRemind(boolean isAutoPay) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Only the book id and payRemind (2 for auto-pay, 1 otherwise) are written, on a
                // background thread.
                BookInfo bookInfo = new BookInfo();
                bookInfo.bookid = bookId;
                bookInfo.payRemind = isAutoPay ? 2 : 1;
                BookmarkUtils.updateBookInfo(view.getContext(), bookInfo);
            }
        });
    }

    @Override
    public void onOrderClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ext", resolveExtParam());
        params.put("bid", bookId);
        // Book details are merged into the report params before order_path is added.
        HashMap<String, String> reportParams = RechargeParams.addBookInfo(view.getHostActivity(), params, bookId);
        reportParams.put("order_path", orderPath);
        StatisticsManager.getInstance().reportOrder(view.getHostActivity(), reportParams, statTag);
    }

    public String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 解析ext参数
     */
    public String resolveExtParam() {
        // The default is 10 unless the operate_from and part_from pair is one of the listed
        // combinations, in which case part_from is returned. Example: the catalog source with part
        // 6 gives 6, while the catalog source with part 2 gives 10.
        String result = "10";
        if (TextUtils.equals(operateFrom, OperateFromConstants.FROM_SHELF)) {
            if (TextUtils.equals(partFrom, "1") ||
                    TextUtils.equals(partFrom, "3")) {
                result = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFromConstants.FROM_DETAIL)) {
            if (TextUtils.equals(partFrom, "2")) {
                result = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFromConstants.FROM_CATALOG)) {
            if (TextUtils.equals(partFrom, "4") ||
                    TextUtils.equals(partFrom, "6") || TextUtils.equals(partFrom, "7")) {
                result = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFromConstants.FROM_READER)) {
            if (TextUtils.equals(partFrom, "5")) {
                result = partFrom;
            }

        }
        return result;
    }

    /**
     * 退出订阅页面时上报 dgdz 事件
     */
    public void reportDgdzClose() {
        // bid and cid come from the fields set in parseRechargeData.
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        StatisticsManager.getInstance().onEventWithType("dgdz", "3", null, params, statTag);
    }

    /**
     * 保存预加载数量
     */
    public final void preloadOrder(PaySingleOrderBeanInfo orderBean) {
        if (orderBean == null) {
            return;
        }
        SpUtil sp = SpUtil.getInstance(view.getContext());
        sp.setPreloadNum(orderBean.preloadNum);
    }

    /**
     * 数据加载后刷新单章订阅信息
     */
    public final void bindOrderInfo() {
        // With order info present, the pay dex URL and time go to the cache manager first, then
        // the view is bound and the order page is saved.
        if (orderInfo != null) {
            CacheManager.getInstance().setDex(orderInfo.payDexUrl, orderInfo.payDexTime);
            view.setViewOrderInfo(orderInfo, isReader);
            if (orderInfo.orderPage != null) {
                saveOrderPage(orderInfo.orderPage);
            }
            orderRetain = orderInfo.needOrderRetain();
        } else {
            // Null order info shows the data-error view, and preloadOrder then returns without
            // saving anything.
            view.showDataError();
        }

        // 如果数据有返回，直接先预加载
        preloadOrder(orderInfo);
    }

    public final void saveOrderPage(PaySingleOrderBeanInfo.OrderPageBean orderPage) {
        FeatureSwitch.saveOrderPage(orderPage);
    }

    /**
     * 发起订购时上报 dgdz 事件
     */
    public final void reportRechargeResult(String subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        // Starting an order reports dgdz with type 1 and the given subtype; closing reports type 3
        // through reportDgdzClose.
        StatisticsManager.getInstance().onEventWithType("dgdz", "1", subType, params, statTag);
    }

    public final void beforeRecharge() {
    }

    @Override
    public void onDestroy() {
        // Clearing the static observer means a later presenter's loadParams finds none.
        if (sharedObserver != null) {
            sharedObserver = null;
        }
        disposables.dispose();
        rxRequests.dispose();

        if (orderRetain) {
            // Posted only while the order info asked for retention and no order has succeeded
            // since.
            EventBusUtils.sendMessage(410013);
        }
    }

    @Override
    public void onUserChanged() {
        // Runs only when the caller's context is an IssActivity. That activity, not this screen,
        // shows the loading dialog and opens the reader.
        if (sharedObserver != null && sharedObserver.context != null && sharedObserver.context instanceof IssActivity) {
            final IssActivity activity = (IssActivity) sharedObserver.context;
            // The current screen is first closed with an error, then the chapter is loaded again
            // on an io thread.
            finishWithError(1, "登录后userId发生变化，重新拉起单章订购弹窗", false);
            Observable.create(new ObservableOnSubscribe<ChapterLoadResult>() {
                @Override
                public void subscribe(ObservableEmitter<ChapterLoadResult> loadObservableEmitter) throws Exception {
                    BookInfo bookInfo = BookmarkUtils.getBookInfo(activity, bookId);
                    CatelogInfo catelogInfo = BookmarkUtils.getCatelogInfo(activity, bookId, chapterId);

                    ChapterLoadParams chapterLoadParams = new ChapterLoadParams("1", bookInfo);
                    chapterLoadParams.marketKey = marketKey;
                    chapterLoadParams.source = source;
                    chapterLoadParams.isReader = isReader;

                    ChapterLoadResult result = CacheManager.getInstance().loadChapter(activity, bookInfo, catelogInfo, chapterLoadParams);
                    // A null result is not emitted; onComplete then hands null to onNext, which
                    // shows the network message for it.
                    if (result != null) {
                        result.catelogInfo = catelogInfo;
                        loadObservableEmitter.onNext(result);
                    }
                    loadObservableEmitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<ChapterLoadResult>() {
                        // Set by onNext so that onComplete can tell whether a result was emitted.
                        private boolean delivered;

                        @Override
                        public void onStart() {
                            activity.showDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            activity.dissMissDialog();
                        }

                        @Override
                        public void onNext(ChapterLoadResult result) {
                            delivered = true;
                            // Hides the dialog shown in onStart before any outcome is handled.
                            activity.dissMissDialog();
                            if (result == null) {
                                ALog.i("LoadResult null");
                                activity.showMessage(R.string.net_work_notcool);
                                return;
                            }
                            if (result.isSuccess()) {
                                // On success the chapter is read again from the catalog store, and
                                // the reader opens at its saved position.
                                CatelogInfo catelogInfoNext = BookmarkUtils.getCatelogInfo(activity, result.catelogInfo.bookid, result.catelogInfo.catelogid);
                                ReaderUtils.intoReader(activity, catelogInfoNext, catelogInfoNext.currentPos);
                            } else {
                                ALog.i("LoadResult:" + result.status);
                                // A failed load shows its message through the reader's
                                // dialog-or-toast when the chapter is known, and as a toast
                                // otherwise.
                                if (result.catelogInfo != null) {
                                    ReaderUtils.dialogOrToast(activity,
                                            result.getMessage(activity),
                                            false, result.catelogInfo.bookid);
                                } else {
                                    ToastUtils.showToast(result.getMessage(activity));
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (!delivered) {
                                onNext(null);
                            }
                        }
                    });
        }
    }
}

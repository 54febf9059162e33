/*
 * Drives the recharge-list screen for a RechargeListView. Static launchers pack arguments into an
 * Intent and start the screen. initData then reads that Intent into fields and a shared params
 * map, and the list is fetched on an IO thread and handed to the view. Buying an item, subscribing
 * or restoring a purchase sends params to RechargeManager with a RechargeObserver whose callbacks
 * close dialogs, report statistics and finish or reload the page. The intent field must be set by
 * refreshRechargeInfo or showRechargeLoading before initData or getOperateFromCode run, and
 * initData must fill params before any recharge call.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tormedex.AppContext;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.recharge.ui.RechargeResultDialog;
import com.tormedex.utils.LoginWayUtils;
import com.dzorder.constant.RechargeAction;
import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import app.net.BookDataApi;
import base.BaseDialog;
import app.glide.AppState;
import app.dialog.EmailFeedbackDialog;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import io.reactivex.disposables.Disposable;
import login.LoginResultHandler;
import app.pay.PayErrorHandler;
import app.login.LoginManager;
import request.RequestHelper;
import io.reactivex.observers.DisposableObserver;
import app.params.RequestParamsFactory;
import app.pay.PayKeys;
import app.recharge.RechargeManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import tracking.AdReporter;
import app.stat.OperateFromConstants;
import app.stat.RechargeParams;
import statistics.StatisticsManager;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import app.util.AutoLoginHelper;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.FeatureSwitch;
import app.util.NetworkUtils;
import app.util.PageTrace;
import app.util.PayRestoreHelper;
import app.util.SpUtil;
import app.util.StatisticsUtils;
import app.view.RechargeListView;
import pay.helpers.ErrorMessages;
import pay.helpers.PayTypeMapper;
import util.JsonUtils;
import util.ThreadUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RechargeListPresenterImpl implements RechargeView {

    /**
     * Listener handed to the launcher. It is not put into the Intent, so the started screen reads
     * it from this static field and every RechargeObserver built here reports to it. destroy
     * clears it, and finishRechargeSuccess clears it first when rechargeType is 1.
     */
    public static Listener rechargeListener;
    /**
     * One instance shared by every presenter and by the static fetchRechargeListAndOpen. destroy
     * calls cancelAll on it, so it also cancels requests and delayed tasks started by other
     * presenters or by the static launcher.
     */
    public static RequestHelper requestManager = new RequestHelper();
    /**
     * Parameters for every recharge call. initData fills it from the launch extras or builds a
     * fresh set. The click handlers then write pay type, token, item and stats keys into this same
     * map before each call, so keys set by one attempt are still present on the next.
     */
    public HashMap<String, String> params;
    public String orderPath = "";
    public String bookId = "";
    /**
     * Resolved in initData from the "action" extra by ordinal. It is passed to every
     * RechargeObserver and supplies the error code in the finish, tip and success paths.
     */
    public RechargeAction rechargeAction;
    public LoadingDialog loadingDialog;
    public Intent intent;
    /**
     * Time of the last accepted tap, shared by buttonRecharge, rechargeSub and
     * restorePurchaseRecharge. A tap on any of them within 500 ms of an accepted tap on another is
     * dropped as well.
     */
    public long lastClickTime = 0L;
    public String selectedCouponId;
    /**
     * Read from the view in initData. A value of 1 selects the lottery path: fresh params, lottery
     * title and order views, the matchLottery check on the loaded list, a success that leaves the
     * page open, and closedCurrentPage in showRechargeTip.
     */
    public int lotteryType = 0;
    /**
     * Set in initData from the "recharge_type_source" extra, not from "recharge_type". A value of
     * 1 selects the seven-line balance view in setLotOrderInfo and the event-posting branch in
     * finishRechargeSuccess.
     */
    public int rechargeType;
    public RechargeListBeanInfo rechargeListBean;
    public boolean isPackBook;

    /**
     * Wrapped in LoginCallback, which holds this presenter only through a weak reference, so a
     * pending third-party login does not keep the presenter reachable after the screen is gone.
     */
    public final LoginWayUtils.LoginListener loginListener = new LoginCallback(this);

    public RechargeListView view;
    /**
     * Success extras stored by bindRechargeParams when the login had expired. showRechargeSuccess
     * finishes with them later, if any are set.
     */
    public Map<String, String> pendingParams;
    public LoginDialog loginDialog;
    /**
     * Last item passed to rechargeSub, kept so that handleLoginSuccess can retry the subscription
     * after the login dialog.
     */
    public SubscribeItem subscribeItem;
    /**
     * Set before the 500 ms debounce check, so a tap that is dropped still counts; its value is
     * sent with the page-close stat.
     */
    public boolean hasClickedRecharge = false;//用户是否点击过充值

    public String sourceWhere;
    public String trackId;

    public final void setVipOpenTop(VipOpenListBeanInfo.VipOpenListBean mVipOpenListBean1) {
        view.setVipOpenTopInfo(mVipOpenListBean1);
    }

    public RechargeListPresenterImpl(RechargeListView presenterView) {
        this.view = presenterView;
    }

    /**
     * Packs the launch arguments into extras and starts RechargeListActivity.
     * FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity. The
     * prefetched list goes under "recharge_list_bean", so requestRechargeList can skip its own
     * fetch.
     */
    public static void startRechargeListActivity(final Context activityContext, Listener listener, final int action, final String sourceWhere,
                                                 HashMap<String, String> hashMap, final String trackId, String operatefrom, PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean,
                                                 VipOpenListBeanInfo.VipOpenListBean beanInfo,
                                                 RechargeListBeanInfo listBeanInfo, String selectedCouponId, int rechargeType, int rechargeTypeSource) {
        Intent intent = new Intent(activityContext, RechargeListActivity.class);
        rechargeListener = listener;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", action);
        intent.putExtra("sourceWhere", sourceWhere);
        intent.putExtra("recharge_type", rechargeType);
        intent.putExtra("recharge_type_source", rechargeTypeSource);
        if (hashMap != null) {
            intent.putExtra("params", hashMap);
        }
        if (!TextUtils.isEmpty(trackId)) {
            intent.putExtra("trackId", trackId);
        }
        // Both beans share the "orderSelect" key, so a lot order wins over a VIP bean. Only the
        // VIP case sets "is_vip_open_recharge", and initData branches on that flag.
        if (lotOrderBean != null) {
            intent.putExtra("orderSelect", lotOrderBean);
        } else if (beanInfo != null) {
            intent.putExtra("orderSelect", beanInfo);
            intent.putExtra("is_vip_open_recharge", true);
        }
        if (listBeanInfo != null) {
            intent.putExtra("recharge_list_bean", listBeanInfo);
        }
        intent.putExtra("selectedCouponId", selectedCouponId);
        intent.putExtra("operatefrom", operatefrom);
        activityContext.startActivity(intent);

        // Here rechargeType is the "recharge_type" argument. A value of 1 applies a custom enter
        // animation, which is only possible when the context is an Activity; other values go
        // through IssActivity.showActivity.
        if (rechargeType == 1) {
            if (activityContext instanceof Activity) {
                Activity activity = (Activity) activityContext;
                activity.overridePendingTransition(R.anim.anim_activityin, R.anim.ac_out_keep);
            }
        } else {
            IssActivity.showActivity(activityContext);
        }
    }

    /**
     * Called from LoginCallback.onComplete once a third-party login returns. It passes the bind
     * way, bind id and code, as a string, to LoginManager.login, with an AccountLoginCallback that
     * receives the token, nickname and icon as well.
     */
    public void bindLogin(final Activity activity, String bindway, String bindId, String code, String token, String nickname, String iconUrl) {

        LoginManager.login(new LoginResultHandler(activity, bindway, bindId, "" + code, "", "", iconUrl, new AccountLoginCallback(this, activity, bindway, token, nickname, iconUrl, code)));
    }

    /**
     * Builds the balance and order lines shown above the list. Balances come from SpUtil, so they
     * reflect the last stored account info and not a fresh request.
     */
    public final void setLotOrderInfo(PayLotOrderPageBeanInfo.LotOrderBean mLotOrderBean) {
        SpUtil spUtil = SpUtil.getInstance(view.getContext());
        String kdSuffix = spUtil.getKdSuffix();
        int kd = spUtil.getKdAmount();
        int djqAmount = spUtil.getDjqAmount();
        String unitPrice = spUtil.getString("dz_sp_unit_price", "");
        String djqSuffix = spUtil.getDjqSuffix();
        if (rechargeType == 1) {//转盘单独处理
            // The wheel path fills seven slots: balance, voucher balance, three blanks, the
            // auto-order unit-price line when dz_sp_unit_price is stored, and a fixed tip.
            String[] infos = new String[7];
            String str1 = kd + kdSuffix;
            if (!TextUtils.isEmpty(str1)) {
                infos[0] = view.getContext().getString(R.string.str_kd_remin) + str1;
            } else {
                infos[0] = "";
            }
            String str2 = djqAmount + djqSuffix;
            if (!TextUtils.isEmpty(str2)) {
                infos[1] = view.getContext().getString(R.string.str_djq_remin) + str2;
            } else {
                infos[1] = "";
            }
            infos[2] = "";
            infos[3] = "";
            infos[4] = "";
            if (!TextUtils.isEmpty(unitPrice)) {
                String str3 = view.getContext().getString(R.string.str_auto_order_tips_1) + unitPrice + view.getContext().getString(R.string.str_auto_order_tips_2);
                infos[5] = str3;
            } else {
                infos[5] = "";
            }
            infos[6] = view.getContext().getString(R.string.str_kd_tips);
            view.setLotOrderViewInfos(infos);
        } else {
            if (mLotOrderBean != null) {
                // An afterNum of 1 hides the info block instead of listing the order.
                if (1 == mLotOrderBean.afterNum) {
                    view.setInfoViewStatus(View.GONE);
                } else {
                    String[] infos = new String[5];
                    if (!TextUtils.isEmpty(mLotOrderBean.tips)) {
                        String str = "订购章节：" + mLotOrderBean.tips;
                        infos[0] = str;
                    } else {
                        infos[0] = "";
                    }
                    String str1 = kd + kdSuffix;
                    if (!TextUtils.isEmpty(str1)) {
                        infos[1] = view.getContext().getString(R.string.str_kd_remin) + str1;
                    } else {
                        infos[1] = "";
                    }
                    String str2 = djqAmount + djqSuffix;
                    if (!TextUtils.isEmpty(str2)) {
                        infos[2] = view.getContext().getString(R.string.str_djq_remin) + str2;
                    } else {
                        infos[2] = "";
                    }
                    if (!TextUtils.isEmpty(mLotOrderBean.discountTips)) {
                        String str = "应付看点：" + mLotOrderBean.discountTips;
                        infos[3] = str;
                        // The shortfall is the discount price minus balance minus vouchers. For
                        // discountPrice "500", kd 300 and djqAmount 50 the line ends in 150 plus
                        // the suffix. A price that does not parse as an int leaves the slot empty,
                        // and a missing price does too.
                        if (!TextUtils.isEmpty(mLotOrderBean.discountPrice)) {
                            try {
                                String str3 = "当前看点不足，还需充值：" + (Integer.parseInt(mLotOrderBean.discountPrice) - kd - djqAmount) + kdSuffix;
                                infos[4] = str3;
                            } catch (Exception e) {
                                infos[4] = "";
                            }
                        } else {
                            infos[4] = "";
                        }
                    } else {
                        infos[4] = "";
                    }
                    // On tablets the block is hidden even though the lines were built.
                    if (DeviceUtils.isPad()) {
                        view.setInfoViewStatus(View.GONE);
                    } else {
                        view.setLotOrderViewInfos(infos);
                    }
                }
            } else {
                // Without a lot order the info block is hidden.
                view.setInfoViewStatus(View.GONE);
            }

        }

    }

    /**
     * Re-runs a purchase restore, whatever the method name suggests. With a network it refills a
     * missing user token, adds the statistics JSON under "recharge_gh_paramss", then asks
     * PayRestoreHelper to restore on the host activity. Without a network it returns silently,
     * with no toast, unlike the tap handlers.
     */
    @Override
    public void hideLoading() {
        ALog.debug("RechargeListPresenterImpl", "checkRestore");
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            return;
        }

        //兼容登录失效token 重置
        if (TextUtils.isEmpty(params.get(PayKeys.USER_TOKEN))) {
            params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(AppState.getAppContext()).getUserToken());
        }
        //GH参数添加
        HashMap<String, String> map = buildRechargeParams();
        if (map != null) {
            String rechargeGH = JsonUtils.toJsonString(map);
            params.put("recharge_gh_paramss", rechargeGH);
        }

        PayRestoreHelper.getInstance().restorePurchase(view.getHostActivity(), "GOOGLE_PAY_RESTORE");
    }

    /**
     * Shows the credited amount (one) and the vouchers (two). Cancel posts an event and finishes
     * through finishRechargeSuccess. Continue keeps the page open and refreshes the balance line
     * from stored values.
     */
    public final void showRechargeResultDialog(String one, String two, Map extras) {
        RechargeResultDialog rechargeResultDialog = new RechargeResultDialog(view.getContext(), one, two, new RechargeResultDialog.RechargeResultListner() {
            @Override
            public void onCancel() {
                EventBusUtils.sendMessage(10023);
                finishRechargeSuccess(extras);
            }

            @Override
            public void onConitue() {
                // When the login has expired, the extras are parked in pendingParams so
                // showRechargeSuccess can finish with them later.
                if (SpUtil.getInstance(view.getContext()).isLoginExpired()) {
                    //登录失效时重新更新下userToken
                    bindRechargeParams(extras);
                }
                EventBusUtils.sendMessage(10022);
                SpUtil spUtil = SpUtil.getInstance();
                String str1 = spUtil.getKdAmount() + spUtil.getKdSuffix();
                String str2 = spUtil.getDjqAmount() + spUtil.getDjqSuffix();
                view.updateUserInfoBalance(view.getContext().getString(R.string.str_kd_remin), str1,
                        view.getContext().getString(R.string.str_djq_remin), str2);
            }
        });
        rechargeResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal reloads the list with an empty message and code and type 0.
                loadRechargeList("", "", 0);
            }
        });
        rechargeResultDialog.show();
    }

    /**
     * Shows the email-award prompt. EmailCodeCallback gets every result value along with the flag
     * that tells whether the buy-item path (true) or the subscription path (false) called it.
     */
    public final void showConfirmDialog(String emailAward, String layerId, String actSourceId, String rechargeSum, String vouchersSum, Map extras, boolean isPackRechargeSuccess) {
        EmailFeedbackDialog emailFeedbackDialog = new EmailFeedbackDialog(view.getContext());
        emailFeedbackDialog.setCallback(new EmailCodeCallback(this, actSourceId, layerId, emailAward, emailFeedbackDialog, isPackRechargeSuccess, rechargeSum, vouchersSum, extras));
        emailFeedbackDialog.showAward(emailAward, layerId, actSourceId);
        emailFeedbackDialog.show();
    }

    /**
     * Creates the dialog once and reuses it. Each option starts a LoginWayUtils login with its
     * type code and loginListener, whose results come back through LoginCallback. The isShowing
     * check stops a second call from showing it twice.
     */
    public final void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(view.getContext());
            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                @Override
                public void loginFb() {
                    LoginWayUtils.getInstance().loginWithType(view.getHostActivity(), 18, "", loginListener);
                }

                @Override
                public void loginLine() {
                    LoginWayUtils.getInstance().loginWithType(view.getHostActivity(), 27, "", loginListener);
                }

                @Override
                public void loginGoogle() {
                    LoginWayUtils.getInstance().loginWithType(view.getHostActivity(), 17, "", loginListener);
                }
            });
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    /**
     * Reports the tap on a price item as a "cz" stat. The bid is the commodity id for a pack-book
     * purchase when one is present, else bookId, else empty. setRechargeEnabled,
     * showRechargeContent and buildRechargeParams use the same rule.
     */
    public final void reportRechargeClick(RechargeMoneyBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", bean.getName());
        String bid = "";
        if ("1".equals(params.get("rechargelistpresenterimpl_packbook")) && !TextUtils.isEmpty(params.get("commodity_id"))) {
            bid = params.get("commodity_id");
        } else {
            bid = !TextUtils.isEmpty(params.get("bookId")) ? params.get("bookId") : "";
        }
        map.put("bid", bid);
        map.put("ext", getOperateFromCode());
        map.put("cztype", "" + bean.recharge_type);
        map.put("cz_hdid", bean.getActivityId());
        map.put("cz_hdname", bean.getActivityTitle());
        StatisticsManager.getInstance().reportStat("cz", "subtype", bean.getType(), map, trackId);
    }

    /**
     * Reports the page-close stat, whatever the method name suggests. back_type is "1" when
     * isClickRoot is true, and click_recharge tells whether any recharge tap happened, even one
     * dropped by the debounce.
     */
    @Override
    public void setRechargeEnabled(boolean isClickRoot) {
        HashMap<String, String> map3 = new HashMap<>();
        String bid = "";
        if ("1".equals(params.get("rechargelistpresenterimpl_packbook")) && !TextUtils.isEmpty(params.get("commodity_id"))) {
            bid = params.get("commodity_id");
        } else {
            bid = !TextUtils.isEmpty(params.get("bookId")) ? params.get("bookId") : "";
        }
        map3.put("bid", bid);
        if (isClickRoot) {
            map3.put("back_type", "1");
        } else {
            map3.put("back_type", "0");
        }
        if (hasClickedRecharge) {
            map3.put("click_recharge", "1");
        } else {
            map3.put("click_recharge", "0");
        }
        StatisticsManager.getInstance().reportStat("cz", "gb", null, map3, trackId);
    }

    /**
     * Reports the page view and, as a side effect, stores bookId and orderPath for later stats.
     * Only the plain book case asks RechargeParams for book fields; the pack-book case keeps an
     * empty map and the no-book case fills defaults. With null params, bookId and orderPath keep
     * their earlier values.
     */
    @Override
    public void showRechargeContent() {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            if ("1".equals(params.get("rechargelistpresenterimpl_packbook")) && !TextUtils.isEmpty(params.get("commodity_id"))) {
                bookId = params.get("commodity_id");
            } else if (!TextUtils.isEmpty(params.get("bookId"))) {
                bookId = params.get("bookId");
                map = RechargeParams.fillBookParams(view.getHostActivity(), map, bookId);
            } else {
                map = RechargeParams.fillDefaultParams(map);
            }
            if (!TextUtils.isEmpty(params.get("order_path"))) {
                orderPath = params.get("order_path");
            }
        }
        map.put("ext", getOperateFromCode());
        map.put("order_path", orderPath);
        map.put("bid", bookId);
        StatisticsManager.getInstance().reportPage(view.getHostActivity(), map, trackId);
    }

    /**
     * Restores an earlier store purchase through RechargeManager, using pay type
     * GOOGLE_PAY_RESTORE and the RESTORE_PAY action. It is also reached from the error dialog for
     * type 42. It follows the steps of buttonRecharge: network check, 500 ms debounce, a locked
     * loading dialog that becomes cancellable after 20 s, token refill, stats JSON, then the call.
     */
    @Override
    public void restorePurchaseRecharge() {
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }
        hasClickedRecharge = true;
        //初始化点击时间
        long currentClickTime = System.currentTimeMillis();
        // Example: a tap at 10300 ms after one accepted at 10000 ms is 300 ms apart, under 500, so
        // it is dropped. lastClickTime only moves for accepted taps.
        long time = currentClickTime - lastClickTime;
        // 如果时间差小于500,忽略点击事件
        if (time < 500) {
            return;
        }
        lastClickTime = currentClickTime;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        }
        // The dialog stays locked until a callback dismisses it or scheduleDialogDismiss's timer
        // makes it cancellable.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        scheduleDialogDismiss();
        String userToken = (String) params.get(PayKeys.USER_TOKEN);
        //兼容登录失效token 重置
        if (TextUtils.isEmpty(userToken)) {
            params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(AppState.getAppContext()).getUserToken());
        }
        params.put(PayKeys.PAY_TYPE, "GOOGLE_PAY_RESTORE");
        params.put("pay_way_type", "2");
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), new Listener() {
            @Override
            public void onRechargeStatus(int status, Map<String, String> extras) {
            }

            @Override
            public void onStatusChange(int statusCode, Map<String, String> extras) {
            }

            // Refreshes account info, saves the result through FeatureSwitch, closes the loading
            // dialog and reports result "1" with no money bean. reportRechargeResult records that
            // as type GOOGLE_PAY_RESTORE. The voucher sum is only read when a recharge sum is
            // present.
            @Override
            public void onSuccess(int status, final Map restorRsult) {
                //充值成功后，刷新账户信息
                SpUtil.getInstance(view.getContext()).refreshUserInfo();
                try {
                    FeatureSwitch.saveRechargeResult(restorRsult);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }

                String restore_type = ((String) restorRsult.get("ORDER_PAYWAY_TYPE"));
                String kdNunStr = "";
                String booksAmount = "";
                if (!TextUtils.isEmpty((String) restorRsult.get("recharge_this_time_sum"))) {
                    kdNunStr = (String) restorRsult.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) restorRsult.get("recharge_this_time_vouchers_sum"))) {
                        booksAmount = (String) restorRsult.get("recharge_this_time_vouchers_sum");
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                EventBusUtils.sendMessage(7000002);
                reportRechargeResult(null, "1", restorRsult);
                // A credited amount opens the result dialog, whose buttons decide whether the page
                // finishes. With no amount the page finishes at once.
                if (!TextUtils.isEmpty(kdNunStr)) {
                    RechargeResultDialog rechargeResultDialog = new RechargeResultDialog(view.getContext(), kdNunStr, booksAmount, new RechargeResultDialog.RechargeResultListner() {
                        @Override
                        public void onCancel() {
                            finishRechargeSuccess(restorRsult);
                        }

                        @Override
                        public void onConitue() {
                            if (SpUtil.getInstance(view.getContext()).isLoginExpired()) {
                                bindRechargeParams(restorRsult);
                            }
                            EventBusUtils.sendMessage(10022);
                            SpUtil spUtil = SpUtil.getInstance();
                            String str1 = spUtil.getKdAmount() + spUtil.getKdSuffix();
                            String str2 = spUtil.getDjqAmount() + spUtil.getDjqSuffix();
                            view.updateUserInfoBalance(view.getContext().getString(R.string.str_kd_remin), str1,
                                    view.getContext().getString(R.string.str_djq_remin), str2);
                        }
                    });
                    rechargeResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadRechargeList("", "", 0);
                        }
                    });
                    rechargeResultDialog.show();
                }
                if (TextUtils.isEmpty(kdNunStr)) {
                    finishRechargeSuccess(restorRsult);
                }

            }

            @Override
            public void onFail(Map extra) {
                if (null == extra) {
                    return;
                }
                String msg = ErrorMessages.getErrorMessage(view.getContext(), extra);
                if (!TextUtils.isEmpty(msg)) {
                    ALog.warn("RechargeListActivity:onFail:" + extra.toString());
                }
                //错误处理
                PayErrorHandler.handleError(view.getContext(), null, extra, 1, "充值:" + sourceWhere);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                reportRechargeResult(null, "3", extra);
                ToastUtils.showToast(msg);
            }
        }, rechargeAction);
        //GH参数添加
        HashMap<String, String> map = buildRechargeParams();
        if (map != null) {
            String rechargeGH = JsonUtils.toJsonString(map);
            params.put("recharge_gh_paramss", rechargeGH);
        }
        // The stats JSON is added just before the call, so it reflects the current book and
        // params.
        RechargeManager.getInstance().recharge(view.getContext(), params, RechargeAction.RESTORE_PAY.ordinal(), rechargeObserver);
    }

    /**
     * With no email award the plain result dialog is shown. Otherwise the email dialog is shown
     * with isPackRechargeSuccess set to true.
     */
    public final void showPackRechargeResult(String emailAward, String layerId, String actSourceId, String rechargeSum, String vouchersSum, Map extras) {
        if (TextUtils.isEmpty(emailAward)) {
            showRechargeResultDialog(rechargeSum, vouchersSum, extras);
        } else {
            showConfirmDialog(emailAward, layerId, actSourceId, rechargeSum, vouchersSum, extras, true);
        }
    }

    /**
     * Maps a RechargeObserver status code to a label for logging and AdReporter. Codes 2 and 6
     * also report results "2" and "4" through reportRechargeResult, and unknown codes get an empty
     * label. Null extras stop before anything is reported.
     */
    public final void onRechargeStatus2(RechargeMoneyBean rechargeMoneyBean, int statusCode, Map<String, String> extra) {
        ALog.info("RechargeListPresenterImpl onRechargeStatus status:" + statusCode + ";" + rechargeMoneyBean.toString());
        if (extra == null) {
            return;
        }
        String status;
        switch (statusCode) {
            case 1:
                status = "开始下单";
                break;
            case 2:
                reportRechargeResult(rechargeMoneyBean, "2", extra);
                status = "下单失败";
                break;
            case 3:
                status = "发起充值";
                break;
            case 4:
                status = "订单通知开始";
                break;
            case 5:
                status = "订单通知成功";
                break;
            case 6:
                reportRechargeResult(rechargeMoneyBean, "4", extra);
                status = "订单通知失败";
                break;
            default:
                status = "";
                break;
        }
        //收集追踪信息
        AdReporter.getInstance().reportRechargeStatus(statusCode, rechargeMoneyBean.payMoney, rechargeMoneyBean.getRecharge_num(), rechargeMoneyBean.getAward(), status, "product");
        ALog.info("onRechargeStatus:" + status);
    }

    /**
     * After 20000 ms, makes a loading dialog that is still showing cancellable by back or an
     * outside touch, without dismissing it. The host activity check skips this once the screen is
     * finishing, and destroy cancels the pending task through requestManager.
     */
    public final void scheduleDialogDismiss() {
        Disposable dialogDelayDismissDisposable = ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing() && view.getHostActivity() != null && !view.getHostActivity().isFinishing()) {
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(true);
                }
            }
        }, 20000L);
        requestManager.addRequest("dialogDelayDismiss", dialogDelayDismissDisposable);
    }

    /**
     * Builds the "czjg" event from buildRechargeParams plus the result fields, then sends a detail
     * record to AdReporter. A null money bean means a restore: type GOOGLE_PAY_RESTORE, no amount
     * or award, and price 0.
     */
    public final void reportRechargeResult(RechargeMoneyBean rechargeMoneyBean, String res, Map<String, String> extra) {
        if (extra == null) {
            return;
        }
        try {
            String rechargeType;
            String rechargeNum;
            String award;
            double price;
            if (rechargeMoneyBean == null) {
                rechargeType = "GOOGLE_PAY_RESTORE";
                rechargeNum = "";
                award = "";
                price = 0.0;
            } else {
                rechargeType = rechargeMoneyBean.getType();
                rechargeNum = rechargeMoneyBean.getRecharge_num();
                award = rechargeMoneyBean.getAward();
                price = rechargeMoneyBean.payMoney;
            }
            HashMap<String, String> map = new HashMap<>();
            String errorCode = nullToEmpty(extra.get("err_code"));
            String orderId = nullToEmpty(extra.get("recharge_order_num"));
            String googleCode = nullToEmpty(extra.get("err_g_code"));
            String subDesc = nullToEmpty(extra.get("google_desc"));
            // desc is more_desc alone when it already contains errdes, else errdes, a colon and
            // more_desc. For example, errdes "timeout" with more_desc "net timeout" gives "net
            // timeout". An empty errdes is contained in any string, so more_desc is used then.
            // google_desc is appended after a semicolon.
            String desc = "";
            if (nullToEmpty(extra.get("more_desc")).contains(nullToEmpty(extra.get("errdes")))) {
                desc = nullToEmpty(extra.get("more_desc"));
            } else {
                desc = nullToEmpty(extra.get("errdes") + ":" + extra.get("more_desc"));
            }
            if (!TextUtils.isEmpty(subDesc)) {
                desc += ";" + subDesc;
            }
            HashMap<String, String> rechargeStat = buildRechargeParams();
            if (rechargeStat != null) {
                map = rechargeStat;
            }
            map.put("order_path", orderPath);
            map.put("cztype", rechargeType);
            map.put("result", res);
            map.put("czcode", errorCode);
            // A Google code of "0" is left out, but an empty one is still sent.
            if (!TextUtils.equals("0", googleCode)) {
                map.put("googlecode", googleCode);
            }
            map.put("orderid", orderId);
            map.put("desc", desc);
            StatisticsManager.getInstance().reportEvent("czjg", map, trackId);

            String bid = map.get("bid");

            // res must parse as an int. A parse failure, or any other exception, is logged and
            // skips this call, after the event above was already sent.
            AdReporter.getInstance().reportRechargeDetail(bid, Integer.parseInt(res), price, orderId, googleCode, rechargeNum, award, price, desc, errorCode, DateUtils.getCurrentTime(), rechargeType, "product");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Ends the screen after a successful purchase. For rechargeType 1 the static listener is
     * cleared first, so the observer below is built without it, and the event posted depends on
     * whether the reader catalog activity is in the host's stack.
     */
    public final void finishRechargeSuccess(final Map extras) {
        if (rechargeType == 1) {
            rechargeListener = null;
            if (view.getHostActivity().containsActivity(ReaderCatelogActivity.class.getSimpleName())) {
                EventBusUtils.sendMessage(new EventMessage(10020, "", null));
            } else {
                EventBusUtils.sendMessage(new EventMessage(10019, "", null));
            }
        }
        // Success with code 200, built from the extras, goes to the observer before the dialog
        // closes and the activity finishes.
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), rechargeListener, rechargeAction);
        PayKeys info = new PayKeys(extras);
        info.errorInfo.setErrCode(view.getContext(), rechargeAction, 0);
        info.code = 200;
        rechargeObserver.onSuccess(info);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        view.finishActivity();
    }

    /**
     * Static pass-throughs to instance methods, for callback classes that hold the presenter.
     */
    public static void forwardRechargeStatus(RechargeListPresenterImpl presenter, RechargeMoneyBean rechargeMoneyBean, int statusCode, Map extra) {
        presenter.onRechargeStatus2(rechargeMoneyBean, statusCode, extra);
    }

    public static void forwardRechargeResult(RechargeListPresenterImpl presenter, RechargeMoneyBean rechargeMoneyBean, String res, Map extra) {
        presenter.reportRechargeResult(rechargeMoneyBean, res, extra);
    }

    public static void forwardLoginResult(RechargeListPresenterImpl presenter, String bindway, String res, String err, String tips) {
        presenter.saveLoginResult(bindway, res, err, tips);
    }

    public static void forwardLoginSuccess(RechargeListPresenterImpl presenter, Activity activity, AccountOperateBeanInfo data, String bindWay, String type, String iconUrl, String nickname) {
        presenter.handleLoginSuccess(activity, data, bindWay, type, iconUrl, nickname);
    }

    /**
     * Reports the "dljg" login event. bindway must parse as an int to look up the login type name;
     * if it does not, the failure is logged and nothing is reported.
     */
    public final void saveLoginResult(String bindway, String res, String err, String tips) {
        try {
            String name = LoginWayUtils.getLoginTypeName(Integer.parseInt(bindway));
            HashMap<String, String> map = new HashMap<>();
            map.put("dlfs", name);
            map.put("ext", "2");
            map.put("result", res);
            map.put("des", err);
            map.put("email", tips);
            StatisticsManager.getInstance().reportEvent("dljg", map, null);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Same as startRechargeListActivity, with the argument order that fetchRechargeListAndOpen
     * uses.
     */
    public static void openRechargeListWithInfo(Context context, Listener listener, int action, String sourceWhere, HashMap hashMap, String trackId, String operatefrom,
                                                PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, VipOpenListBeanInfo.VipOpenListBean vipOpenListBean, RechargeListBeanInfo info,
                                                String couponId, int rechargeType, int rechargeTypeSource) {
        startRechargeListActivity(context, listener, action, sourceWhere, hashMap, trackId, operatefrom, lotOrderBean, vipOpenListBean, info, couponId, rechargeType, rechargeTypeSource);
    }

    /**
     * Runs after an account login returns data. The third-party avatar and nickname are only
     * stored for the bind ways that isLoginSuccessType accepts, and the avatar only when the
     * server sent none. It then marks the user logged in, closes the host dialog, retries
     * rechargeSub with the saved item (which returns at once if the item is null) and posts
     * refresh events to the order pages.
     */
    public final void handleLoginSuccess(Activity activity, AccountOperateBeanInfo data, String bindWay, String type, String iconUrl, String nickname) {
        LoginResultHandler.handleLogin(type, activity, data, bindWay);
        // 获取登录的头像
        if (isLoginSuccessType(bindWay, type)) {
            if (TextUtils.isEmpty(data.avater) && !TextUtils.isEmpty(iconUrl)) {
                SpUtil.getInstance(activity).setAvatar(iconUrl);
            }
            if (!TextUtils.isEmpty(nickname)) {
                SpUtil.getInstance(activity).setNickname(nickname);
            }
        }

        SpUtil.getInstance(activity).setLoggedIn(true);
        view.getHostActivity().dissMissDialog();
        AppContext.onLoginSuccess(activity);
        ToastUtils.showToast("登錄成功");
        rechargeSub(subscribeItem);
        EventBusUtils.sendMessage(30029, "LotOrderPageActivity", null);
        EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
        // Only type "2" also refreshes CenterDetailActivity.
        if (TextUtils.equals(type, "2")) {
            EventBusUtils.sendMessage(30029, "CenterDetailActivity", null);
        }
    }

    /**
     * Treats null and empty alike, so callers can call string methods on the result.
     */
    public String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public void refreshRechargeInfoFromTrack() {
        // Counts one "recharge_list_sum" event per call, keyed by the source. It is skipped when
        // sourceWhere is empty; initData sets it only outside the VIP path.
        if (!TextUtils.isEmpty(sourceWhere)) {
            StatisticsUtils.recordEvent(view.getContext(), "recharge_list_sum", sourceWhere, 1);
        }
    }

    /**
     * Reports a failed recharge to the listener: code 400, the error code of rechargeAction set
     * with argument 2, and the given text as more_desc. It then closes the page, through
     * closedCurrentPage on lottery pages. rechargeAction must already be set by initData.
     */
    @Override
    public void showRechargeTip(String errCode) {
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), rechargeListener, rechargeAction);
        PayKeys info = new PayKeys(params);
        info.code = 400;
        info.errorInfo.setErrCode(view.getContext(), rechargeAction.actionCode(), 2);
        info.extras.put("more_desc", errCode);
        rechargeObserver.update(info);
        if (lotteryType == 1) {
            view.closedCurrentPage();
        } else {
            view.finishActivity();
        }
    }

    @Override
    public void onRechargeRetry() {
        // Reloads the list with no message, code or type. A successful subscription also calls
        // this.
        loadRechargeList("", "", 0);

    }

    /**
     * Tells the listener the user backed out: code 400 with the PAY_CHECK action code and a
     * more_desc naming the system back, sent through onErr. It then posts event 410013 with
     * oprType "1".
     */
    @Override
    public void notifySystemBack() {
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), rechargeListener, rechargeAction);
        PayKeys info = new PayKeys(params);
        info.code = 400;
        int actionCode = RechargeAction.PAY_CHECK.actionCode();
        info.errorInfo.setErrCode(view.getContext(), actionCode, 2);
        info.extras.put("more_desc", "充值页SYSTEM_BACK");
        rechargeObserver.onErr(info, rechargeListener);
        Bundle bundle = new Bundle();
        bundle.putString("oprType", "1");
        EventBusUtils.sendMessage(new EventMessage(410013, "", bundle));
    }

    public static void openRechargeListWithoutVip(final Context activityContext, Listener listener, final String operatefrom, final String sourceWhere, final int action, final HashMap<String, String> hashMap
            , final String trackId, final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, String couponId) {
        // Opens without a VIP bean.
        openRechargeList(activityContext, listener, operatefrom, sourceWhere, action, hashMap, trackId, lotOrderBean, null, couponId);
    }

    /**
     * Entry point that checks the network first. A user not marked logged in goes through
     * fetchRechargeListAndOpen, where the server decides whether a login is needed. A logged-in
     * user opens the screen at once without a prefetched list, so the screen fetches it itself;
     * both paths pass 0 as the recharge type.
     */
    public static void openRechargeList(Context activityContext, Listener listener, String operatefrom, String sourceWhere, int action, HashMap<String, String> hashMap
            , String trackId, PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, VipOpenListBeanInfo.VipOpenListBean vipOpenListBean, String couponId) {
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }

        boolean isLogin = SpUtil.getInstance(activityContext).isLoggedIn();
        if (!isLogin) {
            fetchRechargeListAndOpen(activityContext, listener, operatefrom, sourceWhere, action, hashMap, trackId, lotOrderBean, vipOpenListBean, couponId, 0);
        } else {
            startRechargeListActivity(activityContext, listener, action, sourceWhere, hashMap, trackId, operatefrom, lotOrderBean, vipOpenListBean, null, couponId, 0, 0);
        }
    }

    /**
     * Skips both the login check and the prefetch, and opens with the given recharge type and
     * source.
     */
    public static void openRechargeListDirect(Context activityContext, Listener listener, String operatefrom, String sourceWhere, int action, HashMap<String, String> hashMap
            , String trackId, PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, String couponId, final int rechargeType, int rechargeTypeSource) {
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }
        startRechargeListActivity(activityContext, listener, action, sourceWhere, hashMap, trackId, operatefrom, lotOrderBean, null, null, couponId, rechargeType, rechargeTypeSource);
    }

    @Override
    public void bindRechargeParams(Map<String, String> extra) {
        pendingParams = extra;
    }

    @Override
    public void refreshRechargeInfo() {
        // Takes the launch intent and its trackId, creating a new id when none was passed, so
        // every stat of this screen shares one id. It must run before initData, which reads
        // intent.
        intent = view.getHostActivity().getIntent();
        trackId = intent.getStringExtra("trackId");
        if (TextUtils.isEmpty(trackId)) {
            trackId = StatisticsManager.createTrackId();
        }
    }

    @Override
    public void showRechargeLoading() {
        // Only captures the launch intent, which also satisfies initData's need for it.
        intent = view.getHostActivity().getIntent();
    }

    @Override
    public void showRechargeSuccess() {
        // Finishes with the extras parked by bindRechargeParams, and does nothing if none were
        // parked.
        if (pendingParams != null) {
            finishRechargeSuccess(pendingParams);
        }
    }

    @Override
    public void destroy() {
        // Dismisses the login dialog, clears the static listener and cancels everything in the
        // shared requestManager, including the 20 s dialog timer and list requests.
        BaseDialog dialog = loginDialog;
        if (dialog != null) {
            dialog.dismiss();
            loginDialog = null;
        }
        try {
            if (rechargeListener != null) {
                rechargeListener = null;
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        requestManager.cancelAll();
    }

    @Override
    public void initData() {
        // Reads the launch extras into fields and params along three paths. VIP open uses the
        // passed params or builds pay params, then shows the VIP header. Lottery builds fresh
        // params and uses the extras only for its title and order views. Otherwise a pack book
        // shows the pack summary, and anything else shows the order summary and reuses the passed
        // params without the stale keys.
        selectedCouponId = intent.getStringExtra("selectedCouponId");
        int action = intent.getIntExtra("action", 0);
        lotteryType = view.getRechargeLotteryType();
        // rechargeType must be set here, before setLotOrderInfo reads it further down.
        rechargeType = intent.getIntExtra("recharge_type_source", 0);
        rechargeAction = RechargeAction.getByOrdinal(action);
        Serializable orderSelect = intent.getSerializableExtra("orderSelect");
        Serializable paramsExtra = intent.getSerializableExtra("params");
        boolean isVipOpenRecharge = intent.getBooleanExtra("is_vip_open_recharge", false);
        VipOpenListBeanInfo.VipOpenListBean vipOpenListBean = null;
        if (isVipOpenRecharge) {
            if (paramsExtra != null && paramsExtra instanceof HashMap) {
                params = (HashMap<String, String>) paramsExtra;
            }
            if (params == null) {
                params = RequestParamsFactory.getInstance().getPayParams().build(view.getContext(), "rechargeList", null, null);
            }
            setVipOpenTop(orderSelect != null && orderSelect instanceof VipOpenListBeanInfo.VipOpenListBean
                    ? (VipOpenListBeanInfo.VipOpenListBean) orderSelect : vipOpenListBean);
        } else {
            sourceWhere = intent.getStringExtra("sourceWhere");
            if (lotteryType == 1) {
                params = RequestParamsFactory.getInstance().getPayParams().build(view.getContext(), "rechargeList", null, null);
                if (paramsExtra != null && paramsExtra instanceof HashMap) {
                    HashMap map = (HashMap) paramsExtra;
                    String title = (String) map.get("title");
                    if (!TextUtils.isEmpty(title)) {
                        view.setLotteryTitle(title);
                    }
                    view.setLotteryOrderInfo(map);
                }
            } else {
                if (paramsExtra != null && paramsExtra instanceof HashMap) {
                    params = (HashMap<String, String>) paramsExtra;
                    isPackBook = "1".equals(params.get("rechargelistpresenterimpl_packbook"));
                }
                // isPackBook only becomes true when the extras carried a map, so params is not
                // null in this branch.
                if (isPackBook) {
                    String booksJson = params.get("booksjson");
                    String remainSum = params.get("remain_sum");
                    String priceUnit = params.get("price_unit");
                    String price = params.get("price");
                    view.setPackOrderInfoView(booksJson, remainSum, priceUnit, price);
                } else {
                    setLotOrderInfo(orderSelect != null && orderSelect instanceof PayLotOrderPageBeanInfo.LotOrderBean
                            ? (PayLotOrderPageBeanInfo.LotOrderBean) orderSelect : null);
                    if (paramsExtra != null && paramsExtra instanceof HashMap) {
                        params = (HashMap<String, String>) paramsExtra;
                        // Removes the list JSON and error keys that came with the extras, so they
                        // are not forwarded with the next recharge call.
                        params.remove("recharge_list_json");
                        params.remove("errdes");
                        params.remove("err_code");
                    } else {
                        params = RequestParamsFactory.getInstance().getPayParams().build(view.getContext(), "rechargeList", null, null);
                    }
                }
            }
        }
        // The stored token replaces any token passed in the extras.
        if (params != null) {
            params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(view.getContext()).getUserToken());
        }
        // The auto-login callbacks are empty; each recharge path refills the token from SpUtil
        // again before its call.
        if (TextUtils.isEmpty(SpUtil.getInstance(AppState.getAppContext()).getUserToken())) {
            AutoLoginHelper.getInstance().autoLogin(view.getContext(), new Listener() {
                @Override
                public void onFail(Map<String, String> map) {
                }

                @Override
                public void onSuccess(int status, Map<String, String> map) {
                }
            });
        }
    }

    /**
     * Receives third-party login results. Each callback does nothing once the presenter has been
     * collected or its host activity is gone or finishing. Cancel and error close the dialog,
     * toast and report a failed login with result "2"; completion passes bind way "1" and the
     * login type as code to bindLogin.
     */
    public static class LoginCallback implements LoginWayUtils.LoginListener {
        public final WeakReference<RechargeListPresenterImpl> presenterRef;

        public LoginCallback(RechargeListPresenterImpl presenterRef) {
            this.presenterRef = new WeakReference<>(presenterRef);
        }

        @Override
        public void onCancel(int b) {
            if (presenterRef == null) {
                return;
            }
            final RechargeListPresenterImpl presenter = presenterRef.get();
            if (presenter != null) {
                final RechargeListView ui = getView(presenter);
                if (ui.getHostActivity() != null && !ui.getHostActivity().isFinishing()) {
                    ui.dissMissDialog();
                    ToastUtils.showToast(AppState.getAppContext().getString(R.string.akpay_login_cancel_tips));
                    ALog.info("login onCancel " + LoginWayUtils.getLoginTypeName(b));
                    forwardLoginResult(presenter, "" + b, "2", "登录取消", "");
                }
            }
        }

        @Override
        public void onComplete(String userId, String userToken, String userName, String userIcon, int type) {
            if (presenterRef == null) {
                return;
            }
            final RechargeListPresenterImpl presenter = presenterRef.get();
            if (presenter != null) {
                final RechargeListView ui = getView(presenter);
                if (ui.getHostActivity() != null && !ui.getHostActivity().isFinishing()) {
                    ALog.info("login onComplete " + LoginWayUtils.getLoginTypeName(type) + ",bindId:" + userId);
                    presenter.bindLogin(ui.getHostActivity(), "1", userId, "" + type, userToken, userName, userIcon);
                }
            }
        }

        @Override
        public void onError(int b, String c) {
            if (presenterRef == null) {
                return;
            }
            final RechargeListPresenterImpl presenter = presenterRef.get();
            if (presenter != null) {
                final RechargeListView ui = getView(presenter);
                if (ui.getHostActivity() != null && !ui.getHostActivity().isFinishing()) {
                    ALog.error("login onError " + LoginWayUtils.getLoginTypeName(b) + " onError: " + c);
                    ui.dissMissDialog();
                    ToastUtils.showToast("登錄失敗");
                    forwardLoginResult(presenter, "" + b, "2", c, "");
                }
            }
        }
    }

    /**
     * && binds tighter than ||. Bind way "10" or "16" counts only with type "1", while "17", "18",
     * "27" and "28" count with any type. For example ("16","2") gives false and ("27","2") gives
     * true.
     */
    public final boolean isLoginSuccessType(String bindWay, String type) {
        return (TextUtils.equals(bindWay, "10") || TextUtils.equals(bindWay, "16")) && TextUtils.equals(type, "1")
                || TextUtils.equals(bindWay, "17") || TextUtils.equals(bindWay, "18") || TextUtils.equals(bindWay, "27")
                || TextUtils.equals(bindWay, "28");
    }

    /**
     * Reports success with code 200 to the listener and closes the loading dialog, but leaves the
     * activity open; the lottery pages use this.
     */
    public final void handleDirectRechargeSuccess(final Map extras) {
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), rechargeListener, rechargeAction);
        PayKeys info = new PayKeys(extras);
        info.errorInfo.setErrCode(view.getContext(), rechargeAction, 0);
        info.code = 200;
        rechargeObserver.onSuccess(info);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * For pack-book purchases. It sets pack_status to "200" on the caller's map itself, sends it
     * through update with code 311 rather than onSuccess, closes the dialog and finishes the
     * activity.
     */
    public final void finishPackRecharge(Map extras) {
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), rechargeListener, rechargeAction);
        extras.remove("pack_status");
        extras.put("pack_status", "200");
        PayKeys info = new PayKeys(extras);
        info.errorInfo.setErrCode(view.getContext(), rechargeAction, 0);
        info.code = 311;
        rechargeObserver.update(info);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        view.finishActivity();
    }


    /**
     * Builds the statistics map that is attached to recharge calls as "recharge_gh_paramss" and
     * that seeds the result events. A normal book uses its book fields, falling back to defaults
     * when origin or content_id is missing, and takes the name from content_name. The result goes
     * through PageTrace.jsonToMap with the current page info, and callers check it for null.
     */
    public HashMap<String, String> buildRechargeParams() {
        HashMap<String, String> map = new HashMap<>();
        String bookId = "";
        String bookName = "";
        if (params != null) {//是否是打包充值
            if ("1".equals(params.get("rechargelistpresenterimpl_packbook")) && !TextUtils.isEmpty(params.get("commodity_id"))) {
                bookId = params.get("commodity_id");
                map = RechargeParams.fillDefaultParams(map);
            } else if (!TextUtils.isEmpty(params.get("bookId"))) {
                bookId = params.get("bookId");
                map = RechargeParams.fillBookParams(view.getContext(), map, bookId);
                //如果"origin"相关字段不存在
                if (TextUtils.isEmpty(map.get("origin")) || TextUtils.isEmpty(map.get("content_id"))) {
                    map = RechargeParams.fillDefaultParams(map);
                }
                bookName = map.get("content_name");
            } else {
                map = RechargeParams.fillDefaultParams(map);
            }
            // item_id and item_name are only set when params exist; bid is set either way, and is
            // empty when there is no book.
            map.put("item_id", bookId);
            map.put("item_name", bookName);
        }
        map.put("action", "2");
        map.put("bid", bookId);
        map.put("ext", getOperateFromCode());
        return PageTrace.jsonToMap(map, PageTrace.pageInfo);
    }


    //根据来源页面返回统计用的 ext 编码
    public String getOperateFromCode() {
        // Reads "operatefrom" from the intent, so intent must be set. Two constants map to "1",
        // and any unmatched or missing source falls back to "7", the same code SOURCE_EXT_7 gives.
        String operatefrom = intent.getStringExtra("operatefrom");
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_1)) {
            return "1";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_1_ALT)) {
            return "1";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_2)) {
            return "2";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_3)) {
            return "3";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_4)) {
            return "4";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_5)) {
            return "5";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_7)) {
            return "7";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_8)) {
            return "8";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_10)) {
            return "10";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_12)) {
            return "12";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_13)) {
            return "13";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_14)) {
            return "14";
        }
        if (TextUtils.equals(operatefrom, OperateFromConstants.SOURCE_EXT_15)) {
            return "15";
        }
        return "7";
    }


    /**
     * 一键充值
     */
    @Override
    public void buttonRecharge(final RechargeMoneyBean rechargeMoneyBean) {
        // Starts a purchase for the tapped item. After the network, null and 500 ms checks it
        // reports the tap, shows a locked loading dialog, fills params with item, coupon, pay
        // type, tracking ids and stats JSON, and calls RechargeManager with the RECHARGE action.
        // The listener below handles progress, success and failure.
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }
        if (rechargeMoneyBean == null) {
            return;
        }
        hasClickedRecharge = true;
        //初始化点击时间
        long currentClickTime = System.currentTimeMillis();
        long time = currentClickTime - lastClickTime;
        // 如果时间差小于500,忽略点击事件
        if (time < 500) {
            return;
        }
        lastClickTime = currentClickTime;
        reportRechargeClick(rechargeMoneyBean);

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        scheduleDialogDismiss();
        String userToken = (String) params.get(PayKeys.USER_TOKEN);
        SpUtil spUtil = SpUtil.getInstance();
        //兼容登录失效token 重置
        if (TextUtils.isEmpty(userToken)) {
            params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(AppState.getAppContext()).getUserToken());
        }

        String type = rechargeMoneyBean.getType();
        // Items flagged for the V3 flow get their type rewritten on the bean itself, so params,
        // onStatusChange and later reports all see GOOGLE_PAY_V3.
        if (rechargeMoneyBean.isGooglePayV3()) {
            rechargeMoneyBean.setType("GOOGLE_PAY_V3");
            type = "GOOGLE_PAY_V3";
        }

        params.put(PayKeys.RECHARGE_MONEY_ID, rechargeMoneyBean.getId());
        params.put(PayKeys.COUPON_ID, selectedCouponId);
        params.put(PayKeys.PAY_TYPE, type);
        params.put("pay_way_type", "1");
        params.put(PayKeys.MONEY_NAME, rechargeMoneyBean.getName());
        params.put("h5uid", spUtil.getH5Uid());
        params.put("campaignId", spUtil.getCampaignId());
        params.put("tf_groupId", spUtil.getTfGroupId());
        params.put("tf_adId", spUtil.getTfAdId());

        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), new RechargeListener() {
            @Override
            public void onRechargeStatus(int status, Map<String, String> extras) {
                onRechargeStatus2(rechargeMoneyBean, status, extras);
            }

            @Override
            public void onStatusChange(int statusCode, Map<String, String> extras) {
                String changeMsg = extras.get("status_change_msg");
                if (PayTypeMapper.isValidType(rechargeMoneyBean.getType())) {
                    loadingDialog.setLoadingText(changeMsg);
                } else {
                    loadingDialog.showWithCountdown(changeMsg, 60000L);
                }
            }

            @Override
            public void onSuccess(int status, final Map extras) {
                //充值成功后，刷新账户信息
                SpUtil.getInstance(view.getContext()).refreshUserInfo();
                try {
                    FeatureSwitch.saveRechargeResult(extras);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                // ORDER_PAYWAY_TYPE "1" is reported as result "5", anything else as "1".
                if ("1".equals((String) extras.get("ORDER_PAYWAY_TYPE"))) {
                    reportRechargeResult(rechargeMoneyBean, "5", extras);
                } else {
                    reportRechargeResult(rechargeMoneyBean, "1", extras);
                }
                String kdNunStr = "";
                String booksAmount = "";
                if (!TextUtils.isEmpty((String) extras.get("recharge_this_time_sum"))) {
                    kdNunStr = (String) extras.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) extras.get("recharge_this_time_vouchers_sum"))) {
                        booksAmount = (String) extras.get("recharge_this_time_vouchers_sum");
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                EventBusUtils.sendMessage(7000002);
                // Pack books finish through finishPackRecharge, and lottery pages report success
                // without closing. Other pages show a result or email dialog when an amount was
                // credited, else finish at once.
                if (isPackBook) {
                    finishPackRecharge(extras);
                } else if (lotteryType == 1) {
                    handleDirectRechargeSuccess(extras);
                } else {
                    String layerId = (String) extras.get("layerId");
                    String actSourceId = (String) extras.get("actSourceId");
                    String emailAward = (String) extras.get("email_award");
                    if (!TextUtils.isEmpty(kdNunStr)) {
                        showPackRechargeResult(emailAward, layerId, actSourceId, kdNunStr, booksAmount, extras);
                    } else {
                        finishRechargeSuccess(extras);
                    }
                }
            }

            @Override
            public void onFail(Map extras) {
                if (null == extras) {
                    return;
                }
                String msg = ErrorMessages.getErrorMessage(view.getContext(), extras);
                if (!TextUtils.isEmpty(msg)) {
                    ALog.warn("RechargeListActivity:onFail:" + extras.toString());
                }
                //错误处理
                PayErrorHandler.handleError(view.getContext(), null, extras, 1, "充值:" + sourceWhere);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Result "3" is only reported when both the order number and the status are
                // present and the status is not "6".
                if (!TextUtils.isEmpty((String) extras.get("recharge_order_num")) && !TextUtils.isEmpty((String) extras.get("recharge_status"))
                        && !TextUtils.equals((String) extras.get("recharge_status"), "6")) {
                    reportRechargeResult(rechargeMoneyBean, "3", extras);
                }
                SpUtil spUtil = SpUtil.getInstance(view.getContext());
                String feedbackUrl = spUtil.getString("dz_recharge_feedback_url", "");
                String errorCode = (String) extras.get("err_code");
                // Without a feedback URL, or with an error code that is not exactly five
                // characters, only the message is shown. On this path the 35 and 42 dialogs
                // therefore also need a feedback URL.
                if (TextUtils.isEmpty(feedbackUrl) || TextUtils.isEmpty(errorCode) || errorCode.length() != 5) {
                    ToastUtils.showToast(msg);
                    return;
                }
                boolean isShow = spUtil.getBoolean("dz_show_feedback", true);
                //错误码第4、5位表示错误类型
                String errorCodeType = errorCode.substring(3, 5);
                if (isShow && "33,34,36".contains(errorCodeType)) {
                    CenterDetailActivity.show(view.getContext(), feedbackUrl, "1042", false);
                    // The flag is cleared after opening, so the feedback page opens only once
                    // until the setting is stored as true again.
                    spUtil.putBoolean("dz_show_feedback", false);
                } else if (TextUtils.equals("35", errorCodeType)) {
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
                } else if (TextUtils.equals(errorCodeType, "42")) {
                    CustomDialogNew cdn = new CustomDialogNew(view.getContext(), 4);
                    cdn.setTitle(view.getContext().getString(R.string.hint));
                    cdn.setContent(view.getContext().getString(R.string.str_need_restore_check));
                    cdn.setConfirmTxt(view.getContext().getString(R.string.str_restore_pay));
                    cdn.setCheckListener(new CustomDialogNew.CheckListener() {
                        @Override
                        public void clickConfirm() {
                            cdn.dismiss();
                            // Confirming starts restorePurchaseRecharge on the same params map.
                            restorePurchaseRecharge();
                        }

                        @Override
                        public void clickCancel() {
                            cdn.dismiss();
                        }
                    });
                    cdn.show();

                } else {
                    ToastUtils.showToast(msg);
                }
            }
        }, rechargeAction);
        //GH参数添加
        HashMap<String, String> map = buildRechargeParams();
        if (map != null) {
            String rechargeGH = JsonUtils.toJsonString(map);
            params.put("recharge_gh_paramss", rechargeGH);
        }
        RechargeManager.getInstance().recharge(view.getContext(), params, RechargeAction.RECHARGE.ordinal(), rechargeObserver);
    }

    @Override
    public void rechargeSub(SubscribeItem subscribeItem) {
        // Starts a subscription purchase for the item, with pay type GOOGLE_PAY_V3 and its itemId.
        // The steps mirror buttonRecharge, except that a login is required first.
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            ToastUtils.showToast(R.string.net_work_notuse);
            return;
        }
        if (subscribeItem == null) {
            return;
        }
        // Stored before the login check, so that handleLoginSuccess can call back here with the
        // same item after the login dialog.
        this.subscribeItem = subscribeItem;
        if (!SpUtil.getInstance().isLoggedIn()) {
            showLoginDialog();
            return;
        }
        hasClickedRecharge = true;
        //初始化点击时间
        long currentClickTime = System.currentTimeMillis();
        long time = currentClickTime - lastClickTime;
        // 如果时间差小于500,忽略点击事件
        if (time < 500) {
            return;
        }
        lastClickTime = currentClickTime;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        scheduleDialogDismiss();
        String userToken = (String) params.get(PayKeys.USER_TOKEN);
        SpUtil.getInstance();
        //兼容登录失效token 重置
        if (TextUtils.isEmpty(userToken)) {
            params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(AppState.getAppContext()).getUserToken());
        }
        // Written again with no condition, so from here on params holds SpUtil's current token.
        params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(view.getContext()).getUserToken());
        // 传参要用itemId
        params.put("itemId", "" + subscribeItem.itemId);
        params.put(PayKeys.PAY_TYPE, "GOOGLE_PAY_V3");
        params.put("pay_way_type", "6");

        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), new Listener() {
            @Override
            public void onRechargeStatus(int status, Map<String, String> extras) {
                onSubscribeRechargeStatus(subscribeItem, status, extras);
            }

            @Override
            public void onStatusChange(int statusCode, Map<String, String> extras) {
                String changeMsg = extras.get("status_change_msg");
                loadingDialog.setLoadingText(changeMsg);
            }

            // Reports result "1", toasts, posts events and reloads the list, then ends like
            // buttonRecharge. The difference is that a credited amount goes straight to the email
            // dialog with isPackRechargeSuccess set to false.
            @Override
            public void onSuccess(int status, final Map extras) {
                //充值成功后，刷新账户信息
                SpUtil.getInstance(view.getContext()).refreshUserInfo();
                try {
                    FeatureSwitch.saveRechargeResult(extras);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }

                reportSubscribeRechargeResult(subscribeItem, "1", extras);
                String rechargeSum = "";
                String vouchersSum = "";
                if (extras != null && !TextUtils.isEmpty((String) extras.get("recharge_this_time_sum"))) {
                    rechargeSum = (String) extras.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) extras.get("recharge_this_time_vouchers_sum"))) {
                        vouchersSum = (String) extras.get("recharge_this_time_vouchers_sum");
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToast(view.getContext().getString(R.string.str_vip_sub_success));
                EventBusUtils.sendMessage(7000002);
                EventBusUtils.sendMessage(10025);
                onRechargeRetry();
                if (isPackBook) {
                    finishPackRecharge(extras);
                } else if (lotteryType == 1) {
                    handleDirectRechargeSuccess(extras);
                } else {
                    String layerId = (String) extras.get("layerId");
                    String actSourceId = (String) extras.get("actSourceId");
                    String emailAward = (String) extras.get("email_award");
                    if (!TextUtils.isEmpty(rechargeSum)) {
                        showConfirmDialog(emailAward, layerId, actSourceId, rechargeSum, vouchersSum, extras, false);
                    } else {
                        finishRechargeSuccess(extras);
                    }

                }
            }

            @Override
            public void onFail(Map extras) {
                if (null == extras) {
                    return;
                }
                String msg = ErrorMessages.getErrorMessage(view.getContext(), extras);
                if (!TextUtils.isEmpty(msg)) {
                    ALog.warn("RechargeListActivity:onFail:" + extras.toString());
                }
                //错误处理
                PayErrorHandler.handleError(view.getContext(), null, extras, 1,
                        "充值:" + sourceWhere);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty((String) extras.get("recharge_order_num")) && !TextUtils.isEmpty((String) extras.get("recharge_status"))
                        && !TextUtils.equals((String) extras.get("recharge_status"), "6")) {
                    reportSubscribeRechargeResult(subscribeItem, "3", extras);
                }
                SpUtil sp = SpUtil.getInstance(view.getContext());
                String feedbackUrl = sp.getString("dz_recharge_feedback_url", "");
                String errorCode = (String) extras.get("err_code");
                // Here the feedback URL only gates the feedback page. Type "36" is caught first
                // with a fixed toast, so it never reaches that branch. Type "61" shows the
                // message, reloads the list and posts an event.
                if (!TextUtils.isEmpty(errorCode) && errorCode.length() == 5) {
                    boolean isShow = sp.getBoolean("dz_show_feedback", true);
                    //错误码第4、5位表示错误类型
                    String errorCodeType = errorCode.substring(3, 5);
                    if (TextUtils.equals("36", errorCodeType)) {
                        ToastUtils.showToast("訂閱失敗");
                    } else if (TextUtils.equals("61", errorCodeType)) {
                        ToastUtils.showToast(msg);
                        onRechargeRetry();
                        EventBusUtils.sendMessage(10025);
                    } else if (!TextUtils.isEmpty(feedbackUrl) && isShow && "33,34,36".contains(errorCodeType)) {
                        CenterDetailActivity.show(view.getContext(), feedbackUrl, "1042", false);
                        sp.putBoolean("dz_show_feedback", false);
                    } else if (TextUtils.equals("35", errorCodeType)) {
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
                    } else if (TextUtils.equals(errorCodeType, "42")) {
                        CustomDialogNew cdn = new CustomDialogNew(view.getContext(), 4);
                        cdn.setTitle(view.getContext().getString(R.string.hint));
                        cdn.setContent(view.getContext().getString(R.string.str_need_restore_check));
                        cdn.setConfirmTxt(view.getContext().getString(R.string.str_restore_pay));
                        cdn.setCheckListener(new CustomDialogNew.CheckListener() {
                            @Override
                            public void clickConfirm() {
                                cdn.dismiss();
                                restorePurchaseRecharge();
                            }

                            @Override
                            public void clickCancel() {
                                cdn.dismiss();
                            }
                        });
                        cdn.show();
                    } else {
                        ToastUtils.showToast(msg);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        }, rechargeAction);
        //GH参数添加
        HashMap<String, String> map = buildRechargeParams();
        // layerId and groupId go only into the stats JSON, not into params directly.
        if (map != null) {
            map.put("layerId", subscribeItem.layerId);
            map.put("groupId", subscribeItem.groupId);
            String rechargeGH = JsonUtils.toJsonString(map);
            params.put("recharge_gh_paramss", rechargeGH);
        }
        RechargeManager.getInstance().recharge(view.getContext(), params, RechargeAction.RECHARGE.ordinal(), rechargeObserver);
    }

    public static void forwardSubscribeStatus(RechargeListPresenterImpl rechargeListPresenterImpl, SubscribeItem subscribeItem, int status, Map extras) {
        rechargeListPresenterImpl.onSubscribeRechargeStatus(subscribeItem, status, extras);
    }

    public static void forwardSubscribeResult(RechargeListPresenterImpl rechargeListPresenterImpl, SubscribeItem subscribeItem, String res, Map extras) {
        rechargeListPresenterImpl.reportSubscribeRechargeResult(subscribeItem, res, extras);
    }

    /**
     * Reports a subscription outcome to AdReporter. A null item means a restore, with type
     * GOOGLE_PAY_SUB_RESTORE and zero amounts; otherwise the fields come from the item and the
     * type is GOOGLE_PAY_V3. res must parse as an int, and any failure is logged.
     */
    public final void reportSubscribeRechargeResult(SubscribeItem subscribeItem, String res, Map<String, String> extra) {
        if (extra == null) {
            return;
        }
        int czId = 0;
        try {
            String rechargeType;
            double price;
            String actSourceId;
            String actSourceName;
            String layerId;
            String groupId;
            String service_cycle;
            int amount;
            int dailyAward;
            if (subscribeItem == null) {
                rechargeType = "GOOGLE_PAY_SUB_RESTORE";
                price = 0.0;
                actSourceId = "";
                actSourceName = "";
                layerId = "";
                groupId = "";
                service_cycle = "";
                amount = 0;
                dailyAward = 0;
            } else {
                actSourceName = subscribeItem.actSourceName;
                actSourceId = subscribeItem.actSourceId;
                layerId = subscribeItem.layerId;
                groupId = subscribeItem.groupId;
                price = subscribeItem.subMoney;
                czId = subscribeItem.czId;
                amount = subscribeItem.amount;
                dailyAward = subscribeItem.dailyAward;
                service_cycle = subscribeItem.getService_cycle();
                rechargeType = "GOOGLE_PAY_V3";
            }
            HashMap<String, String> map = new HashMap<>();
            String errorCode = nullToEmpty(extra.get("err_code"));
            String orderId = nullToEmpty(extra.get("recharge_order_num"));
            String googleCode = nullToEmpty(extra.get("err_g_code"));
            String desc = "";
            // Same desc rule as reportRechargeResult, without google_desc.
            if (nullToEmpty(extra.get("more_desc")).contains(nullToEmpty(extra.get("errdes")))) {
                desc = nullToEmpty(extra.get("more_desc"));
            } else {
                desc = nullToEmpty(extra.get("errdes") + ":" + extra.get("more_desc"));
            }
            String productId = nullToEmpty(extra.get("productId"));
            HashMap<String, String> rechargeStat = buildRechargeParams();
            if (rechargeStat != null) {
                map = rechargeStat;
            }
            map.put("order_path", orderPath);
            map.put("cztype", rechargeType);
            AdReporter.getInstance().reportSubscribeResult(null, actSourceId, actSourceName, orderId, Integer.parseInt(res), price, layerId, groupId, productId,
                    "" + czId, amount, dailyAward, service_cycle, "新订阅", "充值列表", desc, errorCode, googleCode, rechargeType);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    public final void onSubscribeRechargeStatus(SubscribeItem subscribeItem, int statusCode, Map<String, String> extra) {
        // Subscription version of onRechargeStatus2: the same labels, codes 2 and 6 report "2" and
        // "4", and AdReporter gets the item price and amount.
        ALog.info("RechargeListPresenterImpl onRechargeStatus status:" + statusCode + ";" + subscribeItem.toString());
        if (extra == null) {
            return;
        }
        String status;
        switch (statusCode) {
            case 1:
                status = "开始下单";
                break;
            case 2:
                reportSubscribeRechargeResult(subscribeItem, "2", extra);
                status = "下单失败";
                break;
            case 3:
                status = "发起充值";
                break;
            case 4:
                status = "订单通知开始";
                break;
            case 5:
                status = "订单通知成功";
                break;
            case 6:
                reportSubscribeRechargeResult(subscribeItem, "4", extra);
                status = "订单通知失败";
                break;
            default:
                status = "";
                break;
        }
        //收集追踪信息
        AdReporter.getInstance().reportRechargeStatus(statusCode, subscribeItem.subMoney, "", "" + subscribeItem.amount, status, "新订阅");
        ALog.info("onRechargeStatus:" + status);
    }

    public static void forwardLoadRechargeList(RechargeListPresenterImpl rechargeListPresenterImpl, String message, String code, int rechargeType) {
        rechargeListPresenterImpl.loadRechargeList(message, code, rechargeType);
    }

    public static void forwardRefreshRechargeList(RechargeListPresenterImpl rechargeListPresenterImpl) {
        rechargeListPresenterImpl.refreshRechargeList();
    }

    @Override
    public void requestRechargeList(String message, String code, int rechargeType) {
        // Uses a list already fetched by fetchRechargeListAndOpen when the intent carries one,
        // which avoids a second request; otherwise it loads the list. intent must be set.
        Serializable serializable = intent.getSerializableExtra("recharge_list_bean");
        if (serializable != null && serializable instanceof RechargeListBeanInfo) {
            rechargeListBean = (RechargeListBeanInfo) serializable;
            refreshRechargeList();
            view.setRequestDataSuccess();
        } else {
            loadRechargeList(message, code, rechargeType);
        }
    }

    /**
     * Lets LoginCallback, a static nested class, reach the view.
     */
    public static RechargeListView getView(RechargeListPresenterImpl rechargeListPresenterImpl) {
        return rechargeListPresenterImpl.view;
    }

    public static void forwardRechargeSuccess(RechargeListPresenterImpl rechargeListPresenterImpl, Map extras) {
        rechargeListPresenterImpl.finishRechargeSuccess(extras);
    }

    public static void forwardFinishPackRecharge(RechargeListPresenterImpl rechargeListPresenterImpl, Map extras) {
        rechargeListPresenterImpl.finishPackRecharge(extras);
    }

    public static String getSelectedCouponId(RechargeListPresenterImpl rechargeListPresenterImpl) {
        return rechargeListPresenterImpl.selectedCouponId;
    }

    public static LoadingDialog getLoadingDialog(RechargeListPresenterImpl rechargeListPresenterImpl) {
        return rechargeListPresenterImpl.loadingDialog;
    }

    public static void forwardDirectRechargeSuccess(RechargeListPresenterImpl rechargeListPresenterImpl, Map extras) {
        rechargeListPresenterImpl.handleDirectRechargeSuccess(extras);
    }

    public static String getSourceWhere(RechargeListPresenterImpl rechargeListPresenterImpl) {
        return rechargeListPresenterImpl.sourceWhere;
    }

    public static void forwardConfirmDialog(RechargeListPresenterImpl rechargeListPresenterImpl, String emailAward, String layerId, String actSourceId, String rechargeSum, String vouchersSum, Map extras, boolean isPackRechargeSuccess) {
        rechargeListPresenterImpl.showConfirmDialog(emailAward, layerId, actSourceId, rechargeSum, vouchersSum, extras, isPackRechargeSuccess);
    }

    public static int getLotteryType(RechargeListPresenterImpl rechargeListPresenterImpl) {
        return rechargeListPresenterImpl.lotteryType;
    }

    public static boolean isPackBook(RechargeListPresenterImpl rechargeListPresenterImpl) {
        return rechargeListPresenterImpl.isPackBook;
    }

    public static void forwardRechargeResultDialog(RechargeListPresenterImpl rechargeListPresenterImpl, String first, String second, Map extras) {
        rechargeListPresenterImpl.showRechargeResultDialog(first, second, extras);
    }

    public static void forwardPackRechargeResult(RechargeListPresenterImpl rechargeListPresenterImpl, String emailAward, String layerId, String actSourceId, String rechargeSum, String vouchersSum, Map extras) {
        rechargeListPresenterImpl.showPackRechargeResult(emailAward, layerId, actSourceId, rechargeSum, vouchersSum, extras);
    }

    public static RechargeListBeanInfo setRechargeListBean(RechargeListPresenterImpl rechargeListPresenterImpl, RechargeListBeanInfo rechargeListBeanInfo) {
        rechargeListPresenterImpl.rechargeListBean = rechargeListBeanInfo;
        return rechargeListBeanInfo;
    }

    //获取充值列表
    public final void loadRechargeList(final String message, final String code, final int rechargeType) {
        // Fetches the list on an IO thread and delivers it on the main thread. A null result,
        // whether from the API or from a caught exception, is refused by the RxJava 2 emitter and
        // arrives as onError, which shows the network error view just like an unsuccessful
        // response. The request is registered with requestManager so destroy can cancel it.
        Disposable d = Observable.create(new ObservableOnSubscribe<RechargeListBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RechargeListBeanInfo> emitter) {
                RechargeListBeanInfo mRechargeListBean = null;
                try {
                    mRechargeListBean = BookDataApi.getApi(AppState.getAppContext()).getRechargeList(selectedCouponId, message, code, rechargeType);
                } catch (Exception e1) {
                    ALog.printStackTrace(e1);
                }
                emitter.onNext(mRechargeListBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RechargeListBeanInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        view.setNetErrorShow();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(RechargeListBeanInfo o) {
                        if (o != null && o.isSuccess()) {
                            rechargeListBean = o;
                            refreshRechargeList();
                            view.setRequestDataSuccess();
                        } else {
                            view.setNetErrorShow();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        requestManager.addRequest("getRechargeListDataInner", d);
    }

    public static Disposable fetchRechargeListAndOpen(final Context context, final Listener listener, final String operatefrom, final String sourceWhere,
                                                      final int action, final HashMap<String, String> hashMap, final String trackId, final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean,
                                                      final VipOpenListBeanInfo.VipOpenListBean vipOpenListBean, final String couponId, final int rechargeType) {
        // Used before opening for users not marked logged in. It fetches the list with the coupon
        // and shows the host's dialog when the context is an IssActivity. If the server says a
        // login is needed, it opens a forced LoginActivity and passes the launch arguments to
        // LoginWayUtils.startLogin; otherwise it opens the screen with the fetched list. Both
        // onNext and onError close the dialog.
        Disposable d = Observable.create(new ObservableOnSubscribe<RechargeListBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RechargeListBeanInfo> emitter) {
                RechargeListBeanInfo rechargeListBean = null;
                try {
                    rechargeListBean = BookDataApi.getApi(AppState.getAppContext()).getRechargeList(couponId, "", "", 0);
                } catch (Exception e1) {
                    ALog.printStackTrace(e1);
                }
                emitter.onNext(rechargeListBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RechargeListBeanInfo>() {

                    @Override
                    public void onStart() {
                        if (context instanceof IssActivity) {
                            ((IssActivity) context).showDialog();
                        }
                    }

                    @Override
                    public void onNext(RechargeListBeanInfo o) {
                        if (o != null && o.isSuccess()) {
                            if (o.isNeedLogin()) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("is_force_login", true);
                                context.startActivity(intent);
                                LoginWayUtils.getInstance().setLoginSource(6);
                                LoginWayUtils.getInstance().startLogin(listener, action, sourceWhere, hashMap, trackId, operatefrom, rechargeType, couponId);
                            } else {
                                openRechargeListWithInfo(context, listener, action, sourceWhere, hashMap, trackId, operatefrom,
                                        lotOrderBean, vipOpenListBean, o, couponId, rechargeType, 0);
                            }
                        } else {
                            // An unsuccessful response shows the same toast as a network error,
                            // and the screen is not opened.
                            ToastUtils.showToast(R.string.net_work_notcool);
                        }
                        if (context instanceof IssActivity) {
                            ((IssActivity) context).dissMissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(R.string.net_work_notcool);
                        if (context instanceof IssActivity) {
                            ((IssActivity) context).dissMissDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        requestManager.addRequest("getRechargeListDataInners", d);
        return d;
    }

    /**
     * Hands the stored list to the view. On lottery pages a list that fails matchLottery ends in
     * lotteryFailed instead, and a null list skips that check.
     */
    public final void refreshRechargeList() {
        if (lotteryType == 1) {
            if (rechargeListBean != null && !rechargeListBean.matchLottery()) {
                view.lotteryFailed();
                return;
            }
        }
        // A missing bookId is taken from params, so the view can mark the book the purchase is
        // for.
        if (TextUtils.isEmpty(bookId)) {
            if (params != null) {
                bookId = params.get("bookId");
            }
        }
        view.setRechargeList(rechargeListBean, bookId);
    }

}

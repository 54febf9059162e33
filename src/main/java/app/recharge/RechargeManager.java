/*
 * Runs one payment action per call, each through a new Run that holds its own copy of the request,
 * the observer and, for store actions, a GooglePayHelper that is given the Run as its PayCallback.
 * recharge() fails at once on unsupported actions, on store actions without an Activity, and on
 * requests whose user fields cannot be filled. PAY posts a balance charge to an io thread and
 * hands the answer to onResult on the main thread. Once the finished flag is set by the first
 * succeed or fail, every later callback is ignored, so the observer hears only one outcome.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dzorder.bean.OrderBase;
import com.dzorder.bean.OrderNotifyBeanInfo;
import com.dzorder.bean.PublicResBean;
import com.dzorder.constant.RechargeAction;
import com.dzorder.constant.RechargeErrType;
import com.dzorder.utils.PayLog;
import com.dzpay.recharge.R;
import com.tormedex.recharge.RechargeObserver;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import app.googlepay.GooglePayHelper;
import app.net.BookDataApi;
import app.pay.PayKeys;
import pay.helpers.OrderParamsFiller;
import payflow.PayCallback;
import payflow.PayRequest;

/**
 * The pay library's entry: runs one action for its observer. RECHARGE orders the product with the
 * server, buys it in Google Play and notifies the server, which grants it; RESTORE_PAY notifies
 * the purchases Google Play still holds; PAY pays chapters from the balance. Steps go to the
 * observer's onRechargeStatus and onStatusChange, the end to onSuccess or onFail, once.
 */
public class RechargeManager {
    /**
     * One shared instance; every call still creates its own Run, so concurrent actions share no
     * state here.
     */
    private static final RechargeManager INSTANCE = new RechargeManager();

    public static RechargeManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param context an Activity (the store's purchase sheet is shown from it)
     * @param params  the request: pay_type, pay_way_type (1 coins, 2 restore, 4 VIP, 5 subscription
     *                restore, 6 subscription) and the product (recharge_money_id, product_id or
     *                itemId)
     * @param action  the ordinal of a {@link RechargeAction}
     */
    public void recharge(Context context, HashMap<String, String> params, int action, RechargeObserver observer) {
        RechargeAction rechargeAction = RechargeAction.getByOrdinal(action);
        // Copied so that the keys the run adds never reach the caller's map, and so a null map
        // works as an empty one.
        HashMap<String, String> request = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        Run run = new Run(context, rechargeAction, request, observer);
        boolean pay = rechargeAction == RechargeAction.PAY;
        // Only PAY, RECHARGE and RESTORE_PAY are handled; any other action ends in UNSUPPORTED
        // before anything is sent.
        if (!pay && rechargeAction != RechargeAction.RECHARGE && rechargeAction != RechargeAction.RESTORE_PAY) {
            run.fail(RechargeErrType.UNSUPPORTED, context.getString(R.string.str_pay_err_unsupported), null);
            return;
        }
        // The store's purchase needs an Activity, but PAY never touches the store, so it may run
        // from any Context.
        if (!pay && !(context instanceof Activity)) {
            run.fail(RechargeErrType.NO_BILLING, context.getString(R.string.str_billing_client_null), null);
            return;
        }
        // An exception while filling is only logged and the run goes on with whatever was filled;
        // only a false return stops it with NO_USER.
        try {
            if (!OrderParamsFiller.fillUserParams(context, request)) {
                run.fail(RechargeErrType.NO_USER, context.getString(R.string.str_pay_need_login), null);
                return;
            }
        } catch (Exception e) {
            PayLog.printStackTrace(e);
        }
        if (pay) {
            run.pay();
            return;
        }
        // The cast holds because the check above already rejected non-Activity contexts for store
        // actions.
        run.start((Activity) context);
    }

    public void startRecharge(Context context, HashMap<String, String> params, int action, RechargeObserver observer) {
        recharge(context, params, action, observer);
    }

    /**
     * A missing or non-numeric pay_way_type makes parseInt throw, so the default is 2 for
     * RESTORE_PAY and 1 for every other action.
     */
    static int payWayType(HashMap<String, String> request, RechargeAction action) {
        try {
            return Integer.parseInt(request.get("pay_way_type"));
        } catch (NumberFormatException e) {
            return action == RechargeAction.RESTORE_PAY ? 2 : 1;
        }
    }

    /**
     * The product the request buys, by its pay way: the VIP plan (4), the subscription item (6) or
     * the coin product. (A page's request map may still hold the keys of an earlier purchase.)
     */
    static String productId(HashMap<String, String> request, int payWayType) {
        // Example: pay way 4 reads PayKeys.PRODUCT_ID, 6 reads "itemId", and 1, 2 or any other
        // value reads RECHARGE_MONEY_ID.
        String key = payWayType == 4 ? PayKeys.PRODUCT_ID : payWayType == 6 ? "itemId" : PayKeys.RECHARGE_MONEY_ID;
        String id = request.get(key);
        if (id == null && payWayType == 4) {
            // The short drama's unlock page sends its VIP plan under the coin product's key.
            id = request.get(PayKeys.RECHARGE_MONEY_ID);
        }
        // An empty string, never null, when no key holds a product.
        return id == null ? "" : id;
    }

    /**
     * One running action and its pay helper.
     */
    static class Run implements PayCallback {
        final Context context;
        final RechargeAction action;
        final HashMap<String, String> request;
        final RechargeObserver observer;
        /**
         * Stays null for PAY, which is why the store callbacks and finish() check it.
         */
        GooglePayHelper helper;
        /**
         * The last step reported through onStep, written into error extras so a failure shows how
         * far the purchase got.
         */
        int lastStep;
        /**
         * Set as the first act of finish(); the callbacks check it so that nothing reaches the
         * observer after the outcome.
         */
        boolean finished;

        Run(Context context, RechargeAction action, HashMap<String, String> request, RechargeObserver observer) {
            this.context = context;
            this.action = action;
            this.request = request;
            this.observer = observer;
        }

        void start(Activity activity) {
            String payType = request.get(PayKeys.PAY_TYPE);
            // An empty or missing pay_type falls back to "GOOGLE_PAY_V3".
            helper = new GooglePayHelper(activity, TextUtils.isEmpty(payType) ? "GOOGLE_PAY_V3" : payType,
                    payWayType(request, action), this);
        }

        /**
         * PAY: the server charges the request's chapters to the balance and answers as it does a
         * notification; no store is involved.
         */
        void pay() {
            // The handler is created on the calling thread but bound to the main looper, so
            // onResult and the observer run on the main thread while the network call blocks an io
            // thread.
            final Handler main = new Handler(Looper.getMainLooper());
            Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    // A null answer reaches onResult and ends the run as NO_RESULT.
                    final OrderNotifyBeanInfo answer = BookDataApi.getInstance(context).payOrder(request);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onResult(answer);
                        }
                    });
                }
            });
        }

        @Override
        public void onConnected() {
            // Ignored after the run has ended, and when no helper was built.
            if (finished || helper == null) {
                return;
            }
            PayRequest payRequest = new PayRequest(action, request);
            if (action == RechargeAction.RESTORE_PAY) {
                helper.restorePay(payRequest);
            } else {
                // The product key is chosen by the helper's pay way, so a helper built with pay
                // way 4 looks up the VIP plan.
                helper.requestPay(productId(request, helper.payWayType), helper.appKey, request, payRequest);
            }
        }

        @Override
        public void onStep(int step, Object data) {
            if (finished) {
                return;
            }
            // Recorded before the finished check could matter again, so fillError can report this
            // step if a failure follows.
            lastStep = step;
            // Each step gets a fresh copy of the request, so the step extras never leak into later
            // steps or the final result.
            HashMap<String, String> extras = new HashMap<>(request);
            if (data instanceof OrderBase && !TextUtils.isEmpty(((OrderBase) data).orderNum)) {
                extras.put("recharge_order_num", ((OrderBase) data).orderNum);
            }
            extras.put("recharge_status", String.valueOf(step));
            // Only steps 2 and 6 with a response bean carry an error. A server refusal with
            // errorType 0 counts as type 20 at step 2 and as NOTIFY_REFUSED at step 6.
            if (data instanceof PublicResBean && (step == 2 || step == 6)) {
                fillError(extras, (PublicResBean) data, step == 2 ? 20 : RechargeErrType.NOTIFY_REFUSED);
            }
            if (observer != null) {
                observer.onRechargeStatus(step, extras);
                // Only steps 1, 3 and 4 have a message; other steps reach onRechargeStatus alone.
                String message = stepMessage(step);
                if (message != null) {
                    HashMap<String, String> change = new HashMap<>();
                    change.put("status_change_msg", message);
                    observer.onStatusChange(step, change);
                }
            }
        }

        @Override
        public boolean onResult(PublicResBean result) {
            if (finished) {
                return true;
            }
            // Success needs all four conditions at once: a notify bean, errorType 0, pubStatus "0"
            // and result "1". Anything else that is not null ends as a refusal.
            if (result instanceof OrderNotifyBeanInfo && result.errorType == 0 && "0".equals(result.pubStatus)
                    && "1".equals(((OrderNotifyBeanInfo) result).result)) {
                succeed((OrderNotifyBeanInfo) result);
            } else if (result == null) {
                fail(RechargeErrType.NO_RESULT, context.getString(R.string.str_pay_err_type, RechargeErrType.NO_RESULT), null);
            } else {
                HashMap<String, String> extras = new HashMap<>(request);
                fillError(extras, result, RechargeErrType.NOTIFY_REFUSED);
                finish(extras, false);
            }
            // Always true, including when the run had already finished and the result was dropped.
            return true;
        }

        String stepMessage(int step) {
            switch (step) {
                case 1:
                    return context.getString(R.string.str_pay_step_order);
                case 3:
                    return context.getString(R.string.str_pay_step_store);
                case 4:
                    return context.getString(R.string.str_pay_step_notify);
                default:
                    return null;
            }
        }

        /**
         * The error's extras. A server refusal (errorType 0) counts as serverType.
         */
        void fillError(HashMap<String, String> extras, PublicResBean error, int serverType) {
            // Example: errorType 0 with serverType NOTIFY_REFUSED gives NOTIFY_REFUSED; an
            // errorType of 7 stays 7.
            int type = error.errorType != 0 ? error.errorType : serverType;
            extras.put("err_code", PayKeys.errCode(action.actionCode(), type));
            // Falls back from errorDesc to repMsg to an empty string; more_desc prefers repMsg and
            // otherwise repeats errdes.
            String desc = !TextUtils.isEmpty(error.errorDesc) ? error.errorDesc : nullToEmpty(error.repMsg);
            extras.put("errdes", desc);
            extras.put("more_desc", !TextUtils.isEmpty(error.repMsg) ? error.repMsg : desc);
            extras.put("err_g_code", String.valueOf(error.gErrorCode));
            // fail() writes the same 9999 for errors raised in this class, and google_desc is left
            // out for that code.
            if (error.gErrorCode != 9999 && !TextUtils.isEmpty(error.repMsg)) {
                extras.put("google_desc", error.repMsg);
            }
            if (error instanceof OrderBase && !TextUtils.isEmpty(((OrderBase) error).orderNum)) {
                extras.put("recharge_order_num", ((OrderBase) error).orderNum);
            }
            // Overrides any status already copied from a step, so the step last reported through
            // onStep wins.
            if (lastStep > 0) {
                extras.put("recharge_status", String.valueOf(lastStep));
            }
        }

        /**
         * Failures raised here rather than by a server answer; moreDesc may be null and then
         * repeats desc.
         */
        void fail(int type, String desc, String moreDesc) {
            HashMap<String, String> extras = new HashMap<>(request);
            extras.put("err_code", PayKeys.errCode(action.actionCode(), type));
            extras.put("errdes", desc);
            extras.put("more_desc", moreDesc == null ? desc : moreDesc);
            extras.put("err_g_code", "9999");
            finish(extras, false);
        }

        void succeed(OrderNotifyBeanInfo answer) {
            HashMap<String, String> extras = new HashMap<>(request);
            extras.put("err_code", PayKeys.errCode(action.actionCode(), RechargeErrType.SUCCESS));
            extras.put("errdes", "");
            extras.put("more_desc", nullToEmpty(answer.repMsg));
            extras.put("err_g_code", "0");
            // Status 5 marks the end of a successful run, whatever the last step reported was.
            extras.put("recharge_status", "5");
            if (!TextUtils.isEmpty(answer.orderNum)) {
                extras.put("recharge_order_num", answer.orderNum);
            }
            // The server's pay way wins; otherwise the helper's, and for PAY, which has no helper,
            // the one read from the request.
            extras.put("ORDER_PAYWAY_TYPE", TextUtils.isEmpty(answer.payWayType) ? String.valueOf(helper != null ? helper.payWayType : payWayType(request, action)) : answer.payWayType);
            extras.put("remain_sum", String.valueOf(answer.remain));
            extras.put("price_unit", nullToEmpty(answer.rUnit));
            extras.put("voucher", String.valueOf(answer.vouchers));
            extras.put("v_unit", nullToEmpty(answer.vUnit));
            // The amounts of this payment are added only when positive, so a zero-amount payment
            // leaves these keys out.
            if (answer.thisSum > 0) {
                extras.put("recharge_this_time_sum", String.valueOf(answer.thisSum));
            }
            if (answer.thisVouchers > 0) {
                extras.put("recharge_this_time_vouchers_sum", String.valueOf(answer.thisVouchers));
            }
            if (!TextUtils.isEmpty(answer.secondShowUrl)) {
                extras.put("second_recharge_show_url", answer.secondShowUrl);
            }
            // layerId and actSourceId are copied only together with an email award.
            if (!TextUtils.isEmpty(answer.emailAward)) {
                extras.put("email_award", answer.emailAward);
                extras.put("layerId", answer.layerId);
                extras.put("actSourceId", answer.actSourceId);
            }
            extras.put("order_notify_maps", nullToEmpty(answer.mapsString));
            finish(extras, true);
        }

        void finish(HashMap<String, String> extras, boolean success) {
            // Set before the helper disconnects and the observer is called, so callbacks arriving
            // during either are dropped.
            finished = true;
            if (helper != null) {
                helper.disconnect();
            }
            PayLog.info("recharge " + action + (success ? " succeeded: " : " failed: ") + extras.get("err_code") + " " + extras.get("errdes"));
            // Without an observer the outcome is only logged.
            if (observer == null) {
                return;
            }
            PayKeys result = new PayKeys(extras);
            // Code 200 goes to onSuccess and 400 to onErr; the observer never gets a Throwable.
            result.code = success ? 200 : 400;
            if (success) {
                observer.onSuccess(result);
            } else {
                observer.onErr(result, null);
            }
        }

        static String nullToEmpty(String s) {
            return s == null ? "" : s;
        }
    }
}

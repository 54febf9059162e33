/*
 * Runs one payment through the client held in billingClient. requestPay fetches a server order off
 * the main thread, and checkPurchases clears a leftover purchase of the same sku.
 * startPurchaseFlow then looks up the product, and launchBillingFlow opens the purchase screen
 * tagged with orderNum. The result comes back through purchaseListener into handlePurchase,
 * buildOrderNotify and sendOrderNotify, where the server's answer decides whether the purchase is
 * consumed, acknowledged or left alone. restorePay follows a parallel path that gathers "inapp"
 * and "subs" purchases and resubmits the first unfinished one. Several calls wait in runWhenReady
 * on the static billingReady flag, and progress is reported through payCallback.onStep and the
 * outcome through onResult.
 */
package app.googlepay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tormedex.lib.utils.ALog;
import com.dzorder.bean.OrderBeanGooglePay;
import com.dzorder.bean.OrderNotifyBeanInfo;
import com.dzorder.bean.PublicResBean;
import com.dzorder.constant.RechargeErrType;
import com.dzpay.recharge.R;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

import payflow.PayCallback;
import payflow.PayRequest;
import payflow.RecentGpaId;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pay.helpers.OrderCache;

import paymodel.PurchaseWrapper;

import paynotify.OrderNotifier;

import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.AccountIdentifiers;
import billing.BooleanValue;
import billing.ConsumeParams;
import billing.FlowParams;
import billing.ItemViewHolder;
import billing.ProductDetails;
import billing.ProductParams;
import billing.PurchaseUpdateListener;
import billing.PurchasesParams;
import billing.QueryPurchasesListener;
import billing.TextSizeUtils;
import billing.Value;

/**
 * 处理谷歌支付调用的逻辑
 */

public class GooglePayHelper extends BasePayHelper {
    /**
     * Built in the constructor by initBillingClient with purchaseListener attached; every later
     * query, consume, acknowledge and launch uses it, and most callers report error 41 instead of
     * using it when it is null.
     */
    public BooleanValue billingClient;
    //标记 Google Play 连接状态
    public static boolean billingReady = false;
    /**
     * Order number for the current payment: set from the fetched order and again in
     * startPurchaseFlow, passed to the purchase screen as the account id, read back from a
     * returned purchase's account identifiers, then used by buildOrderNotify and by
     * purchaseListener's error branch to drop the cached order.
     */
    public String orderNum;
    /**
     * The Activity given to the base class, kept for string resources, OrderCache and launching
     * the purchase screen.
     */
    public Activity activity;


    /**
     * The constructor also starts the first connection. Because createInitCallback returns null, a
     * successful setup ends in payCallback.onConnected rather than in a queued task.
     */
    public GooglePayHelper(Activity ctx, String appKey, int payWayType, PayCallback callback) {
        super(ctx, appKey, payWayType, callback);
        activity = ctx;
        initBillingClient(ctx);
    }


    /**
     * Supplies the task that startConnection runs after the first setup in initBillingClient; a
     * null result makes it call payCallback.onConnected instead, and a subclass may override this
     * to run work once the client is ready.
     */
    public Runnable createInitCallback() {
        return null;
    }


    /**
     * Step 1 is reported first. For a subscription payWayType the feature check runs before any
     * network call, so an unsupported device gets error 48 without a server order being created.
     * The order is fetched by fetchOrder on an io thread, and the outcome is handled on the main
     * thread.
     */
    @Override
    public void requestPay(final String productId, String source, final HashMap<String, String> extras, final PayRequest request) {
        payCallback.onStep(1, null);

        //如果是订阅支付，在支付之前先判断谷歌版本是否支持订阅
        if (isSubscriptionPay() && !isSubscriptionSupported()) {
            payCallback.onResult(new PublicResBean().error(48, activity.getString(R.string.str_sub_not_support)));
            return;
        }

        // An exception thrown by fetchOrder reaches onError below, which reports step 2 and error
        // 20, so a network failure and a rejected order look the same to the callback.
        Single.create(new SingleOnSubscribe<PublicResBean>() {
            @Override
            public void subscribe(SingleEmitter<PublicResBean> emitter) {
                try {
                    PublicResBean orderInfoBean = fetchOrder(productId, source, extras);
                    emitter.onSuccess(orderInfoBean);
                } catch (Exception e) {
                    emitter.onError(e);
                    ALog.printStackTrace(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PublicResBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PublicResBean orderbeanGooglePay) {
                        // A coupon-paid order needs no billing flow; this branch returns without
                        // calling payCallback at all.
                        if (orderbeanGooglePay != null && orderbeanGooglePay.isCounponPay) {
                            return;
                        }
                        if (orderbeanGooglePay != null && orderbeanGooglePay.errorType == 0) {
                            // Billing starts only for a pubStatus of "0" with an
                            // OrderBeanGooglePay body. The order is bound to the extras, its
                            // number is kept in orderNum for the purchase screen and the notify,
                            // and checkPurchases takes over from here.
                            if ("0".equals(orderbeanGooglePay.pubStatus) && orderbeanGooglePay instanceof OrderBeanGooglePay) {
                                final OrderBeanGooglePay orderInfoBeanGooglepay = (OrderBeanGooglePay) orderbeanGooglePay;
                                bindOrder(orderInfoBeanGooglepay, extras);
                                orderNum = orderInfoBeanGooglepay.orderNum;
                                checkPurchases(orderInfoBeanGooglepay);
                                return;
                            } else {
                                // Maps the server pubStatus to an error type: "10000" with a
                                // message gives 30, "5035" gives 50, "3314" gives 61 and anything
                                // else gives 20. For example, pubStatus "3314" with repMsg "x"
                                // yields error(61, "", "x"). Step 2 follows the result.
                                if (!TextUtils.isEmpty(orderbeanGooglePay.repMsg) && "10000".equals(orderbeanGooglePay.pubStatus)) {
                                    payCallback.onResult(new PublicResBean().error(30, "你的账号存在异常，如有疑问请与客服联系。", orderbeanGooglePay.repMsg));
                                } else if ("5035".equals(orderbeanGooglePay.pubStatus)) {
                                    payCallback.onResult(new PublicResBean()
                                            .error(50, "切换套餐失败", orderbeanGooglePay.repMsg));
                                } else if ("3314".equals(orderbeanGooglePay.pubStatus)) {
                                    payCallback.onResult(new PublicResBean()
                                            .error(61, "", orderbeanGooglePay.repMsg));
                                } else {
                                    payCallback.onResult(new PublicResBean().error(20, "下訂單失敗"));
                                }
                                payCallback.onStep(2, orderbeanGooglePay);
                            }
                        } else {
                            // Reached for a null order or a nonzero errorType; here step 2 is
                            // reported before the result, the reverse of the branch above.
                            if (payCallback != null) {
                                payCallback.onStep(2, orderbeanGooglePay);
                                payCallback.onResult(new PublicResBean().error(20, "下訂單失敗"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payCallback.onStep(2, null);
                        payCallback.onResult(new PublicResBean().error(20, "下訂單失敗"));
                    }
                });
    }

    /**
     * Runs once the client is ready. In-app purchases are collected first, each wrapped with tag
     * 0; queryActiveSubscriptions then appends subscriptions tagged 1 to the same list, and
     * restorePurchases sees the combined list once.
     */
    @Override
    public void restorePay(PayRequest request) {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                final List<PurchaseWrapper> purchases = new ArrayList<>();
                PurchasesParams params = PurchasesParams.newBuilder().setProductType("inapp").build();
                billingClient.queryPurchasesAsync(params, new QueryPurchasesListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // A failed or empty in-app query is not reported; the subscription query
                        // still runs, so restore can succeed from subscriptions alone.
                        if (billingResult.getResponseCode() == 0 && list.size() > 0) {
                            for (Purchase purchase : list) {
                                purchases.add(new PurchaseWrapper(purchase, 0));
                            }
                        }
                        // 应用内商品查询完成后，继续查询订阅商品
                        queryActiveSubscriptions(purchases);
                    }
                });
            }
        });
    }

    /**
     * Building and connecting happen together, so billingReady turns true only after this first
     * setup succeeds. The listener set here handles results of purchase screens opened later by
     * launchBillingFlow.
     */
    public final void initBillingClient(Context paramContext) {
        billingClient = BooleanValue.newBuilder(paramContext)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();

        // 初始化的时候开启监听
        startConnection(createInitCallback());
    }


    /**
     * 用于谷歌支付前的检查
     */
    public final void checkPurchases(final OrderBeanGooglePay orderInfo) {
        // The query type is "inapp" by default and "subs" for subscription pays, after a second
        // support check. SKUType is later passed unchanged to startPurchaseFlow, so the query and
        // the purchase use the same product type.
        String str2 = "inapp";
        if (isSubscriptionPay()) {
            //如果在支付前检测不能支持订阅，直接请求下订单失败
            if (!isSubscriptionSupported()) {
                payCallback.onResult(new PublicResBean().error(48, "不支持訂閱"));
                return;
            }
            str2 = "subs";
        }

        final String SKUType = str2;
        PurchasesParams params = PurchasesParams.newBuilder().setProductType(SKUType).build();

        // Existing purchases of that type are scanned before buying, so an unfinished purchase of
        // the same sku is handled first. A nonzero response code ends the pay with error 33 and
        // opens no purchase screen.
        billingClient.queryPurchasesAsync(params, new QueryPurchasesListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult,
                                                 List<Purchase> list) {

                if (billingResult.getResponseCode() == 0) {
                    if (list.size() > 0) {
                        //处理反馈过来的，已经进行支付，但是未进行消耗的请求
                        for (int i = 0; i < list.size(); i++) {
                            Purchase purchase = list.get(i);
                            ALog.l("GooglePayHelperV3::   queryPurchases:" + purchase.O() + "   Signature::" + purchase.OO());
                            String strSku = orderInfo.sku;
                            // A purchase matters only when its I() contains the order's sku and
                            // its O0() returns 1. When OI() is true, it goes to
                            // consumeSubscription or consumeInapp with step 1, whose callback
                            // calls startPurchaseFlow, so this method returns without launching
                            // anything itself.
                            if (purchase.I().contains(strSku) && purchase.O0() == 1) {
                                if (purchase.OI()) {//已经被确认
                                    if (isSubscriptionPay()) {
                                        //消耗成功之后重新走购买流程
                                        consumeSubscription(purchase, orderInfo, 1);
                                    } else {
                                        consumeInapp(purchase, orderInfo, 1);
                                    }
                                    ALog.l("GooglePayHelperV3::  当前商品服务端已消耗 payWayType=" + payWayType);
                                    return;
                                } else {
                                    ALog.l("GooglePayHelperV3::  queryPurchases 当前商品服务端未消耗");
                                    //服务端没有缓存购买成功的记录，也未曾进行购买，防止重复调用消耗
                                    boolean isPurchased = OrderCache.getInstance(activity).isOrdered(purchase.qbxsdq());
                                    if (isPurchased) {
                                        //前面已经确认过sdk端的订单，此次不需要重复确认，无需消耗。
                                    } else {
                                        if (isSubscriptionPay()) {
                                            payCallback.onResult(new PublicResBean()
                                                    .error(49,
                                                            activity.getString(R.string.str_order_fail)));
                                        } else {
                                            payCallback.onResult(new PublicResBean()
                                                    .error(42,
                                                            activity.getString(R.string.str_order_fail)));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        //继续 XXXX 购买流调用，并进行重新购买。
                        startPurchaseFlow(orderInfo, SKUType);
                        ALog.l("GooglePayHelperV3::   queryPurchases: recharge");
                    } else {
                        //继续 XXXX 购买流调用，并进行重新购买。
                        startPurchaseFlow(orderInfo, SKUType);
                        ALog.l("GooglePayHelperV3::  没有未消耗商品");
                    }

                } else {
                    payCallback.onResult(new PublicResBean()
                            .error(33, "訂單返回失敗，請重試"));
                }
            }
        });
    }

    /**
     * consumeStep picks what follows a successful consume: 1 restarts the in-app purchase flow for
     * the order, 2 reports error 44 as the final result, and any other value only logs, since
     * sendOrderNotify (which passes 3) reports its own result. Only step 1 reads the order, so the
     * others accept null. A failed consume reports error 34 whatever the step.
     */
    public final void consumeInapp(final Purchase paramPurchase, final OrderBeanGooglePay orderInfoBeanGooglepay, final int consumeStep) {
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41,
                    activity.getString(R.string.str_billing_client_null)));
            return;
        }

        consumePurchaseAsync(paramPurchase, new TextSizeUtils() {
            @Override
            public void onConsumeResponse(final BillingResult billingResult, final String s) {
                if (billingResult.getResponseCode() == 0) {
                    if (consumeStep == 1) {
                        ALog.l("GooglePayHelperV3::  消耗成功：：" + s + "   继续购买流程");
                        startPurchaseFlow(orderInfoBeanGooglepay, "inapp");
                    } else if (consumeStep == 2) {
                        payCallback.onResult(new PublicResBean()
                                .error(44,
                                        activity.getString(R.string.str_fail_consum_done)));
                    } else {
                        ALog.l("GooglePayHelperV3::  消耗成功：：" + s);
                    }
                } else {
                    ALog.l("GooglePayHelperV3::  消耗失败： " + billingResult.getResponseCode());
                    payCallback.onResult(new PublicResBean()
                            .error(34, "消耗商品失敗,請重試"));
                }
            }
        });
    }

    /**
     * Goes through consumePurchase, which sends an acknowledge request rather than a consume.
     * Steps behave as in consumeInapp, except that a failed acknowledge at step 1 still restarts
     * the "subs" purchase flow, and at other steps it reports error 49.
     */
    public final void consumeSubscription(final Purchase paramPurchase, final OrderBeanGooglePay orderInfoBeanGooglepay, final int consumeStep) {
        consumePurchase(paramPurchase, new AcknowledgeListener() {

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    ALog.l("GooglePayHelperV3::  VIP订阅消耗成功！！");
                    if (consumeStep == 1) {
                        startPurchaseFlow(orderInfoBeanGooglepay, "subs");
                    } else if (consumeStep == 2) {
                        payCallback.onResult(new PublicResBean()
                                .error(44,
                                        activity.getString(R.string.str_fail_consum_done)));
                    } else {
                        ALog.l("GooglePayHelperV3::  消耗成功：：");
                    }
                } else {
                    if (consumeStep == 1) {
                        startPurchaseFlow(orderInfoBeanGooglepay, "subs");
                    } else {
                        payCallback.onResult(new PublicResBean()
                                .error(49, "消耗VIP失敗,請重試"));
                    }
                }
            }
        });
    }


    /**
     * 处理谷歌恢复订单信息
     */
    public final void restorePurchases(final List<PurchaseWrapper> purchases) {
        // Only the first wrapper whose purchase has O0() equal to 1 and OI() false is handled;
        // then the method returns, leaving later ones for another restore. Example: for [in-app
        // with OI() true, subscription with OI() false], the first is skipped and the second is
        // notified. With nothing to handle, the result is error 43, with a different message for a
        // non-empty and an empty list.
        if (purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i).getPurchase();
                if (purchase.O0() == 1 && !purchase.OI()) {
                    String resultInfo = purchase.O();
                    String dataSignature = purchase.OO();
                    AccountIdentifiers accountIdentifiers = purchase.qbxsmfdq();
                    String accountId = "";
                    if (accountIdentifiers != null) {
                        accountId = accountIdentifiers.getObfuscatedAccountId();
                    }
                    // launchBillingFlow sets the account id to orderNum, so reading it back here
                    // restores the order this purchase belonged to. An empty id keeps the current
                    // orderNum, and buildOrderNotify falls back to the cached last order only when
                    // that is empty too.
                    if (!TextUtils.isEmpty(accountId)) {
                        orderNum = accountId;
                    }
                    if (TextUtils.isEmpty(resultInfo)) {
                        payCallback.onResult(new PublicResBean().error(33, "恢復訂單失敗，請重試"));
                    } else {
                        //如果服务端已经确认过订单信息，则直接消耗掉
                        if (OrderCache.getInstance(activity).isOrdered(purchase.qbxsdq())) {
                            consumeRestored(purchase, "服务端已确认过订单,");
                        } else {
                            ALog.l("GooglePayHelperV3::  restorePay:" + purchase.O() + "   Signature::" + purchase.OO());
                            buildOrderNotify(resultInfo, dataSignature, purchase);
                        }
                    }
                    return;
                }
            }

            payCallback.onResult(new PublicResBean()
                    .error(43, "没有需要恢复购买的订单1"));
        } else {
            payCallback.onResult(new PublicResBean()
                    .error(43, "没有需要恢复购买的订单2"));
        }
    }


    /**
     * Every outcome is reported as type 58: a successful consume carries code 0, and a failed one
     * carries the billing response code. Each message starts with messgePrefix, and a null client
     * gives error 41 instead.
     */
    public final void consumeRestored(Purchase paramPurchase, final String messgePrefix) {
        if (billingClient == null) {
            ALog.l("GooglePayHelperV3::   billingClient null");
            payCallback.onResult(new PublicResBean()
                    .error(41,
                            messgePrefix + activity.getString(R.string.str_order_fail)));
            return;
        }

        consumePurchaseAsync(paramPurchase, new TextSizeUtils() {
            @Override
            public void onConsumeResponse(final BillingResult billingResult, final String s) {
                if (billingResult.getResponseCode() == 0) {
                    ALog.l("GooglePayHelperV3::   消耗成功： " + s);
                    payCallback.onResult(new PublicResBean().error(58, 0, messgePrefix + "消耗成功"));
                } else {
                    ALog.l("GooglePayHelperV3::   消耗失败： " + billingResult.getResponseCode());
                    payCallback.onResult(new PublicResBean().error(58, billingResult.getResponseCode(), messgePrefix + "消耗失败"));
                }
            }
        });
    }


    /**
     * A null order returns without any callback. Otherwise step 3 is reported, orderNum is
     * refreshed because launchBillingFlow reads it, and a details query is made for a single
     * product of sku and skuType. The first details returned, together with the order's old
     * subscription token, go to launchBillingFlow.
     */
    public void startPurchaseFlow(OrderBeanGooglePay paramOrderBeanGooglePay, String skuType) {
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        if (paramOrderBeanGooglePay == null) {
            return;
        }
        payCallback.onStep(3, paramOrderBeanGooglePay);
        final String sku = paramOrderBeanGooglePay.sku;
        final String oldSku = paramOrderBeanGooglePay.oldSku;
        final String oldSkuPurchaseToken = paramOrderBeanGooglePay.oldSkuPurchaseToken;

        final List<ProductParams.Product> skuList = new ArrayList<>();
        skuList.add(
                ProductParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(skuType)
                        .build());
        orderNum = paramOrderBeanGooglePay.orderNum;

        queryProductDetails(skuList, new Value() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // Response code 0 with an empty list also lands here; reportErrorCode's source-1
                // branch turns that into the product-not-found message.
                if (billingResult.getResponseCode() != 0 || list.size() <= 0) {
                    ALog.l("GooglePayHelperV3::  查询失败");
                    reportErrorCode(billingResult.getResponseCode(), 1, billingResult.getDebugMessage());
                } else {
                    launchBillingFlow(list.get(0), oldSku, oldSkuPurchaseToken);
                }
            }
        });
    }


    /**
     * Subscriptions are appended with tag 1 to the list that already holds the in-app purchases.
     * restorePurchases runs even when this query fails, so a failure here only shortens the list.
     */
    public final void queryActiveSubscriptions(final List<PurchaseWrapper> purchases) {
        PurchasesParams params = PurchasesParams.newBuilder().setProductType("subs").build();
        billingClient.queryPurchasesAsync(params, new QueryPurchasesListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseWraps) {
                if (billingResult.getResponseCode() == 0 && purchaseWraps.size() > 0) {
                    for (Purchase purchase : purchaseWraps) {
                        purchases.add(new PurchaseWrapper(purchase, 1));
                    }
                }
                restorePurchases(purchases);
            }
        });
    }


    /**
     * startPurchaseFlow passes source 1 and purchaseListener passes 2. Source 1 uses type 20 with
     * prefix "(10000)", and response code 0 there means the query worked but found no product,
     * giving error(20, 0, "(10000)" plus the not-exist text, detail). Other sources use type 38
     * with prefix "(10001)" and the RechargeErrType text, so code 3 gives error(38, 3, "(10001)"
     * plus that text, detail).
     */
    public final void reportErrorCode(int errorCode, int errorSource, String errorDetailMsg) {
        String errDesc;
        int errType;
        if (errorSource == 1) {
            errType = 20;
            errDesc = "(10000)";
            if (errorCode == 0) {
                payCallback.onResult(new PublicResBean()
                        .error(20, errorCode, errDesc + activity.getString(R.string.str_fail_purchase_item_not_exist), errorDetailMsg));
                return;
            }
        } else {
            errDesc = "(10001)";
            errType = 38;
        }

        payCallback.onResult(new PublicResBean().error(errType, errorCode, errDesc + RechargeErrType.getGoogleFailCodeStr(activity, errorCode), errorDetailMsg));
    }


    // 处理商品查询
    public void queryProductDetails(final List<ProductParams.Product> skuList, final Value listener) {
        // A null client ends with error 41 before any connection attempt. Otherwise the query
        // waits in runWhenReady, and the listener gets the details list exactly as the billing
        // response delivers it.
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                ProductParams params = ProductParams.newBuilder().setProductList(skuList).build();
                billingClient.queryProductDetailsAsync(params, listener);
            }
        });
    }


    /**
     * Sends an acknowledge request with the token from O1() and does not wait in runWhenReady.
     * When O0() is not 1, nothing is sent and the listener is never called, so neither
     * consumeSubscription branch runs.
     */
    public void consumePurchase(Purchase purchase, AcknowledgeListener listener) {
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }

        if (purchase.O0() == 1) {
            AcknowledgeParams params = AcknowledgeParams.newBuilder()
                    .setPurchaseToken(purchase.O1()).build();
            billingClient.acknowledgePurchase(params, listener);
        }
    }


    // 消耗商品 这个方法是异步的
    public void consumePurchaseAsync(final Purchase purchase, final TextSizeUtils listener) {
        // Waits for a ready client. Inside, a purchase whose O0() is not 1 reports error 47 and is
        // not consumed; the listener is not called, so the caller's step logic never runs for it.
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                if (purchase.O0() == 1) {
                    ConsumeParams params = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.O1()).build();
                    billingClient.consumeAsync(params, listener);
                } else {
                    payCallback.onResult(new PublicResBean()
                            .error(47, activity.getString(R.string.str_order_fail)));
                }
            }
        });
    }


    /**
     * payWayType 4 and 6 are treated as subscriptions. sendOrderNotify additionally routes 5 to
     * the acknowledge path, although 5 is not counted here.
     */
    public boolean isSubscriptionPay() {
        return payWayType == 4
                || payWayType == 6;
    }


    public boolean isSubscriptionSupported() {
        // "subscriptions" is the billing library's feature name. Any response other than 0 is
        // logged and counts as unsupported, and this check does not wait for a connection.
        int responseCode = billingClient.isFeatureSupported("subscriptions").getResponseCode();
        if (responseCode != 0) {
            ALog.l("GooglePayHelperV3::  areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * With response 0, each purchase whose O0() is 1 goes to handlePurchase, and any other gets
     * error 47 with code 0. A null list with response 0 falls through to the last branch and
     * becomes error 38 with code 0. Response 1 maps to type 36 and 7 to type 47; every other code
     * removes orderNum from OrderCache and goes to reportErrorCode with source 2.
     */
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {

            if (billingResult.getResponseCode() == 0 && purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    if (purchase.O0() == 1) {
                        handlePurchase(purchase);
                    } else {
                        payCallback.onResult(new PublicResBean().error(47, billingResult.getResponseCode(), "訂單待處理,請稍後重試"));
                    }
                }

            } else if (billingResult.getResponseCode() == 1) {
                payCallback.onResult(new PublicResBean()
                        .error(36,
                                billingResult.getResponseCode(),
                                activity.getString(R.string.str_fail_google_cannel)));
            } else if (billingResult.getResponseCode() == 7) {
                payCallback.onResult(new PublicResBean()
                        .error(47,
                                billingResult.getResponseCode(),
                                activity.getString(R.string.str_google_pending)));
            } else {
                if (activity != null) {
                    OrderCache.getInstance(activity).removeOrder(orderNum);
                }
                reportErrorCode(billingResult.getResponseCode(), 2, billingResult.getDebugMessage());
                ALog.l("GooglePayHelperV3::  " + billingResult.getResponseCode() + "--          --" + billingResult.getDebugMessage() + "--          --" + billingResult.toString());
            }
        }
    };


    /**
     * RecentGpaId.id is static, so a purchase id already handled by any helper instance is dropped
     * here. This keeps a repeated update for the same purchase from sending a second notify. The
     * id is stored before the notify goes out, so a failed notify is not sent again through this
     * path.
     */
    public final void handlePurchase(Purchase paramPurchase) {
        if (paramPurchase == null) {
            return;
        }
        ALog.l("GooglePayHelperV3::  recentGPAId =" + RecentGpaId.id + ";   purchase.getOrderId()::" + paramPurchase.qbxsdq());
        if (TextUtils.equals(paramPurchase.qbxsdq(), RecentGpaId.id)) {
            return;
        }

        RecentGpaId.id = paramPurchase.qbxsdq();
        String resultInfo = paramPurchase.O();
        String dataSignature = paramPurchase.OO();
        AccountIdentifiers accountIdentifiers = paramPurchase.qbxsmfdq();
        String accountId = "";
        if (accountIdentifiers != null) {
            accountId = accountIdentifiers.getObfuscatedAccountId();
        }
        // As in restorePurchases, the account id set at launch overrides orderNum so the notify
        // carries the order this purchase was made for.
        if (!TextUtils.isEmpty(accountId)) {
            orderNum = accountId;
        }
        if (TextUtils.isEmpty(resultInfo)) {
            payCallback.onResult(new PublicResBean().error(33, "谷歌訂單返回失敗，請重試"));
        } else {
            ALog.l("GooglePayHelperV3::  handlePurchase " + paramPurchase.O() + "   Signature::" + paramPurchase.OO());
            buildOrderNotify(resultInfo, dataSignature, paramPurchase);
        }
    }


    @Override
    public void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


    /**
     * Builds a one-entry list for the notify request. It holds orderNum, or the last order number
     * from OrderCache when orderNum is empty, a result of "1", and the purchase's data and
     * signature strings as given.
     */
    public final void buildOrderNotify(String orderInfo, String sDataSignature, Purchase paramPurchase) {
        ArrayList<HashMap<String, String>> alParams = new ArrayList<>();
        String orderNumReal;
        if (!TextUtils.isEmpty(orderNum)) {
            orderNumReal = orderNum;
        } else {
            orderNumReal = OrderCache.getInstance(activity).getLastOrderNum();
        }
        HashMap<String, String> hmPurchaseInfo = new HashMap<>();
        hmPurchaseInfo.put("orderNum", orderNumReal);
        hmPurchaseInfo.put("result", String.valueOf(1));
        hmPurchaseInfo.put("resultInfo", orderInfo);
        hmPurchaseInfo.put("dataSignature", sDataSignature);
        alParams.add(hmPurchaseInfo);
        sendOrderNotify(alParams, paramPurchase);
    }


    /**
     * 购买之后的订单通知请求
     */
    public final void sendOrderNotify(final ArrayList<HashMap<String, String>> params, final Purchase purchase) {
        // Step 4 marks the start of server verification. The notify call runs on an io thread, and
        // its answer is handled on the main thread.
        log("订单通知开始 =" + payCallback);

        payCallback.onStep(4, null);
        Single.create(new SingleOnSubscribe<OrderNotifyBeanInfo>() {
            @Override
            public void subscribe(SingleEmitter<OrderNotifyBeanInfo> emitter) {
                try {
                    OrderNotifyBeanInfo orderNotify =
                            OrderNotifier.create(activity).sendNotify(appKey, 1, params, 3, payWayType);
                    emitter.onSuccess(orderNotify);
                } catch (Exception e) {
                    emitter.onError(e);
                    ALog.printStackTrace(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderNotifyBeanInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(OrderNotifyBeanInfo orderNotifyBeanInfo) {
                        if (TextUtils.equals("1", orderNotifyBeanInfo.result)) {
                            log("订单通知完成-成功");
                        } else {
                            log("订单通知完成-失败@result:" + orderNotifyBeanInfo.result);
                        }
                        ALog.l("GooglePayHelperV3::  响应数据：" + orderNotifyBeanInfo.toString());
                        // pubStatus "0" means the server accepted the purchase. Subscriptions and
                        // payWayType 5 are acknowledged and the rest consumed, both with step 3 so
                        // no new flow starts. The purchase id is then recorded in OrderCache,
                        // which checkPurchases and restorePurchases read, step 5 is reported, and
                        // the server answer becomes the final result.
                        if (TextUtils.equals(orderNotifyBeanInfo.pubStatus, "0")) {
                            ALog.l("GooglePayHelperV3::  Signature verification Success for sku " + purchase.Ol());

                            // 发送订单号给服务器验证成功，进行消耗
                            if (isSubscriptionPay() || payWayType == 5) {
                                consumeSubscription(purchase, null, 3);
                            } else {
                                consumeInapp(purchase, null, 3);
                            }

                            OrderCache.getInstance(activity).setOrdered(purchase.qbxsdq());
                            payCallback.onStep(5, orderNotifyBeanInfo);
                        } else {
                            // For "5033", the purchase is consumed or acknowledged with step 2,
                            // whose callback supplies the result (44 on success), so this branch
                            // returns without passing the server answer on. Any other status sets
                            // the check-failure description, reports step 6 and still delivers the
                            // answer.
                            if (TextUtils.equals(orderNotifyBeanInfo.pubStatus, "5033")) {
                                if (isSubscriptionPay() || payWayType == 5) {
                                    consumeSubscription(purchase, null, 2);
                                } else {
                                    consumeInapp(purchase, null, 2);
                                }
                                return;
                            } else {
                                orderNotifyBeanInfo.errorDesc = activity.getString(R.string.str_check_order_fail);
                                ALog.l("GooglePayHelperV3::  Purchase signature verification FAILED for sku " + purchase.Ol());
                                payCallback.onStep(6, orderNotifyBeanInfo);
                            }

                        }
                        //通知回调
                        payCallback.onResult(orderNotifyBeanInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        payCallback.onResult(new PublicResBean()
                                .error(51,
                                        "服務連接超時,請稍後重試"));
                    }
                });
    }


    /**
     * On setup success, billingReady turns true and the given task runs, or
     * payCallback.onConnected runs when there is no task. A failed setup drops the task and
     * reports error 35. A later disconnect reports 35 as well and clears billingReady, so the next
     * runWhenReady reconnects.
     */
    public final void startConnection(final Runnable paramRunnable) {
        // 当billingClient没有初始化的时候就会为null
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
        }
        billingClient.startConnection(new ItemViewHolder() {
            @Override
            public void onBillingServiceDisconnected() {//断开连接
                billingReady = false;
                payCallback.onResult(new PublicResBean()
                        .error(35,
                                activity.getString(R.string.str_fail_google_init)));
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    billingReady = true;
                    if (paramRunnable != null) {
                        paramRunnable.run();
                    } else {
                        payCallback.onConnected();
                    }
                    // 异常处理部分
                } else {
                    payCallback.onResult(new PublicResBean()
                            .error(35,
                                    activity.getString(R.string.str_fail_google_init)));
                }
            }
        });
    }


    /**
     * Runs the task at once when the static billingReady flag, shared by every helper instance, is
     * set. Otherwise it opens a new connection, and the task runs only after a successful setup.
     * Example: after a disconnect clears the flag, a consume request calls startConnection, and
     * the consume happens in onBillingSetupFinished.
     */
    public final void runWhenReady(Runnable paramRunnable) {
        if (this.billingReady) {
            paramRunnable.run();
            return;
        }
        startConnection(paramRunnable);
    }


    public void launchBillingFlow(final ProductDetails productDetails, final String oldSku, final String oldSkuPurchaseToken) {
        if (billingClient == null) {
            payCallback.onResult(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                List<FlowParams.ProductDetailsParams> productDetailsParamsList =
                        new ArrayList<FlowParams.ProductDetailsParams>();
                FlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = FlowParams.ProductDetailsParams.newBuilder();
                productDetailsParamsBuilder.setProductDetails(productDetails);
                String productType = productDetails.getProductType();
                //inapp方式直接购买，订阅方式的话，则只获取第一个offerToken
                if (!"inapp".equals(productType)) {
                    List<ProductDetails.OfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                    if (offerDetails != null && !offerDetails.isEmpty()) {
                        productDetailsParamsBuilder.setOfferToken(offerDetails.get(0).getOfferToken());
                    }
                }

                productDetailsParamsList.add(productDetailsParamsBuilder.build());

                FlowParams.Builder flowBuilder = FlowParams.newBuilder();
                // The account id carries orderNum. It comes back on the returned purchase, where
                // handlePurchase and restorePurchases read it to restore orderNum for the notify.
                flowBuilder.setObfuscatedAccountId(orderNum).setProductDetailsParamsList(productDetailsParamsList);

                // For a subscription pay whose order carried an old purchase token, the update
                // params name that token so the new subscription replaces it; without a token, a
                // plain new purchase is launched.
                if (isSubscriptionPay()
                        && !TextUtils.isEmpty(oldSkuPurchaseToken)) {
                    // Specify the old purchase token.
                    flowBuilder.setSubscriptionUpdateParams(FlowParams
                            .SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldSkuPurchaseToken).build());
                }

                // The outcome of this launch is not returned here; it arrives later in
                // purchaseListener.
                billingClient.launchBillingFlow(activity, flowBuilder.build());
            }
        });
    }
}

package app.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.tormedex.bean.AdMobRewardInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.glide.AppState;
import app.glide.ChapterResult;
import app.util.SpUtil;
import config.SettingsStore;

/**
 * The client of the app's server. Each call posts a JSON object of named parameters to
 * {base URL}api/{action}, with the user's id and token, and parses the JSON answer into the bean
 * its caller reads. Calls block: callers run them off the main thread. A call that cannot reach
 * the server, or gets an answer other than 200 with a JSON object, gives null.
 */
public class BookDataApi {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;
    private static volatile BookDataApi instance;

    private final Context context;

    private BookDataApi(Context context) {
        this.context = context;
    }

    public static BookDataApi getInstance(Context context) {
        Context app = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : AppState.getAppContext();
        BookDataApi current = instance;
        // One client per application: a new application (a new process) gets its own.
        if (current == null || current.context != app) {
            synchronized (BookDataApi.class) {
                if (instance == null || instance.context != app) {
                    instance = new BookDataApi(app);
                }
                current = instance;
            }
        }
        return current;
    }

    public static BookDataApi getInstance() {
        return getInstance(AppState.getAppContext());
    }

    public static BookDataApi getApi(Context context) {
        return getInstance(context);
    }

    public static BookDataApi getApi() {
        return getInstance();
    }

    public static BookDataApi getApiWithContext(Context context) {
        return getInstance(context);
    }

    public static BookDataApi with(Context context) {
        return getInstance(context);
    }

    public static BookDataApi getBookApi(Context context) {
        return getInstance(context);
    }

    public static BookDataApi getEmailApi() {
        return getInstance();
    }

    /**
     * Posts the action's parameters and returns the server's JSON answer.
     */
    public JSONObject post(String action, JSONObject params) throws IOException {
        URL url = new URL(SettingsStore.getBaseUrl(context) + "api/" + action);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            JSONObject body = params != null ? params : new JSONObject();
            SpUtil sp = SpUtil.getInstance(context);
            body.put("user_id", sp.getUserId());
            body.put("token", sp.getUserToken());
            byte[] bytes = body.toString().getBytes("UTF-8");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + action);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(readAll(in));
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
            throw new IOException("Bad answer for " + action, e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The action's answer, or null when the server cannot be reached or answers badly.
     */
    public JSONObject call(String action, JSONObject params) {
        try {
            return post(action, params);
        } catch (IOException e) {
            ALog.printStackTrace(e);
            return null;
        }
    }

    /**
     * A chapter's text, or why the server holds it back (response code 2: it must be bought).
     */
    public ChapterResult loadChapter(String bookId, String chapterId, String marketKey, String source) {
        return new ChapterResult().parse(call("loadChapter", params("book_id", bookId, "chapter_id", chapterId, "market_key", marketKey, "source", source)));
    }

    /**
     * A book's detail page: the book, its first chapters, its chapter blocks and related books.
     */
    public BookInfoResBeanInfo getBookDetail(String bookId) {
        JSONObject json = call("getBookDetail", params("book_id", bookId));
        return json == null ? null : new BookInfoResBeanInfo().parseJSON(json);
    }

    /**
     * One block of a book's chapters: the block ending at blockId (the first block when empty),
     * newest first when order is "1".
     */
    public BookInfoResBeanInfo.ChapterInfoResBeanInfo getChapterList(BookInfo bookInfo, String marketId, String sourceId, String blockFlag, String blockId, String order) {
        JSONObject json = call("getChapterList", params("book_id", bookInfo.bookid, "market_id", marketId, "source_id", sourceId,
                "block_flag", blockFlag, "block_id", blockId, "order", order));
        return json == null ? null : new BookInfoResBeanInfo.ChapterInfoResBeanInfo().parseJSON(json);
    }

    /**
     * Books recommended for the shelf, leaving out those already on it (ids joined by commas).
     */
    public ShelfRcbBooksInfo getShelfRecommend(String shelfBookIds) {
        JSONObject json = call("getShelfRecommend", params("book_ids", shelfBookIds));
        return json == null ? null : new ShelfRcbBooksInfo().parseJSON(json);
    }

    /**
     * Grants a rewarded video played to its end: unlocks chapter unlockId of the book (and the
     * ones after it the reward covers). A refused reward gives null, as a failure does.
     */
    public AdMobRewardInfo requestRewardInfo(String bookId, String unlockId) {
        JSONObject json = call("requestRewardInfo", params("book_id", bookId, "unlock_id", unlockId));
        AdMobRewardInfo info = json == null ? null : new AdMobRewardInfo().parseJSON(json);
        return info != null && info.isSuccess() ? info : null;
    }

    /**
     * Registers the device's push token for the user; true once the server has it.
     */
    public boolean uploadPushToken(String token) {
        JSONObject json = call("uploadPushToken", params("push_token", token));
        return json != null && json.optInt("status", -1) == 0;
    }

    /**
     * The first page of a store channel's templets; an empty channelId gives the store's first
     * channel, with the list of channels as its leading pd0 templet. sex is the reading preference.
     */
    public TempletsInfo getChannelTemplets(String templetId, String channelId, int sex, String channelType) {
        JSONObject json = call("getChannelTemplets", params("templet_id", templetId, "channel_id", channelId, "sex", sex, "channel_type", channelType));
        return json == null ? null : new TempletsInfo().parseJSON(json);
    }

    /**
     * The templets of a standalone store page (type "6": the VIP store).
     */
    public TempletsInfo getTempletsInfo(Activity activity, String id, int sex, String type) {
        JSONObject json = call("getStorePage", params("id", id, "sex", sex, "type", type));
        return json == null ? null : new TempletsInfo().parseJSON(json);
    }

    /**
     * One page of a second-level templet page: the templets of section sectionId of a channel.
     */
    public TempletsInfo getSecondTempletsInfo(String channelId, String sectionId, String page) {
        JSONObject json = call("getSecondTemplets", params("channel_id", channelId, "section_id", sectionId, "page", page));
        return json == null ? null : new TempletsInfo().parseJSON(json);
    }

    /**
     * The first page of a free area's templets.
     */
    public TempletsInfo getFreeAreaTemplets(String id, int sex) {
        JSONObject json = call("getFreeArea", params("id", id, "sex", sex));
        return json == null ? null : new TempletsInfo().parseJSON(json);
    }

    /**
     * The templets at a next-page URL as the server gives it ("api/{action}?name=value&..."):
     * the action is called with the query's values as its parameters.
     */
    public TempletsInfo getTempletsByUrl(String url) {
        if (url == null || !url.contains("api/")) {
            return null;
        }
        String path = url.substring(url.indexOf("api/") + "api/".length());
        int query = path.indexOf('?');
        JSONObject params = params();
        if (query >= 0) {
            for (String pair : path.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
                    } catch (JSONException e) {
                        ALog.printStackTrace(e);
                    }
                }
            }
            path = path.substring(0, query);
        }
        JSONObject json = call(path, params);
        return json == null ? null : new TempletsInfo().parseJSON(json);
    }

    /**
     * The category index, as the server's JSON answer (the caller keeps it as the offline copy).
     */
    public JSONObject getMainType() {
        return call("getMainType", params());
    }

    /**
     * One page of a category's books and its filter choices. typeId names the category (or "vip"
     * for the VIP library); an empty mark keeps that filter's default; filterType "1" is a fresh
     * load, "0" a further page.
     */
    public com.tormedex.bean.MainTypeDetailBean getMainTypeDetailByFilter(String typeId, String sortMark, String categoryMark, String statusMark,
                                                                          String filterType, String page, String pageSize) {
        JSONObject json = call("getMainTypeDetail", params("type_id", typeId, "sort_mark", sortMark, "category_mark", categoryMark,
                "status_mark", statusMark, "filter_type", filterType, "page", page, "page_size", pageSize));
        return json == null ? null : new com.tormedex.bean.MainTypeDetailBean().parseJSON(json);
    }

    /**
     * The same page for a category chosen by its category mark alone, with no status filter.
     */
    public com.tormedex.bean.MainTypeDetailBean getMainTypeDetail(String sortMark, String categoryMark, String filterType, int page, String pageSize) {
        return getMainTypeDetailByFilter("", sortMark, categoryMark, "", filterType, String.valueOf(page), pageSize);
    }

    /**
     * The rank groups and their ranks.
     */
    public com.tormedex.bean.RankTopResBeanInfo getRankTop() {
        JSONObject json = call("getRankTop", params());
        return json == null ? null : new com.tormedex.bean.RankTopResBeanInfo().parseJSON(json);
    }

    /**
     * One page of a rank's books (the rank is secondId within the group topId).
     */
    public com.tormedex.bean.RankTopResBeanInfo getRankBooks(String topId, String secondId, int page, int pageSize) {
        JSONObject json = call("getRankBooks", params("top_id", topId, "second_id", secondId, "page", page, "page_size", pageSize));
        return json == null ? null : new com.tormedex.bean.RankTopResBeanInfo().parseJSON(json);
    }

    /**
     * The hot search words, in blocks.
     */
    public com.tormedex.bean.search.SearchResultInfo getSearchHot() {
        JSONObject json = call("getSearchHot", params());
        return json == null ? null : new com.tormedex.bean.search.SearchResultInfo().parseJSON(json);
    }

    /**
     * One page of the books whose title or author holds the word.
     */
    public com.tormedex.bean.search.SearchResultInfo search(String keyword, int page, int pageSize) {
        JSONObject json = call("search", params("keyword", keyword, "page", page, "page_size", pageSize));
        return json == null ? null : new com.tormedex.bean.search.SearchResultInfo().parseJSON(json);
    }

    /**
     * One page of a recommendation module's books.
     */
    public com.tormedex.bean.search.RecommendBook getRecommendBooks(String moduleId, String page, String pageSize) {
        JSONObject json = call("getRecommendBooks", params("module_id", moduleId, "page", page, "page_size", pageSize));
        return json == null ? null : new com.tormedex.bean.search.RecommendBook().parseJSON(json);
    }

    /**
     * The user's sign-in state for the shelf's operation bar.
     */
    public com.tormedex.bean.BookShelfOperation getShelfOperation() {
        JSONObject json = call("getShelfOperation", params());
        return json == null ? null : new com.tormedex.bean.BookShelfOperation().parseJSON(json);
    }

    /**
     * The sign-in ways the login screen offers, in order.
     */
    public com.tormedex.bean.LoginWaysBeanInfo getLoginWays() {
        JSONObject json = call("getLoginWays", params());
        return json == null ? null : new com.tormedex.bean.LoginWaysBeanInfo().parseJSON(json);
    }

    /**
     * Binds an account a sign-in service gave (bindId, of sign-in type accountType) with the
     * app's server: the answer is the app's user for it.
     */
    public com.tormedex.bean.AccountOperateBeanInfo bindAccount(String type, String bindId, String accountType, String nickName,
                                                                String headImgUrl, String email) {
        JSONObject json = call("bindAccount", params("type", type, "bind_id", bindId, "account_type", accountType,
                "nick_name", nickName, "head_img_url", headImgUrl, "email", email));
        return json == null ? null : new com.tormedex.bean.AccountOperateBeanInfo().parseJSON(json);
    }

    /**
     * A guest user for this device (deviceId), for a device without an account yet.
     */
    public com.tormedex.bean.AccountOperateBeanInfo autoLogin(String deviceId) {
        JSONObject json = call("autoLogin", params("device_id", deviceId));
        return json == null ? null : new com.tormedex.bean.AccountOperateBeanInfo().parseJSON(json);
    }

    /**
     * The logged-in user's profile, balances and VIP state.
     */
    public com.tormedex.bean.UserInfoBean getUserInfo() {
        JSONObject json = call("getUserInfo", params());
        return json == null ? null : new com.tormedex.bean.UserInfoBean().parseJSON(json);
    }

    /**
     * The user's cloud shelf: the books the account has read on any device; null when it failed.
     */
    public java.util.List<com.tormedex.bean.CloudShelfReadingRecordBookInfoBean> getCloudShelf() {
        return com.tormedex.bean.CloudShelfReadingRecordBookInfoBean.parseList(call("getCloudShelf", params()));
    }

    /**
     * Takes a book off the user's cloud shelf.
     */
    public com.tormedex.bean.PublicBean deleteCloudBook(String bookId) {
        JSONObject json = call("deleteCloudBook", params("book_id", bookId));
        return json == null ? null : new com.tormedex.bean.PublicBean().parseJSON(json);
    }

    /**
     * Tells the server a task is done (taskId "2": the app was rated) so it gives the task's gift.
     */
    public com.tormedex.bean.DoTaskGiveGiftBeanInfo doTaskGiveGift(String taskId) {
        JSONObject json = call("doTaskGiveGift", params("task_id", taskId));
        return json == null ? null : new com.tormedex.bean.DoTaskGiveGiftBeanInfo().parseJSON(json);
    }

    /**
     * Takes today's vouchers of the user's VIP plan.
     */
    public com.tormedex.bean.PublicBean receiveVipAward() {
        JSONObject json = call("receiveVipAward", params());
        return json == null ? null : new com.tormedex.bean.PublicBean().parseJSON(json);
    }

    /**
     * Sends an email address (to claim the award of actSourceId) to the server.
     */
    public com.tormedex.bean.EmailResult submitEmail(String email, String actSourceId) {
        JSONObject json = call("submitEmail", params("email", email, "act_source_id", actSourceId));
        return json == null ? null : new com.tormedex.bean.EmailResult().parseJSON(json);
    }

    public com.tormedex.bean.EmailResult sendEmail(String email, String actSourceId) {
        return submitEmail(email, actSourceId);
    }

    /**
     * Sends the user's feedback: its category, text, contact ways and the attached pictures, read
     * from their Uris and sent as Base64 text; a picture that cannot be read is left out.
     */
    public com.tormedex.bean.PublicBean submitFeedback(String category, String content, java.util.List<String> contact,
                                                       java.util.List<String> imagePaths) {
        org.json.JSONArray images = new org.json.JSONArray();
        for (String path : imagePaths) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                images.put(android.util.Base64.encodeToString(readBytes(in), android.util.Base64.NO_WRAP));
            } catch (IOException e) {
                ALog.printStackTrace(e);
            }
        }
        JSONObject json = call("submitFeedback", params("category", category, "content", content,
                "contact", new org.json.JSONArray(contact), "images", images));
        return json == null ? null : new com.tormedex.bean.PublicBean().parseJSON(json);
    }

    /**
     * Stores the user's birthday ("yyyy-M-d"); calendarType names the calendar ("" Gregorian).
     */
    public com.tormedex.bean.PublicBean modifyBirthday(String calendarType, String userId, String birthday) {
        JSONObject json = call("modifyBirthday", params("calendar_type", calendarType, "uid", userId, "birthday", birthday));
        return json == null ? null : new com.tormedex.bean.PublicBean().parseJSON(json);
    }

    /**
     * Reports chapters the reader found faulty (book, chapter, reason code and text).
     */
    public com.tormedex.bean.PublicBean sendChapterErrors(java.util.List<com.tormedex.database.bean.ChapterErrorBeanInfo> errors) {
        org.json.JSONArray list = new org.json.JSONArray();
        for (com.tormedex.database.bean.ChapterErrorBeanInfo error : errors) {
            list.put(params("book_id", error.bookId, "chapter_id", error.chapterId, "chapter_name", error.chapterName,
                    "error_code", error.errorCode, "error_des", error.errorDes));
        }
        JSONObject json = call("sendChapterErrors", params("errors", list));
        return json == null ? null : new com.tormedex.bean.PublicBean().parseJSON(json);
    }

    /**
     * The recharge page: the coin products, subscription plans, the user's coupons and balance.
     * couponId is the coupon chosen on the page (may be empty); msg and code come from the payment
     * that led here; rechargeType 1 is the wheel (lottery) flow.
     */
    public com.tormedex.bean.recharge.RechargeListBeanInfo getRechargeList(String couponId, String msg, String code, int rechargeType) {
        JSONObject json = call("getRechargeList", params("coupon_id", couponId, "msg", msg, "code", code, "recharge_type", rechargeType));
        return json == null ? null : new com.tormedex.bean.recharge.RechargeListBeanInfo().parseJSON(json);
    }

    /**
     * The VIP page: the VIP plans, the VIP books and the daily award.
     */
    public com.tormedex.bean.VipOpenListBeanInfo getVipOpenList() {
        JSONObject json = call("getVipOpenList", params());
        return json == null ? null : new com.tormedex.bean.VipOpenListBeanInfo().parseJSON(json);
    }

    /**
     * Claims the daily VIP award.
     */
    public com.tormedex.bean.VipRewardInfo getVipReward() {
        JSONObject json = call("getVipReward", params());
        return json == null ? null : new com.tormedex.bean.VipRewardInfo().parseJSON(json);
    }

    /**
     * One page (from 1) of the user's coupons with the status ("0" unused, "1" used, "2" expired).
     */
    public com.tormedex.bean.CouponListBeanInfo getCouponList(String status, int page) {
        JSONObject json = call("getCouponList", params("status", status, "page", page));
        return json == null ? null : new com.tormedex.bean.CouponListBeanInfo().parseJSON(json);
    }

    /**
     * One page (from 1) of the consumption records: what was spent on each book.
     */
    public com.tormedex.bean.ConsumeBookSumBeanInfo getConsumeSum(String page) {
        JSONObject json = call("getConsumeSum", params("page", page));
        return json == null ? null : new com.tormedex.bean.ConsumeBookSumBeanInfo().parseJSON(json);
    }

    /**
     * One page of a book's purchases (the book given by nextId from the first level).
     */
    public com.tormedex.bean.ConsumeSecondBeanInfo getConsumeSecond(String page, String type, String nextId) {
        JSONObject json = call("getConsumeSecond", params("page", page, "type", type, "next_id", nextId));
        return json == null ? null : new com.tormedex.bean.ConsumeSecondBeanInfo().parseJSON(json);
    }

    /**
     * One page of the chapters one purchase (consumeId) bought.
     */
    public com.tormedex.bean.ConsumeThirdBeanInfo getConsumeThird(String consumeId, String bookId, String page) {
        JSONObject json = call("getConsumeThird", params("consume_id", consumeId, "book_id", bookId, "page", page));
        return json == null ? null : new com.tormedex.bean.ConsumeThirdBeanInfo().parseJSON(json);
    }

    /**
     * A book's comments, newest first.
     */
    public com.tormedex.bean.BookCommentInfo getBookComments(String bookId) {
        JSONObject json = call("getBookComments", params("book_id", bookId));
        return json == null ? null : new com.tormedex.bean.BookCommentInfo().parseJSON(json);
    }

    /**
     * The order page of one chapter to be bought (with the user's balance), or null when it needs
     * no order or the server cannot be reached.
     */
    public com.dzorder.netbean.PaySingleOrderBeanInfo getSingleOrder(String bookId, String chapterId, String marketKey, String source) {
        JSONObject json = call("getSingleOrder", params("book_id", bookId, "chapter_id", chapterId, "market_key", marketKey, "source", source));
        return json == null || json.optInt("status") != 0 ? null : new com.dzorder.netbean.PaySingleOrderBeanInfo().parseJSON(json);
    }

    /**
     * The batches of chapters to be bought from the chapter on, or null when there are none.
     */
    public com.dzorder.netbean.PayLotOrderPageBeanInfo getLotOrder(String bookId, String chapterId) {
        JSONObject json = call("getLotOrder", params("book_id", bookId, "chapter_id", chapterId));
        return json == null || json.optInt("status") != 0 ? null : new com.dzorder.netbean.PayLotOrderPageBeanInfo().parseJSON(json);
    }

    /**
     * Pays chapters from the balance: after_num chapters (one when absent) still to be bought from
     * the request's chapter on. Answers as an order notification does; null without a server.
     */
    public com.dzorder.bean.OrderNotifyBeanInfo payOrder(java.util.Map<String, String> request) {
        JSONObject json = call("payOrder", params("book_id", request.get("bookId"), "chapter_id", request.get("chapterId"),
                "after_num", request.get("after_num"), "confirm_pay", request.get("confirm_pay"), "auto_pay", request.get("auto_pay")));
        return json == null ? null : new com.dzorder.bean.OrderNotifyBeanInfo().parseJSON(json);
    }

    /**
     * Tells the server that the web page at the URL was shown to the user (an H5 dialog).
     */
    public void reportUrl(String url) {
        call("reportUrl", params("url", url));
    }

    /**
     * The books recommended when the reader is left (type 2: leaving the reader), for the device
     * and the book just read; null when the server cannot be reached.
     */
    public com.tormedex.bean.ReCommandCommonBean getReaderQuitRecommend(String deviceTag, int type, String currentBookId) {
        JSONObject json = call("getReaderQuitRecommend", params("device_tag", deviceTag, "type", type, "book_id", currentBookId));
        return json == null ? null : new com.tormedex.bean.ReCommandCommonBean().parseJSON(json);
    }

    /**
     * The book recommended by a card inside the chapter's pages, or null when the chapter has
     * none (or the server cannot be reached).
     */
    public com.tormedex.bean.BookSimpleBean getReaderCenterRecommend(String bookId, String chapterId) {
        JSONObject json = call("getReaderCenterRecommend", params("book_id", bookId, "chapter_id", chapterId));
        JSONObject book = json == null ? null : json.optJSONObject("book");
        return book == null ? null : new com.tormedex.bean.BookSimpleBean().parseJSON(book);
    }

    /**
     * A comic chapter's pages (index, url, width, height) with the ids of the chapters around it;
     * response_code 1 done, 2 must be bought first, 3 no such chapter, 4 book off the shelf.
     */
    public JSONObject loadComicChapter(String bookId, String chapterId) {
        return call("loadComicChapter", params("book_id", bookId, "chapter_id", chapterId));
    }

    /**
     * The reading progress another device left for the book (status "0" with the chapter and the
     * offer's text when it is at another chapter than chapterId).
     */
    public com.tormedex.bean.BookReadProgressBeanInfo getReadProgress(String type, String bookId, String chapterId, int pageIndex) {
        JSONObject json = call("getReadProgress", params("type", type, "book_id", bookId, "chapter_id", chapterId, "page_index", pageIndex));
        if (json == null) {
            return null;
        }
        com.tormedex.bean.BookReadProgressBeanInfo info = new com.tormedex.bean.BookReadProgressBeanInfo();
        info.publicBean = new com.dzorder.bean.PublicResBean();
        info.publicBean.pubStatus = json.optString("status", null);
        info.bookId = json.optString("book_id");
        info.chapterId = json.optString("chapter_id");
        org.json.JSONArray tips = json.optJSONArray("tips");
        for (int i = 0; tips != null && i < tips.length(); i++) {
            JSONObject tip = tips.optJSONObject(i);
            if (tip != null) {
                com.tormedex.bean.BookReadProgressBeanInfo.BookReadProgressTipsBean bean = new com.tormedex.bean.BookReadProgressBeanInfo.BookReadProgressTipsBean();
                bean.tip = tip.optString("tip");
                bean.color = tip.optString("color");
                info.listTips.add(bean);
            }
        }
        return info;
    }

    /**
     * Tells the server where the user is in the book and how long this reading lasted (ms).
     */
    public com.tormedex.bean.PublicBean uploadReadProgress(String bookId, String chapterId, String useTime) {
        JSONObject json = call("uploadReadProgress", params("book_id", bookId, "chapter_id", chapterId, "use_time", useTime));
        return json == null ? null : new com.tormedex.bean.PublicBean().parseJSON(json);
    }

    /**
     * The unlock tasks of a free-reading offer (confId) on the chapter's order page; null without
     * a server. refresh and webParams are passed on as they are.
     */
    public com.tormedex.bean.OrderUnlockTaskInfo requestUnlockTask(String confId, String bookId, String chapterId, boolean refresh, String webParams) {
        JSONObject json = call("requestUnlockTask", params("conf_id", confId, "book_id", bookId, "chapter_id", chapterId,
                "refresh", refresh, "web_params", webParams));
        return json == null ? null : new com.tormedex.bean.OrderUnlockTaskInfo().parseJSON(json);
    }

    /**
     * Reports an unlock task: action 3 submits it done, 2 claims its reward (or tells a link was
     * opened). True when the server took it.
     */
    public boolean handleUnlockTask(String taskId, int action) {
        JSONObject json = call("handleUnlockTask", params("task_id", taskId, "action", action));
        return json != null && json.optInt("status", -1) == 0;
    }

    /**
     * Claims a growth reward of the given type for the book (type "10": staying on after leaving
     * an order page); extra is passed on. Null without a server.
     */
    public com.tormedex.bean.UserGrowBean getUserGrowReward(String type, String bookId, String extra) {
        JSONObject json = call("getUserGrowReward", params("type", type, "book_id", bookId, "extra", extra));
        return json == null ? null : new com.tormedex.bean.UserGrowBean().parseJSON(json);
    }

    /**
     * The reader's bottom cell for the book: an activity entry or a recharge offer; null when the
     * server cannot be reached.
     */
    public com.tormedex.bean.CellRechargeInfo getReaderCell(String bookId) {
        JSONObject json = call("getReaderCell", params("book_id", bookId));
        return json == null ? null : new com.tormedex.bean.CellRechargeInfo().parseJSON(json);
    }

    /**
     * Claims the reward of the cell's activity (its products); null when the server cannot be
     * reached.
     */
    public com.tormedex.bean.CommonResultInfo getCellActivityReward(String actId, String productIds) {
        JSONObject json = call("getCellActivityReward", params("act_id", actId, "product_ids", productIds));
        return json == null ? null : new com.tormedex.bean.CommonResultInfo().parseJSON(json);
    }

    /**
     * What is recommended at the end of the book; null when the server cannot be reached.
     */
    public com.tormedex.bean.ChaseRecommendBeanInfo getChaseRecommend(String bookId) {
        JSONObject json = call("getChaseRecommend", params("book_id", bookId));
        return json == null ? null : new com.tormedex.bean.ChaseRecommendBeanInfo().parseJSON(json);
    }

    /**
     * The notices shown over the shelf; null when the server cannot be reached.
     */
    public com.tormedex.bean.ShelfNotificationBean getShelfNotifications() {
        JSONObject json = call("getShelfNotifications", params());
        return json == null ? null : new com.tormedex.bean.ShelfNotificationBean().parseJSON(json);
    }

    /**
     * Builds the parameter object from name/value pairs.
     */
    public static JSONObject params(Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                params.put(String.valueOf(namesAndValues[i]), namesAndValues[i + 1] == null ? JSONObject.NULL : namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
        return params;
    }

    /**
     * The rest of the stream as UTF-8 text.
     */
    public static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), "UTF-8");
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

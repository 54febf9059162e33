/*
 * Answers account actions from in-memory fields only, so bindings, feedback, deleted cloud books
 * and given gifts last only as long as the process. Coins, vouchers, VIP state and email all sit
 * in the one shared server.user map, whatever user id a request names. Tokens are never issued or
 * stored: token derives one from the user id, so loggedIn can check a request without any session
 * table. An action answer does not know gives null.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for accounts (account.json): the sign-in ways, binding an account a
 * sign-in service gave to a user (with a token computed from the user id), the user's profile,
 * balances (the server's user) and VIP state, and what the user sends: award emails, feedback,
 * birthday and chapter error reports.
 */
class AccountArea implements StubServer.Area {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern BIRTHDAY = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

    private final StubServer server;
    private final Map<String, Object> config;
    /** The award a purchase offers for the user's first email (pay.json's email_award). */
    private final Map<String, Object> emailAward;
    /** The user bound to each signed-in account ("accountType:bindId"). */
    private final Map<String, String> accounts = new HashMap<>();
    /** Each user's name as the sign-in service gave it. */
    private final Map<String, String> nickNames = new HashMap<>();
    private final List<Object> feedback = new ArrayList<>();
    private final List<Object> emails = new ArrayList<>();
    private final List<Object> chapterErrors = new ArrayList<>();
    /** Books the user took off the cloud shelf. */
    private final Set<String> deletedCloudBooks = new HashSet<>();
    /** "userId/taskId" of each task gift given. */
    private final Set<String> givenTaskGifts = new HashSet<>();
    private LocalDate vipAwardDay;

    AccountArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        config = readJson(dataDir, "account.json");
        emailAward = map(readJson(dataDir, "pay.json").get("email_award"));
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getLoginWays":
                return obj("status", 0L, "login_ways", list(config.get("login_ways")));
            case "bindAccount":
                return bind(str(params.get("bind_id")), str(params.get("account_type")), str(params.get("nick_name")), str(params.get("user_id")));
            case "autoLogin":
                return guest(str(params.get("device_id")));
            case "getUserInfo":
                return userInfo(str(params.get("user_id")), str(params.get("token")));
            case "submitEmail":
                return email(str(params.get("email")), str(params.get("act_source_id")));
            case "submitFeedback":
                return feedback(params);
            case "getFeedbackList":
                return obj("status", 0L, "feedback", new ArrayList<>(feedback));
            case "modifyBirthday":
                return birthday(str(params.get("birthday")));
            case "sendChapterErrors":
                return chapterErrors(list(params.get("errors")));
            case "getCloudShelf":
                return cloudShelf(str(params.get("user_id")), str(params.get("token")));
            case "deleteCloudBook":
                return deleteCloudBook(str(params.get("user_id")), str(params.get("token")), str(params.get("book_id")));
            case "doTaskGiveGift":
                return taskGift(str(params.get("user_id")), str(params.get("task_id")));
            case "receiveVipAward":
                return vipAward(str(params.get("user_id")), str(params.get("token")));
            default:
                return null;
        }
    }

    /** The token a user's requests carry: computed from the user id, so it can be checked. */
    static String token(String userId) {
        // Computed afresh from the user id's String hash on each call, so the same id always gets
        // the same token, after a restart too.
        return "t" + Integer.toHexString((userId + "|xskd").hashCode());
    }

    /** Whether a request comes from a user: a user id with its token. */
    static boolean loggedIn(String userId, String token) {
        return !userId.isEmpty() && token(userId).equals(token);
    }

    static boolean loggedIn(Map<String, Object> params) {
        return loggedIn(str(params.get("user_id")), str(params.get("token")));
    }

    /**
     * The account's user: the one it was bound to before, else the device's current user when
     * that one has no account yet (merged, "1"), else a new user made from the account.
     */
    private Map<String, Object> bind(String bindId, String accountType, String nickName, String currentUser) {
        if (bindId.isEmpty() || accountType.isEmpty()) {
            return obj("status", 1L, "message", "No account to bind");
        }
        String key = accountType + ":" + bindId;
        String userId = accounts.get(key);
        String merged = "0";
        if (userId == null) {
            boolean currentFree = !currentUser.isEmpty() && !accounts.containsValue(currentUser);
            // A new user id is "u" followed by a number from 1000000 to 9999999 taken from the
            // key's hash, so the same account gets the same id after a restart.
            userId = currentFree ? currentUser : "u" + (1000000 + Math.floorMod(key.hashCode(), 9000000));
            merged = currentFree || currentUser.isEmpty() ? "1" : "0";
            accounts.put(key, userId);
        }
        if (!nickName.isEmpty()) {
            nickNames.put(userId, nickName);
        }
        // Binding only renames the one shared user: coins, vouchers and VIP stay as they were, so
        // switching accounts keeps the previous account's balances.
        server.user.put("user_id", userId);
        return obj("status", 0L, "user_id", userId, "token", token(userId), "nick_name", nickName(userId),
                "avater", "", "is_merge_account", merged);
    }

    /**
     * A guest user for a device without an account: the same device always gets the same one.
     */
    private Map<String, Object> guest(String deviceId) {
        if (deviceId.isEmpty()) {
            return obj("status", 1L, "message", "No device");
        }
        // Uses the same numbering as bind but with a "device:" key, and unlike bind it neither
        // records a binding nor changes server.user.
        String userId = "u" + (1000000 + Math.floorMod(("device:" + deviceId).hashCode(), 9000000));
        return obj("status", 0L, "user_id", userId, "token", token(userId), "is_merge_account", "0");
    }

    private String nickName(String userId) {
        String name = nickNames.get(userId);
        return name != null ? name : str(server.user.get("nickname"));
    }

    private Map<String, Object> userInfo(String userId, String token) {
        if (!loggedIn(userId, token)) {
            return obj("status", 1L, "message", "Not logged in");
        }
        Map<String, Object> user = server.user;
        long coins = num(user.get("coins"));
        boolean vip = num(user.get("vip")) == 1;
        Map<String, Object> plan = map(config.get("vip_plan"));
        Map<String, Object> subscribe;
        if (vip) {
            long untilTomorrow = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis();
            subscribe = obj("award_daily", num(plan.get("award_daily")), "has_received", LocalDate.now().equals(vipAwardDay) ? 1L : 0L,
                    "type", num(plan.get("type")), "is_show", 0L, "remain_times", untilTomorrow, "service_cycle", str(plan.get("service_cycle")));
        } else {
            subscribe = obj("award_daily", 0L, "is_show", 1L, "type", num(plan.get("type")), "service_cycle", str(plan.get("service_cycle")));
        }
        Map<String, Object> answer = obj("status", 0L, "user_id", userId, "nick_name", nickName(userId),
                "level_prefix", str(config.get("level_prefix")), "level", String.valueOf(1 + coins / Math.max(1, num(config.get("coins_per_level")))),
                "coins", coins, "vouchers", num(user.get("vouchers")), "vip", vip ? 1L : 0L, "super_vip", num(user.get("super_vip")),
                "vip_expired_time", str(user.get("vip_expired_time")), "super_vip_expired_time", str(user.get("super_vip_expired_time")),
                "message_num", (long) list(config.get("messages")).size(), "privilege", num(user.get("coupon_count")) > 0 ? 1L : 0L,
                "subscribe_info", subscribe);
        if (coins < num(config.get("low_balance"))) {
            answer.put("cell_recharge", map(config.get("low_balance_cell")));
        }
        return answer;
    }

    /**
     * The cloud shelf: the books the account read elsewhere (account.json) and those it bought
     * chapters of, less the ones taken off.
     */
    private Map<String, Object> cloudShelf(String userId, String token) {
        if (!loggedIn(userId, token)) {
            return obj("status", 1L, "message", "Not logged in");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (Object id : list(config.get("cloud_books"))) {
            ids.add(str(id));
        }
        for (String bought : server.boughtChapters) {
            ids.add(bought.substring(0, bought.indexOf('/')));
        }
        ids.removeAll(deletedCloudBooks);
        List<Object> books = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> book = server.findBook(id);
            if (book != null) {
                books.add(obj("book_id", id, "book_name", book.get("book_name"), "author", book.get("author"),
                        "cover_wap", server.coverUrl(book), "indroduce", book.get("introduction"), "book_type", num(book.get("book_type"))));
            }
        }
        return obj("status", 0L, "books", books);
    }

    private Map<String, Object> deleteCloudBook(String userId, String token, String bookId) {
        if (!loggedIn(userId, token)) {
            return obj("status", 1L, "message", "Not logged in");
        }
        deletedCloudBooks.add(bookId);
        return obj("status", 0L, "message", "");
    }

    /**
     * A task's gift (coins, task_gifts in account.json), once per user: status "16" after that.
     */
    private Map<String, Object> taskGift(String userId, String taskId) {
        Map<String, Object> gifts = map(config.get("task_gifts"));
        if (!gifts.containsKey(taskId)) {
            return obj("status", "1", "tips", "No such task");
        }
        if (!givenTaskGifts.add(userId + "/" + taskId)) {
            return obj("status", "16", "tips", "This gift has already been given");
        }
        long coins = num(gifts.get(taskId));
        server.user.put("coins", num(server.user.get("coins")) + coins);
        return obj("status", "0", "tips", "You got " + coins + " coins");
    }

    /**
     * A VIP takes today's vouchers once a day.
     */
    private Map<String, Object> vipAward(String userId, String token) {
        if (!loggedIn(userId, token)) {
            return obj("status", 1L, "message", "Not logged in");
        }
        if (num(server.user.get("vip")) != 1) {
            return obj("status", 1L, "message", "Only VIP members get a daily award");
        }
        if (LocalDate.now().equals(vipAwardDay)) {
            return obj("status", 1L, "message", "Today's award has been taken");
        }
        vipAwardDay = LocalDate.now();
        long award = num(map(config.get("vip_plan")).get("award_daily"));
        server.user.put("vouchers", num(server.user.get("vouchers")) + award);
        return obj("status", 0L, "message", "");
    }

    private Map<String, Object> email(String email, String actSourceId) {
        if (!EMAIL.matcher(email).matches()) {
            return obj("status", 1L, "message", "Please enter a valid email address");
        }
        emails.add(obj("email", email, "act_source_id", actSourceId));
        // The first email given for the offered award adds its vouchers; later ones add nothing.
        if (str(server.user.get("email")).isEmpty() && str(emailAward.get("act_source_id")).equals(actSourceId)) {
            server.user.put("vouchers", num(server.user.get("vouchers")) + num(emailAward.get("vouchers")));
        }
        server.user.put("email", email);
        return obj("status", 0L, "message", "");
    }

    private Map<String, Object> feedback(Map<String, Object> params) {
        String content = str(params.get("content")).trim();
        if (content.isEmpty()) {
            return obj("status", 1L, "message", "Feedback is empty");
        }
        feedback.add(obj("user_id", str(params.get("user_id")), "category", str(params.get("category")), "content", content,
                "contact", list(params.get("contact")), "images", list(params.get("images"))));
        return obj("status", 0L, "message", "");
    }

    private Map<String, Object> birthday(String birthday) {
        if (!BIRTHDAY.matcher(birthday).matches()) {
            return obj("status", 1L, "message", "Not a date: " + birthday);
        }
        server.user.put("birthday", birthday);
        return obj("status", 0L, "message", "");
    }

    private Map<String, Object> chapterErrors(List<Object> errors) {
        if (errors.isEmpty()) {
            return obj("status", 1L, "message", "No error reported");
        }
        chapterErrors.addAll(errors);
        return obj("status", 0L, "message", "");
    }
}

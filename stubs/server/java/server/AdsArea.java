/*
 * Keeps one reward count and one day for every user, in memory. rewardsToday resets the count when
 * the date has changed. A reward adds "bookId/chapterId" entries to server.boughtChapters, from
 * the watched chapter up to the book's end.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for ads and push: a rewarded video played to its end unlocks the chapter
 * it was watched for and the ones after it the reward covers (ads.json), up to a number of
 * rewards a day; a device's push token is kept on the user.
 */
class AdsArea implements StubServer.Area {
    private final StubServer server;
    private final int rewardChapters;
    final int rewardsPerDay;
    private LocalDate rewardDay = LocalDate.now();
    private int rewardsToday;

    AdsArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        Map<String, Object> config = readJson(dataDir, "ads.json");
        rewardChapters = (int) num(config.get("reward_chapters"));
        rewardsPerDay = (int) num(config.get("rewards_per_day"));
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "requestRewardInfo":
                return reward(str(params.get("book_id")), str(params.get("unlock_id")));
            case "uploadPushToken":
                return pushToken(str(params.get("push_token")));
            default:
                return null;
        }
    }

    /** The rewarded ads granted today. */
    int rewardsToday() {
        if (!LocalDate.now().equals(rewardDay)) {
            rewardDay = LocalDate.now();
            rewardsToday = 0;
        }
        return rewardsToday;
    }

    private Map<String, Object> reward(String bookId, String unlockId) {
        if (rewardsToday() >= rewardsPerDay) {
            return obj("status", 2L, "msg", "No more rewards today", "num", 0L);
        }
        Map<String, Object> book = server.findBook(bookId);
        List<Object> chapters = book == null ? null : list(book.get("chapters"));
        int start = -1;
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            if (unlockId.equals(str(map(chapters.get(i)).get("chapter_id")))) {
                start = i;
            }
        }
        if (start < 0) {
            return obj("status", 1L, "msg", "No chapter " + unlockId + " in book " + bookId, "num", 0L);
        }
        rewardsToday++;
        int unlocked = 0;
        for (int i = start; i < chapters.size() && unlocked < rewardChapters; i++) {
            server.boughtChapters.add(bookId + "/" + str(map(chapters.get(i)).get("chapter_id")));
            unlocked++;
        }
        return obj("status", 0L, "num", (long) unlocked, "rewards_left", (long) (rewardsPerDay - rewardsToday));
    }

    private Map<String, Object> pushToken(String token) {
        if (token.isEmpty()) {
            return obj("status", 1L, "msg", "No token");
        }
        server.user.put("push_token", token);
        return obj("status", 0L);
    }
}

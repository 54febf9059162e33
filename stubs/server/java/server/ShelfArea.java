package server;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for the shelf: the user's sign-in state for the shelf's operation bar
 * (shelf.json gives the starting state), and growth points, which each reported task earns as
 * shelf.json says (per unit, e.g. per minute read); the total is kept on the user.
 */
class ShelfArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> growthPoints;
    private final long signDays;
    private final boolean signedToday;

    ShelfArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        Map<String, Object> config = readJson(dataDir, "shelf.json");
        growthPoints = map(config.get("growth_points"));
        signDays = num(config.get("sign_days"));
        signedToday = num(config.get("signed_today")) == 1;
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getShelfOperation":
                return operation();
            case "addGrowth":
                return addGrowth(str(params.get("task")), num(params.get("amount")));
            default:
                return null;
        }
    }

    private Map<String, Object> operation() {
        boolean signed = server.user.containsKey("signed_today") ? num(server.user.get("signed_today")) == 1 : signedToday;
        long days = server.user.containsKey("sign_days") ? num(server.user.get("sign_days")) : signDays;
        return obj("status", 0L, "sign", signed ? 1L : 0L, "sign_days", days, "bubble_show", signed ? 0L : 1L);
    }

    private Map<String, Object> addGrowth(String task, long amount) {
        if (!growthPoints.containsKey(task) || amount <= 0) {
            return obj("status", 1L, "msg", "unknown growth task " + task);
        }
        long earned = num(growthPoints.get(task)) * amount;
        long total = num(server.user.get("growth")) + earned;
        server.user.put("growth", total);
        return obj("status", 0L, "earned", earned, "growth", total);
    }
}

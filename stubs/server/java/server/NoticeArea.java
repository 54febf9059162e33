package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for the notices shown over the shelf (notice.json): each notice is one of
 * this server's web pages (/page/), sent as a full URL on this server.
 */
class NoticeArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> config;

    NoticeArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        config = readJson(dataDir, "notice.json");
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getShelfNotifications":
                return notifications();
            default:
                return null;
        }
    }

    private Map<String, Object> notifications() {
        List<Object> notices = new ArrayList<>();
        for (Object n : list(config.get("notifications"))) {
            Map<String, Object> notice = map(n);
            notices.add(obj("id", str(notice.get("id")), "url", server.baseUrl() + str(notice.get("url"))));
        }
        return obj("status", 0L, "is_bottom", num(config.get("is_bottom")), "notifications", notices);
    }
}

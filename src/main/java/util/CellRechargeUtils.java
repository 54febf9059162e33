/*
 * Handles the recharge cells of any page. reportCellShow logs an lbcell_show event, and
 * handleCellClick logs lbcell_click and then opens the cell's url in CenterDetailActivity. Both
 * events carry the same parameter map, which report builds from the caller's module, page and zone
 * plus the cell's type and topic id.
 */
package util;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.CellRechargeBean;

import java.util.HashMap;

import statistics.StatisticsManager;

/**
 * The recharge cells' shared work: a tap opens the cell's offer page, and each showing and tap
 * is reported with the page it sits on (module/page, the cell's zone and title).
 */
public final class CellRechargeUtils {

    private CellRechargeUtils() {
    }

    public static void handleCellClick(Activity activity, String module, String pageName, String zone, String zoneName, CellRechargeBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        // The click is logged before the url is checked, so a cell without a url still counts as
        // tapped but opens nothing.
        StatisticsManager.getInstance().logEvent("lbcell_click", report(module, pageName, zone, zoneName, bean), null);
        if (!TextUtils.isEmpty(bean.getUrl())) {
            CenterDetailActivity.show(activity, bean.getUrl(), zone, false);
        }
    }

    public static void reportCellShow(Activity activity, String module, String pageName, String zone, String zoneName, CellRechargeBean bean) {
        // Unlike a click, a show needs no activity, so only a null cell is skipped.
        if (bean != null) {
            StatisticsManager.getInstance().logEvent("lbcell_show", report(module, pageName, zone, zoneName, bean), null);
        }
    }

    private static HashMap<String, String> report(String module, String pageName, String zone, String zoneName, CellRechargeBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("page", pageName);
        map.put("zone", zone);
        map.put("zone_name", zoneName);
        // Only type is converted with String.valueOf; the other values go in as given, nulls
        // included, since HashMap accepts null values.
        map.put("type", String.valueOf(bean.getType()));
        map.put("topic_id", bean.getTopicId());
        return map;
    }
}

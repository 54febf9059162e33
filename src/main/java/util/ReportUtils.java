package util;

import android.app.Activity;

import com.tormedex.bean.CellRechargeBean;

import java.util.HashMap;

import statistics.StatisticsManager;

/**
 * Reports the showing and tapping of an operation cell (for example a recharge offer) on a page.
 */
public class ReportUtils {

    /**
     * Reports that the cell was tapped on the page (pageId, pageName) in the module (moduleId,
     * moduleName).
     */
    public static void reportClick(Activity activity, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        report("2", pageId, pageName, moduleId, moduleName, cell);
    }

    /**
     * Reports that the cell was shown on the page in the module.
     */
    public static void reportShow(Activity activity, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        report("1", pageId, pageName, moduleId, moduleName, cell);
    }

    private static void report(String action, String pageId, String pageName, String moduleId, String moduleName, CellRechargeBean cell) {
        if (cell == null) {
            return;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("action", action);
        extra.put("page_name", pageName);
        extra.put("module_name", moduleName);
        extra.put("title", cell.title);
        extra.put("type", String.valueOf(cell.type));
        StatisticsManager.getInstance().logEvent(pageId, moduleId, cell.topicId, extra, "");
    }
}

/*
 * Calls PageTrace.buildEventJson with fixed arguments and checks only the shape of the
 * trigger_time field, never its value, so the check passes at any clock time.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The content events PageTrace builds for the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTraceTest {

    @Test
    public void eventJsonCarriesTheTriggerTimeAsADate() throws Exception {
        JSONObject event = PageTrace.buildEventJson("vip_page", "vip", "VIP", "0",
                "vip_book", "VIP books", "0", "1001", "The Harbour Bell", "0", "3");
        String time = event.getString("trigger_time");
        // The time itself is the assertion message, so a failure prints what was actually
        // produced.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}

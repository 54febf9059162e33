/*
 * Parses the tx, ty and td entries of a message map as integers and records them as one touch on
 * the web view's signal collector.
 */
package app.ads2;

import java.util.Map;

public final class TouchEventHandler implements AdConfig {

    public static final TouchEventHandler INSTANCE = new TouchEventHandler();

    @Override
    public final void handle(Object webView, Map map) {
        TouchSource adWebView = (TouchSource) webView;
        AdConfig config = AdConfigs.DEFAULT;

        String x = (String) map.get("tx");
        String y = (String) map.get("ty");
        String description = (String) map.get("td");
        // A missing key gives null, and parseInt throws NumberFormatException for null as well as
        // for non-numeric text. Either way the error is logged and the touch is dropped.
        try {
            int rx = Integer.parseInt(x);
            int gy = Integer.parseInt(y);
            int rd = Integer.parseInt(description);
            SignalProvider manager = adWebView.getSignalProvider();
            // With no signal provider, the parsed touch is discarded without logging.
            if (manager != null) {
                manager.getCollector().recordTouch(rx, gy, rd);
            }
        } catch (NumberFormatException exception) {
            AdLog.log("Could not parse touch parameters from gmsg.");
        }
    }
}

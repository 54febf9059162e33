/*
 * Forwards Sonic session loads to a WebView and reports each load to the Sensors Data auto-track
 * helper. setWebView must be called before any load method, since every load dereferences webView.
 */
package sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * 对于SonicSessionClient，接入方需要根据自己Client的实现情况，封装相应的WebView接口操作。
 */
public class SonicWebClient extends SonicSessionClient {
    public WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, baseUrl, data, mimeType, encoding, historyUrl);

    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers) {
        // Loads the same way as loadDataWithBaseUrl; the headers argument is not used.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public Object requestResource(String url) {
        return super.requestResource(url);
    }
}

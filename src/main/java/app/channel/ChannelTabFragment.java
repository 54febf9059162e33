package app.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import config.SettingsStore;

/**
 * A store channel that is a web page (channel type "web"): shows the page at the channel's URL
 * (argument "key_channel_url", a server path or a full URL). The page loads when the pager
 * creates the channel's page, and stops when the pager drops it.
 */
public class ChannelTabFragment extends Fragment {
    public static final String KEY_URL = "key_channel_url";

    /** Whether the pager should tell this page when it creates it (see onPageInstantiated). */
    public boolean notifyOnInstantiate = true;
    private WebView webView;
    private boolean loaded;
    private boolean wanted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        loaded = false;
        if (wanted) {
            load();
        }
        return webView;
    }

    /** The pager created this page: its web page loads, once. */
    public void onPageInstantiated() {
        wanted = true;
        load();
    }

    /** The pager dropped this page: loading stops, and the page loads again when it comes back. */
    public void onPageDestroyed() {
        wanted = false;
        if (webView != null) {
            webView.stopLoading();
        }
        loaded = false;
    }

    private void load() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(KEY_URL);
        if (webView != null && !loaded && !TextUtils.isEmpty(url)) {
            webView.loadUrl(SettingsStore.resolveUrl(url));
            loaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

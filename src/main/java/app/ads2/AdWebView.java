/*
 * Declares the whole surface of a web-based ad view as one type. It merges many smaller role
 * interfaces and adds WebView-style loading, View geometry and listener methods, ad placement and
 * overlay accessors, and flags for readiness, expansion, fullscreen, interaction, pausing and
 * on-screen state. Methods marked @Override are members of those role interfaces, restated on this
 * type. No bodies or call order are defined here, so how the flags and the loaded content interact
 * is left to implementations.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.zzbzx;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface AdWebView extends
		ads.client.AdController,
		AdEventSink, ActivitySource,

		ScriptHost, ConfigSource, ViewHost,
		MessageSink, ActivityBridge, MetricsSource,
        v4.AdListenerHost, ContextHost, ServiceHost,

		HandlerRegistry,
		StateHost

{

	@Override
	Activity getActivity();

	ViewHandler getViewHandler();

	void notifyShown();

	ClientBridge getClientBridge();

	boolean isReady();

	@Override
	AdPlacement getAdPlacement();

	WebView getWebView();

	@Override
	v4.AdsComponent getAdsComponent();

	@Override
	zzbzx getAdConfig();

	/**
	 * The normal overlay slot; getExpandedOverlay and setExpandedOverlay keep a separate one.
	 */
	com.google.android.gms.ads.internal.overlay.qbxsdq_2 getOverlay();

	boolean isDestroyed();

	@Override
	void registerHandler(String name, AdHandler handler);

	@Override
	void setViewState(ViewState state);

	void setLayoutListener(LayoutListener listener);

	boolean isExpanded();

	void setAdPlacement(AdPlacement placement, AdPlacementInfo info);

	boolean canGoBack();

	MeasurementSession getMeasurementSession();

	void setViewHandler(ViewHandler handler);

	boolean requestLayoutChange(boolean flag, int value);

	void setSessionState(SessionState state);

	void notifyHidden();

	void close();

	void destroy();

	void setExpanded(boolean expanded);

	String getRequestId();

	boolean isOnScreen();

	void setOverlay(com.google.android.gms.ads.internal.overlay.qbxsdq_2 overlay);

	void addMessageHandler(String name, MessageHandler handler);

	@Override
	Context getContext();

	int getHeight();

	ViewGroup.LayoutParams getLayoutParams();

	/**
	 * Follows the View.getLocationOnScreen shape: the caller passes in the array that receives the
	 * position.
	 */
	void getLocationOnScreen(int[] location);

	int getMeasuredHeight();

	int getMeasuredWidth();

	ViewParent getParent();

	int getWidth();

	void goBack();

	void removeMessageHandlers(String name, ads.filters.HandlerFilter filter);

	@Override
	AdsService getAdsService();

	void setOrientation(int orientation);

	void setFullscreen(boolean fullscreen);

	void refreshContent();

	@Override
	ViewMetrics getViewMetrics();

	@Override
	ViewState getViewState();

	/**
	 * These three loaders take the same parameters as the WebView methods of the same names.
	 */
	void loadData(String data, String mimeType, String encoding);

	void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

	void loadUrl(String url);

	com.google.android.gms.ads.internal.overlay.qbxsdq_2 getExpandedOverlay();

	/**
	 * Takes View MeasureSpec-encoded width and height, as View.measure does.
	 */
	void measure(int widthMeasureSpec, int heightMeasureSpec);

	void setMediaOptions(MediaOptions options);

	void onPause();

	void onResume();

	@Override
	View getView();

	void setInteractive(boolean interactive);

	@Override
	AdPlacementInfo getAdPlacementInfo();

	void removeMessageHandler(String name, MessageHandler handler);

	void setOnScreen(boolean onScreen);

	void disableInput();

	void setReady(boolean ready);

	WebViewClient getAdWebViewClient();

	MediaOptions getMediaOptions();

	@Override
	void setBackgroundColor(int color);

	void setOnClickListener(View.OnClickListener listener);

	void setOnTouchListener(View.OnTouchListener listener);

	void setWebChromeClient(WebChromeClient client);

	void setWebViewClient(WebViewClient client);

	/**
	 * Kept apart from getContext, with its own setter, so the two contexts can differ.
	 */
	Context getOriginalContext();

	void setOriginalContext(Context context);

	void setExpandedOverlay(com.google.android.gms.ads.internal.overlay.qbxsdq_2 overlay);

	boolean isInteractive();

	void setDisplayState(int state);

	void setPaused(boolean paused);

	void enableInput();

	void setMeasurementSession(MeasurementSession session);

	PendingValue getPendingValue();

	void clearState();

	boolean isFullscreen();

	/**
	 * The three strings are passed through with no order or meaning fixed by this interface.
	 */
	void loadContent(String first, String second, String third);

	void notifyClosed();

	@Override
	SessionState getSessionState();
	
}

/*
 * Loads an ad into a newly created web view. loadAd chains off an already-completed future so that
 * all setup runs on the executor. That setup builds the web view, attaches it to the context,
 * wraps it in an OuterAdLoader and a LoadedAd, loads the slot's content and maps the result
 * through RenderedAdFunction. canLoad rejects slots without content. The enabled flag is read from
 * the config flags at construction and decides whether the tracker gets the analytics recorder.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzx;

import java.util.concurrent.Executor;

import ads.client.AdsSingletons;

public final class AdLoader implements AdSourceLoader {
  public final Context context;

  public final Executor executor;
  public final zzbzx adInfo;
  public final LoadConfiguration scheduler;
  public final AdComponentFactory renderer;
  public final WebViewFactory adFactory;
  public final AnalyticsRecorder analytics;
  public final boolean enabled;
  public final LoadListener listener;

  public AdLoader(
      Context context,
      zzbzx adInfo,
      LoadConfiguration scheduler,
      Executor executor,
      AdComponentFactory renderer,
      WebViewFactory adFactory,
      AnalyticsRecorder analytics,
      LoadListener listener) {
    this.context = context;
    this.scheduler = scheduler;
    this.renderer = renderer;
    this.executor = executor;
    this.adInfo = adInfo;
    this.adFactory = adFactory;
    this.analytics = analytics;
    // Read once per instance, so a later flag change does not affect a loader that already exists.
    this.enabled = ((Boolean) AdsSingletons.flags().get(ConfigFlags.adLoaderEnabled)).booleanValue();
    this.listener = listener;
  }

  @Override
  public final AdFuture loadAd(final AdResponseBundle response, final AdSlotConfig slotConfig) {
    // Created outside the async step so the completion listener added below can release it.
    ViewAttacher attacher = new ViewAttacher();

    AdFuture future = FutureUtils.transformAsync(
        FutureUtils.immediateFuture(null),
        unused -> {
          AdWebView webview = adFactory.createWebView(scheduler.viewSize, slotConfig, response.serverResponse.params);
          webview.applySettings(slotConfig.settings);

          attacher.attach(context, (View) webview);

          // The holder goes to OuterAdLoader before the ad exists and is filled once the ad is
          // created, so the loader can reach that ad.
          AdHolder embedded = new AdHolder();

          OuterAdLoader loader =
              new OuterAdLoader(context,
                      adFactory,
                      scheduler,
                      this.adInfo,
                      slotConfig,
                      embedded,
                      webview,
                      analytics,
                      enabled,
                      listener);

          LoadedAd ad =
              this.renderer.createAd(new AdContext(response, slotConfig, null), new AdViewBinding(loader, webview));
          embedded.set(ad);

          WebViewHelper.attachTo(webview, ad.getContainer());

          ad.events().subscribe(new DestroyWebViewListener(webview), ExecutorPools.libraryExecutor);

          // The tracker receives the analytics recorder only when the enabled flag is set;
          // otherwise it gets null.
          ad.tracker().bind(webview, true, this.enabled ? analytics : null);
          ad.tracker();
          ContentSpec params = slotConfig.contentSpec;
          // The returned future completes with RenderedAdFunction's output once the base URL and
          // content finish loading in the web view.
          return FutureUtils.transform(
              WebViewLoader.loadContent(webview, params.baseUrl, params.content),
              new RenderedAdFunction(this, webview, slotConfig, ad),
              this.executor);
        },
        this.executor);
    // Releases the attacher when the future completes.
    future.addListener(attacher::release, this.executor);
    return future;
  }

  @Override
  public final boolean canLoad(AdResponseBundle ignored, AdSlotConfig rendering) {
    ContentSpec namespace = rendering.contentSpec;
    // A slot is loadable only if it has a content spec with non-null content; the response is
    // never consulted.
    if (namespace == null || namespace.content == null) {
      return false;
    }
    return true;
  }
}

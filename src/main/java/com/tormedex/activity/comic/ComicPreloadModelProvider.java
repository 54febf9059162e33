/*
 * Supplies Glide's list preloader with one comic picture per adapter position, taken from the
 * presenter. For each picture it builds a request with the same original-size, no-transform
 * options as the adapters' ComicHolder. It also makes the same choice between URL and picture
 * model, and the same mobile-data cache-only rule, so preloaded results match later display
 * requests.
 */
package com.tormedex.activity.comic;

import app.util.NetworkUtils;

import android.text.TextUtils;

import com.bumptech.glide.request.BaseRequestOptions;

import comic.ComicUrlHelper;

import app.glide.GlideWith;

import com.bumptech.glide.request.RequestOptions;
import com.tormedex.database.bean.ComicCatalogPic;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

/**
 * 图片预加载
 */
public class ComicPreloadModelProvider implements ListPreloader.PreloadModelProvider<ComicCatalogPic> {

    private ComicPresenter presenter;

    public ComicPreloadModelProvider(ComicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ComicCatalogPic> getPreloadItems(int position) {
        // A null item yields an empty list, so the preloader skips that position.
        ComicCatalogPic item = presenter.getItem(position);
        if (item == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(item);
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(ComicCatalogPic item) {
        // These options must match the holders' options; otherwise the preloaded entry sits under
        // a different cache key and goes unused.
        BaseRequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE)
                .dontTransform();

        String imgUrl = ComicUrlHelper.getInstance().getImageUrl(item);

        if (TextUtils.isEmpty(imgUrl)) {
            // On mobile data without permission, preloading only touches caches and never
            // downloads; it also notifies the presenter.
            if (NetworkUtils.isMobileNetwork(presenter.getView().getContext()) && !presenter.isLoadNotWifiEnable()) {
                presenter.checkNotWifiLoad();
                options.onlyRetrieveFromCache(true);
            } else {
                options.onlyRetrieveFromCache(false);
            }
            return GlideWith.withContext(presenter.getView().getContext())
                    .load(item)
                    .apply(options);
        } else {
            return GlideWith.withContext(presenter.getView().getContext())
                    .loadUrl(imgUrl)
                    .apply(options);
        }
    }

}

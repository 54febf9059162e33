/*
 * Glide loads a comic page picture from a page object. handles claims only pages whose type is 1.
 * buildLoadData keys the cache on the page object and pairs it with a PageFetcher. On Glide's
 * worker, the fetcher asks ComicDataLoader for the picture address, opens an HTTP connection to it
 * and hands Glide the response body. cleanup later closes that stream and connection. The page
 * object and the Context are all the fetcher keeps before loadData runs; the connection and stream
 * live only from loadData until cleanup.
 */
package com.tormedex.activity.comic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.tormedex.database.bean.ComicCatalogPic;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.glide.AppState;
import comic.ComicDataLoader;

/**
 * Glide's loader for a comic page given as its page object (registered by DzGlideModule): finds
 * the page's picture address (ComicDataLoader) and streams the picture from it. The page object
 * is the cache key, so a page read before shows again from Glide's disk cache.
 */
public class ComicGlideLoader implements ModelLoader<ComicCatalogPic, InputStream> {
    /**
     * Used for both the connect and the read timeout, so a stalled server fails the load after 15
     * seconds at each stage.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Context context;

    public ComicGlideLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ComicCatalogPic model, int width, int height, @NonNull Options options) {
        // ObjectKey compares by the page object's equals and hashCode, so equal page objects share
        // one cached picture whatever the width, height or options.
        return new LoadData<>(new ObjectKey(model), new PageFetcher(context, model));
    }

    @Override
    public boolean handles(@NonNull ComicCatalogPic model) {
        return model.type == 1;
    }

    static class PageFetcher implements DataFetcher<InputStream> {
        private final Context context;
        private final ComicCatalogPic pic;
        private HttpURLConnection connection;
        private InputStream stream;
        /**
         * Volatile so that a cancel from another thread is seen by loadData.
         */
        private volatile boolean cancelled;

        PageFetcher(Context context, ComicCatalogPic pic) {
            this.context = context;
            this.pic = pic;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // An empty or null address fails the load at once, before any connection is opened.
            String url = ComicDataLoader.getInstance().findImageUrl(context, pic);
            if (TextUtils.isEmpty(url)) {
                callback.onLoadFailed(new IOException("no picture address for " + pic));
                return;
            }
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // The flag is read only here, after the connection object exists but before
                // getResponseCode sends the request, so a cancel that lands earlier skips the
                // network round trip.
                if (cancelled) {
                    callback.onLoadFailed(new IOException("cancelled"));
                    return;
                }
                int code = connection.getResponseCode();
                // Only 200 counts as success; a redirect or 206 status also fails the load with
                // the status and address in the message.
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onLoadFailed(new IOException("HTTP " + code + " for " + url));
                    return;
                }
                // The stream is kept in a field so that cleanup can close it after Glide has read
                // it.
                stream = connection.getInputStream();
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // Both fields stay null when loadData stopped before opening them, so each is
                // checked before it is released.
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
                // nothing left to release
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reports the bytes as fetched over the network, which Glide uses when deciding
            // whether to write them to its disk cache.
            return DataSource.REMOTE;
        }
    }

    /**
     * Makes the loader for DzGlideModule's registry.
     */
    public static class Factory implements ModelLoaderFactory<ComicCatalogPic, InputStream> {
        @NonNull
        @Override
        public ModelLoader<ComicCatalogPic, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each built loader gets the application context from AppState rather than an
            // activity's, so the loader outlives any screen.
            return new ComicGlideLoader(AppState.getAppContext());
        }

        @Override
        public void teardown() {
        }
    }
}

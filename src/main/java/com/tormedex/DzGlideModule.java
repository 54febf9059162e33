/*
 * Configures the app-wide Glide instance. It turns off manifest module scanning and points Glide's
 * disk cache at the directory from AppState.getGlideCacheDir, capped at 100 MiB. It also registers
 * a loader that turns ComicCatalogPic models into InputStream data.
 */
package com.tormedex;

import android.content.Context;

import app.glide.AppState;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.tormedex.activity.comic.ComicGlideLoader;
import com.tormedex.database.bean.ComicCatalogPic;

import java.io.InputStream;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Configuration class for Glide.
 *
 */

public final class DzGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for old-style modules, so only
        // this class configures it.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Each call builds a fresh DiskCacheFactory for the captured context.
                return new DiskCacheFactory(context).build();
            }
        });

    }


    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any already registered for the same model and data
        // types.
        registry.append(ComicCatalogPic.class, InputStream.class, new ComicGlideLoader.Factory());
    }

    public class DiskCacheFactory implements DiskCache.Factory {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, the size limit passed to DiskLruCacheWrapper.
         */
        public int diskCacheSize = 100 * 1024 * 1024;
        public Context context;

        public DiskCacheFactory(Context context) {
            this.context = context;
        }

        @Override
        public DiskCache build() {
            return DiskLruCacheWrapper.create(AppState.getGlideCacheDir(context), diskCacheSize);
        }
    }
}

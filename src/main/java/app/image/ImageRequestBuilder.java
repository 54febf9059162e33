/*
 * Collects the settings for one image load in public fields, set through chainable setters and
 * read later through the fields and getters. of(target) starts a request with scale mode 2. Each
 * source setter stores its value and sets sourceType (path 1, uri 2, resource 4), so the last
 * source setter called decides sourceType, while values from earlier setters stay in their fields.
 * In the same way, setRequestListener, setFragment and setContext set requestType to 1, 2 and 3.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

import com.bumptech.glide.request.RequestListener;
import ui.BaseActivity;

public class ImageRequestBuilder {
    /**
     * Holds an activity; setRequestListener is the only setter that fills it, and it also sets
     * requestType to 1.
     */
    public BaseActivity requestListener;
    public ImageView target;

    public int requestType;
    public int sourceType;
    public int scaleMode;

    public Context context;
    public Fragment fragment;
    public Uri uri;
    public int resourceId;
    public String path;
    public File file;

    /**
     * Stays off unless setCacheEnabled(true) is called.
     */
    public boolean cacheEnabled = false;
    public int maxSize;
    public RequestListener listener;
    public Drawable fallback;
    public BitmapLoader loader;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public static ImageRequestBuilder of(ImageView target) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.target = target;
        // Only of sets this default; a builder made with new keeps scale mode 0 until setScaleMode
        // is called.
        builder.scaleMode = 2;
        return builder;
    }

    public ImageRequestBuilder setScaleMode(int mode) {
        scaleMode = mode;
        return this;
    }

    public ImageRequestBuilder setMaxSize(int size) {
        maxSize = size;
        return this;
    }

    public ImageRequestBuilder setUri(Uri uri) {
        // Calling setPath afterwards changes sourceType to 1 but leaves this uri in place.
        sourceType = 2;
        this.uri = uri;
        return this;
    }

    public ImageRequestBuilder setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageRequestBuilder setResourceId(int resourceId) {
        sourceType = 4;
        this.resourceId = resourceId;
        return this;
    }

    public ImageRequestBuilder setPath(String path) {
        sourceType = 1;
        this.path = path;
        return this;
    }

    public ImageRequestBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ImageRequestBuilder setRequestListener(BaseActivity requestListener) {
        requestType = 1;
        this.requestListener = requestListener;
        return this;
    }

    public ImageRequestBuilder setContext(Context context) {
        requestType = 3;
        this.context = context;
        return this;
    }

    public ImageRequestBuilder setFragment(Fragment fragment) {
        requestType = 2;
        this.fragment = fragment;
        return this;
    }
}

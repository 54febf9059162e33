package ads;

import admob.AdErrorInfo;

/**
 * An ad that can be shown and later destroyed.
 */
public interface AdLoader {
    void setAdListener(AdErrorInfo adListener);

    void show();

    void destroy();
}

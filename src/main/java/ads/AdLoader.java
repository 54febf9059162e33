package ads;

import adcore.AdError;

/**
 * An ad that can be shown and later destroyed.
 */
public interface AdLoader {
    void setAdListener(AdError adListener);

    void show();

    void destroy();
}

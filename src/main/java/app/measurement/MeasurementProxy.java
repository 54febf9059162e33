/*
 * Declares the calls a measurement client exposes. They read conditional and regular user
 * properties, the current screen and time, app identifiers and the user-property limit. They also
 * log events, set consent, set the user ID and register an app ID.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementProxy {
    List getConditionalUserProperties(String origin, String filter);

    String getCurrentScreenClass();

    String getCurrentScreenName();

    long getCurrentTimeMillis();

    String getGmpAppId();

    String getAppName();

    int getMaxUserProperties(String origin);

    Map getUserProperties(String origin, String filter, boolean includeInternal);

    void logEventWithOrigin(String origin, String name, Bundle params);

    void logPublicEvent(String origin, String name, Bundle params);

    void setConsentSettings(Bundle settings);

    void setUserId(String value);

    void registerAppId(String value);
}

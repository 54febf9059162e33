/*
 * Fluent builder for a RequestConfig. Each setter stores one value and returns the same builder,
 * so calls can be chained in any order. A field that is never set stays null. The static getters
 * let code holding a builder read its fields without instance accessors. build passes the builder
 * itself to RequestConfig, together with a null second argument.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

public final class RequestBuilder {
    public Context appContext;
    public AppConfig appConfig;
    public RequestCallback callback;
    public ConsentInfo consentInfo;
    public Bundle extras;
    public SessionInfo sessionInfo;

    public static AppConfig getAppConfig(RequestBuilder builder) {
        return builder.appConfig;
    }

    public static RequestCallback getCallback(RequestBuilder builder) {
        return builder.callback;
    }

    public static SessionInfo getSessionInfo(RequestBuilder builder) {
        return builder.sessionInfo;
    }

    public static ConsentInfo getConsentInfo(RequestBuilder builder) {
        return builder.consentInfo;
    }

    public static Bundle getExtras(RequestBuilder builder) {
        return builder.extras;
    }

    public static Context getAppContext(RequestBuilder builder) {
        return builder.appContext;
    }

    public final RequestBuilder setAppContext(Context context) {
        this.appContext = context;
        return this;
    }

    public final RequestConfig build() {
        // No field is checked here, so a config can be built with null context, callback or other
        // values.
        return new RequestConfig(this, null);
    }

    /**
     * Calling a setter again overwrites the earlier value, so the last value set is the one build
     * sees.
     */
    public final RequestBuilder setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public final RequestBuilder setConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        return this;
    }

    public final RequestBuilder setConsentInfo(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
        return this;
    }

    public final RequestBuilder setExtras(Bundle bundle) {
        this.extras = bundle;
        return this;
    }

    public final RequestBuilder setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }
}

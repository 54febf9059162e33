/*
 * Exposes analytics operations by passing each call straight to a held ActivityUtils instance,
 * adding no logic of its own apart from fixed flag arguments. The static create method obtains an
 * ActivityUtils through getInstance with the given context, identifiers and params. It then
 * returns the proxy that instance supplies rather than constructing one here. Two pairs of calls
 * differ only by a boolean handed onward: setParams and getEventParams both call performAction,
 * with true and false respectively. setUserProperty always passes true as an extra fourth
 * argument.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.measurement.EventRecordListener;

import java.util.List;
import java.util.Map;

import app.measurement2.ActivityUtils;

/** Forwards analytics calls to an {@link ActivityUtils} instance. */
public class AnalyticsProxy {
  /**
   * This field receives every forwarded call; it is final, so it is fixed after construction, but
   * callers can read it because it is public.
   */
  public final ActivityUtils measurementManager;

  /** Creates the proxy through {@link ActivityUtils}. */
  public static AnalyticsProxy create(
      Context context
      , String playAppId
      , String appId
      , String appInstanceId
      , Bundle params) {
    // Which proxy instance callers get depends on ActivityUtils.getInstance and getAnalyticsProxy,
    // not on this class.
    return ActivityUtils.getInstance(
            context
            , playAppId
            , appId
            , appInstanceId
            , params)
        .getAnalyticsProxy();
  }

  public AnalyticsProxy(ActivityUtils measurementManager) {
    this.measurementManager = measurementManager;
  }

  /** Logs an event with the given origin, name and params. */
  public void logEvent(String origin, String eventName, Bundle params) {
    measurementManager.logEvent(origin, eventName, params);
  }

  /** Enables or disables data collection. */
  public final void setDataCollectionEnabled(boolean enabled) {
    measurementManager.setDataCollectionEnabled(enabled);
  }

  public String getAppInstanceId() {
    return measurementManager.getAppInstanceId();
  }

  public List<Bundle> getConditionalUserProperties(
      String origin, String propertyNamePrefix) {
    return measurementManager.getConditionalUserProperties(origin, propertyNamePrefix);
  }

  public void registerListener(AnalyticsListener listener) {
    measurementManager.registerListener(listener);
  }

  public void setSessionParams(Bundle bundle) {
    measurementManager.setSessionParams(bundle);
  }

  public void setCurrentScreen(
      Activity activity, String screenName, String screenClassOverride) {
    measurementManager.setCurrentScreen(activity, screenName, screenClassOverride);
  }

  public void setConditionalUserProperty(
      String appId
          , String name
          , Bundle conditionalUserProperty) {
    measurementManager.setConditionalUserProperty(appId, name, conditionalUserProperty);
  }

  public void setDefaultEventParams(Bundle parameters) {
    measurementManager.setDefaultEventParams(parameters);
  }

  public void setUserProperty(String url, String name, Object value) {
    // The first parameter, named url, goes into the first argument of ActivityUtils, and the
    // trailing true is fixed, so callers cannot choose it.
    measurementManager.setUserProperty(url, name, value, true);
  }

  public void setUserId(String id) {
    measurementManager.setUserId(id);
  }

  public Map<String, Object> getUserPropertiesMap(
      String originRegex, String propertyNameRegex, boolean includeInternal) {
    // The two regex strings and includeInternal go unchanged to getUserProperties, whose map is
    // returned as is.
    return measurementManager.getUserProperties(originRegex, propertyNameRegex, includeInternal);
  }

  public long getCurrentTime() {
    return measurementManager.getCurrentTime();
  }

  public String getAppId() {
    return measurementManager.getAppId();
  }

  public String getGmpAppId() {
    return measurementManager.getGmpAppId();
  }

  public String getCurrentScreenName() {
    return measurementManager.getCurrentScreenName();
  }

  public String getCurrentScreenClass() {
    return measurementManager.getCurrentScreenClass();
  }

  public int getMaxUserProperties(String paramName) {
    return measurementManager.getMaxUserProperties(paramName);
  }

  public void clearCachedValue(String name) {
    measurementManager.clearCachedValue(name);
  }

  /** Performs the action described by the bundle and returns the response. */
  public Bundle setParams(Bundle bundle) {
    // The true flag and the returned Bundle are what separate this method from getEventParams,
    // which passes false and drops any result.
    return measurementManager.performAction(bundle, true);
  }

  /** Performs the action described by the bundle without a response. */
  public void getEventParams(Bundle bundle) {
    measurementManager.performAction(bundle, false);
  }

  /** Listener type accepted by {@link #registerListener(AnalyticsListener)}. */
  public interface AnalyticsListener extends EventRecordListener {}
}

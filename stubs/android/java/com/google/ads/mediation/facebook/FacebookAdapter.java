package com.google.ads.mediation.facebook;

/**
 * Stand-in for the Facebook mediation adapter of the mobile ad SDK (the real one can't be had
 * here). The app only names its class, to key the extras of an ad request.
 */
public class FacebookAdapter {
}

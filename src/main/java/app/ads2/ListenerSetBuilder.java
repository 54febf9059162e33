/*
 * Collects listeners into one set per listener kind, pairing each with the executor it was added
 * with, and hands itself to ListenerSets when build is called. Each add method wraps its listener
 * in a new ExecutorListener and returns the builder so calls can be chained. The static getters
 * return the builder's own sets rather than copies, and a single verification listener is held
 * apart from the sets.
 */
package app.ads2;

import ads.client.ClientEventListener;
import ads.events.AdEventHandler;
import ads.handlers.AdHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSetBuilder {
    /**
     * No add method fills dependencySet or auxiliaryListeners; they change only through these
     * public fields or their getters.
     */
    public final Set dependencySet = new HashSet();
    /**
     * Each add creates a fresh ExecutorListener, so duplicates are dropped only where
     * ExecutorListener's equals and hashCode treat two wrappers as equal, and HashSet keeps no
     * insertion order.
     */
    public final Set callbackSet = new HashSet();
    public final Set clientEventListeners = new HashSet();
    public final Set visibilityListeners = new HashSet();
    public final Set activityListeners = new HashSet();
    public final Set stateListeners = new HashSet();
    public final Set eventListeners = new HashSet();
    public final Set readyListeners = new HashSet();
    public final Set adRequestCallbacks = new HashSet();
    public final Set auxiliaryListeners = new HashSet();
    public final Set adHandlers = new HashSet();
    public final Set lifecycleListeners = new HashSet();
    public final Set loadCallbacks = new HashSet();
    public final Set eventHandlers = new HashSet();
    /**
     * Held singly: a later setVerificationListener replaces the earlier listener, and the field
     * stays null until it is set.
     */
    public VerificationListener verificationListener;

    /**
     * Only records the pair; no executor runs and no listener is called at add time.
     */
    public final ListenerSetBuilder addAdRequestCallback(AdRequestCallback adRequestCallback, Executor executor) {
        this.adRequestCallbacks.add(new ExecutorListener(adRequestCallback, executor));
        return this;
    }

    public final ListenerSetBuilder addLifecycleListener(AdLifecycleListener lifecycleListener, Executor executor) {
        this.lifecycleListeners.add(new ExecutorListener(lifecycleListener, executor));
        return this;
    }

    public final ListenerSetBuilder addStateListener(AdStateListener stateListener, Executor executor) {
        this.stateListeners.add(new ExecutorListener(stateListener, executor));
        return this;
    }

    public final ListenerSetBuilder addEventListener(AdEventListener eventListener, Executor executor) {
        this.eventListeners.add(new ExecutorListener(eventListener, executor));
        return this;
    }

    public final ListenerSetBuilder addActivityListener(AdActivityListener activityListener, Executor executor) {
        this.activityListeners.add(new ExecutorListener(activityListener, executor));
        return this;
    }

    public final ListenerSetBuilder addReadyListener(ReadyListener readyListener, Executor executor) {
        this.readyListeners.add(new ExecutorListener(readyListener, executor));
        return this;
    }

    /**
     * A listener object added through two different methods lands in both sets, since each kind
     * has its own set.
     */
    public final ListenerSetBuilder addClientEventListener(ClientEventListener clientEventListener, Executor executor) {
        this.clientEventListeners.add(new ExecutorListener(clientEventListener, executor));
        return this;
    }

    public final ListenerSetBuilder addEventHandler(AdEventHandler eventHandler, Executor executor) {
        this.eventHandlers.add(new ExecutorListener(eventHandler, executor));
        return this;
    }

    public final ListenerSetBuilder addLoadCallback(AdLoadCallback adLoadCallback, Executor executor) {
        this.loadCallbacks.add(new ExecutorListener(adLoadCallback, executor));
        return this;
    }

    public final ListenerSetBuilder addVisibilityListener(AdVisibilityListener visibilityListener, Executor executor) {
        this.visibilityListeners.add(new ExecutorListener(visibilityListener, executor));
        return this;
    }

    /**
     * Fills callbackSet, which getCallbackSet returns.
     */
    public final ListenerSetBuilder addCallbackListener(AdCallbackListener callbackListener, Executor executor) {
        this.callbackSet.add(new ExecutorListener(callbackListener, executor));
        return this;
    }

    public final ListenerSetBuilder addAdHandler(AdHandler adHandler, Executor executor) {
        this.adHandlers.add(new ExecutorListener(adHandler, executor));
        return this;
    }

    /**
     * The static getters expose the live sets, so anything added through a returned set is seen by
     * every later reader of this builder.
     */
    public static Set getAdRequestCallbacks(ListenerSetBuilder builder) {
        return builder.adRequestCallbacks;
    }

    /**
     * Returns null if setVerificationListener was never called.
     */
    public static VerificationListener getVerificationListener(ListenerSetBuilder builder) {
        return builder.verificationListener;
    }

    public static Set getClientEventListeners(ListenerSetBuilder builder) {
        return builder.clientEventListeners;
    }

    public static Set getVisibilityListeners(ListenerSetBuilder builder) {
        return builder.visibilityListeners;
    }

    public static Set getStateListeners(ListenerSetBuilder builder) {
        return builder.stateListeners;
    }

    public static Set getActivityListeners(ListenerSetBuilder builder) {
        return builder.activityListeners;
    }

    public static Set getReadyListeners(ListenerSetBuilder builder) {
        return builder.readyListeners;
    }

    public static Set getEventHandlers(ListenerSetBuilder builder) {
        return builder.eventHandlers;
    }

    public static Set getDependencySet(ListenerSetBuilder builder) {
        return builder.dependencySet;
    }

    public static Set getAdHandlers(ListenerSetBuilder builder) {
        return builder.adHandlers;
    }

    public static Set getCallbackSet(ListenerSetBuilder builder) {
        return builder.callbackSet;
    }

    public static Set getLifecycleListeners(ListenerSetBuilder builder) {
        return builder.lifecycleListeners;
    }

    public static Set getEventListeners(ListenerSetBuilder builder) {
        return builder.eventListeners;
    }

    public static Set getAuxiliaryListeners(ListenerSetBuilder builder) {
        return builder.auxiliaryListeners;
    }

    public static Set getLoadCallbacks(ListenerSetBuilder builder) {
        return builder.loadCallbacks;
    }

    /**
     * Returns the builder so this call can join a chain of add calls.
     */
    public final ListenerSetBuilder setVerificationListener(VerificationListener verificationListener) {
        this.verificationListener = verificationListener;
        return this;
    }

    /**
     * ListenerSets receives this builder itself with null as its second argument, so two build
     * calls get the same builder and its sets.
     */
    public final ListenerSets build() {
        return new ListenerSets(this, null);
    }
}

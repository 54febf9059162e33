/*
 * Abstract base for a client that binds to a remote service through ServiceSupervisor, tracks
 * connection state, and asks a ServiceBroker for the concrete service. connect() checks
 * ApiAvailability: on success setState(2) builds a ServiceSpec and binds; otherwise it posts a
 * message holding the error code. Posted handler messages carry connectionSequence, which
 * disconnect() and rebinding increment, so messages posted earlier hold an outdated value.
 * stateLock guards state and service, brokerLock guards serviceBroker, and the pendingListeners
 * list is its own lock. Subclasses supply asInterface, getServiceDescriptor and
 * getStartServiceAction, and override hooks for account, scopes, features and telemetry.
 */
package app.service;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import playservices.ApiAvailability;

/**
 * T is the interface type that getServiceOrThrow casts the stored service to.
 */
public abstract class ServiceClient<T extends IInterface> {
    /**
     * Guarded by synchronizing on the list itself; disconnect cancels every entry and then clears
     * it.
     */
    public final ArrayList pendingListeners;
    public ConnectionProgressCallbacks progressCallback;
    public final OnConnectionFailedListener connectionFailedListener;
    /**
     * Stays null until setConnectionInfo runs, so getAvailableFeatures and getConnectionTelemetry
     * return null before then.
     */
    public volatile zzk connectionInfo;
    public volatile String attributionTag;
    public final Context context;
    /**
     * Non-null while a bind issued by setState(2 or 3) is outstanding; setState(1) unbinds it and
     * sets it back to null.
     */
    public BundleHolder connection;
    public final ConnectionCallbacks connectionCallbacks;
    public int disconnectReason;
    public int errorCode;
    public final Handler handler;
    /**
     * isConnected, isConnecting, getServiceOrThrow, setStateIfMatches and setState all hold this
     * monitor while touching state and service.
     */
    public final Object stateLock;
    public final ServiceSupervisor supervisor;
    public IInterface service;
    public final String callingPackage;
    public long lastConnectedTime;
    public long lastDisconnectTime;
    public final int clientId;
    public ServiceBroker serviceBroker;
    public final Looper looper;
    /**
     * Guards serviceBroker; disconnect clears it and getRemoteService reads it under this monitor.
     */
    public final Object brokerLock;
    public long connectTime;
    public final ApiAvailability availability;
    public static final String[] SERVICE_ACTIONS = new String[]{"service_esmobile", "service_googleme"};
    public static final Feature[] EMPTY_FEATURES = new Feature[0];
    public volatile String overridePackage = null;
    /**
     * Spec chosen by the last setState(2 or 3); it is reused for unbinding and by
     * getRemotePackageName.
     */
    public ServiceSpec connectionSpec;
    /**
     * Starts at 1. Besides the values named at setState, 5 makes getServiceOrThrow throw
     * DeadObjectException.
     */
    public int state;
    /**
     * Incremented by disconnect and when setState replaces a live binding; each posted message
     * records the value current at posting time.
     */
    public AtomicInteger connectionSequence;
    /**
     * Set by get when the state is 3; while true, canLoadService returns false.
     */
    public boolean retrying;
    public ConnectionResult lastError;
    /**
     * Resolves the shared ServiceSupervisor and ApiAvailability instances and null-checks both
     * callbacks before delegating.
     */
    public ServiceClient(Context context, Looper looper, int clientId, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener, String callingPackage) {
        this(context, looper, ServiceSupervisor.getInstance(context), ApiAvailability.getInstance(), clientId, Preconditions.checkNotNull(connectionCallbacks), Preconditions.checkNotNull(connectionFailedListener), callingPackage);
    }
    /**
     * The ClientHandler is created on the given looper, so posted messages are handled on that
     * looper's thread. The callbacks are not checked in this overload.
     */
    public ServiceClient(Context context, Looper looper, ServiceSupervisor supervisor, ApiAvailability availability, int clientId, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener, String callingPackage) {
        this.stateLock = new Object();
        this.brokerLock = new Object();
        this.pendingListeners = new ArrayList<>();
        this.state = 1;
        this.lastError = null;
        this.retrying = false;
        this.connectionInfo = null;
        this.connectionSequence = new AtomicInteger(0);
        this.context = Preconditions.checkNotNull(context, "Context must not be null");
        this.looper = Preconditions.checkNotNull(looper, "Looper must not be null");
        this.supervisor = Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.availability = Preconditions.checkNotNull(availability, "API availability must not be null");
        this.handler = new ClientHandler(this, looper);
        this.clientId = clientId;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.callingPackage = callingPackage;
    }
    public abstract T asInterface(IBinder iBinder);
    public boolean isDefaultPackage() {
        return true;
    }
    public String getOverridePackage() {
        return overridePackage;
    }
    public Feature[] getApiFeatures() {
        return EMPTY_FEATURES;
    }
    public boolean isAuthRequired() {
        return false;
    }
    /**
     * With requiresAccountPermission true and this default null, getRemoteService substitutes a
     * placeholder account.
     */
    public Account getAccount() {
        return null;
    }
    public boolean requiresAccountAccess() {
        return false;
    }
    public void setAttributionTag(String str) {
        this.attributionTag = str;
    }
    public Bundle getServiceExtras() {
        return null;
    }
    public abstract String getStartServiceAction();
    /**
     * Returns the features from the latest zzk, or null before any connection info arrives.
     */
    public final Feature[] getAvailableFeatures() {
        zzk zzk = this.connectionInfo;
        if (zzk == null) {
            return null;
        }
        return zzk.l;
    }
    public final Context getContext() {
        return this.context;
    }
    public int getClientId() {
        return this.clientId;
    }
    public Bundle createExtras() {
        return new Bundle();
    }
    public ConnectionTelemetryConfiguration getConnectionTelemetry() {
        zzk zzk = this.connectionInfo;
        if (zzk == null) {
            return null;
        }
        return zzk.final__3;
    }
    public boolean requiresAccountPermission() {
        return false;
    }
    public boolean hasConnectionInfo() {
        return this.connectionInfo != null;
    }
    public abstract String getServiceDescriptor();
    /**
     * A non-null name, together with state 3, switches setState to a spec built from the app's own
     * package; canLoadService also needs it non-empty.
     */
    public String getAccountName() {
        return null;
    }
    /**
     * Passed to ServiceSupervisor.bindService; the default null leaves the executor choice to the
     * supervisor.
     */
    public Executor getExecutor() {
        return null;
    }
    public boolean isTelemetryEnabled() {
        return false;
    }
    /**
     * Package used for the ordinary spec whenever the state-3 account path is not taken.
     */
    public String getServicePackage() {
        return "com.google.android.gms";
    }
    /**
     * Falls back to the context's class name when no calling package was given.
     */
    public final String getCallingPackage() {
        String str = this.callingPackage;
        return str == null ? this.context.getClass().getName() : str;
    }
    public static void setConnectionError(ServiceClient client, ConnectionResult connectionResult) {
        client.lastError = connectionResult;
    }
    // The passed service is ignored; the state is always set without one.
    public static void setStateWith(ServiceClient client, int state, IInterface service) {
        client.setState(state, null);
    }
    /**
     * With the default getGmsVersion this is true only when ApiAvailability.clientVersion is at
     * least 211700000; the result feeds the last ServiceSpec argument.
     */
    public boolean isApkVersionSupported() {
        return getGmsVersion() >= 211700000;
    }
    /**
     * False while retrying or when the descriptor or account name is empty; otherwise true only if
     * the descriptor names a class that Class.forName can load.
     */
    public static boolean canLoadService(ServiceClient client) {
        if (client.retrying || TextUtils.isEmpty(client.getServiceDescriptor()) || TextUtils.isEmpty(client.getAccountName())) {
            return false;
        }
        try {
            Class.forName(client.getServiceDescriptor());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
    /**
     * Posts what 7 with the sequence i2 as arg1, -1 as arg2, and an ErrorTask holding status i.
     */
    public final void postErrorMessage(int i, Bundle bundle, int i2) {
        Message obtainMessage = this.handler.obtainMessage(7, i2, -1, new ErrorTask(this, i, null));
        this.handler.sendMessage(obtainMessage);
    }
    public void runCallback(SignOutCallback callback) {
        callback.onComplete();
    }
    /**
     * Stores the error code and stamps connectTime with the current wall-clock time.
     */
    public void recordError(ConnectionResult result) {
        this.errorCode = result.getErrorCode();
        this.connectTime = System.currentTimeMillis();
    }
    /**
     * Stores the reason and stamps lastDisconnectTime.
     */
    public void recordDisconnectReason(int reason) {
        this.disconnectReason = reason;
        this.lastDisconnectTime = System.currentTimeMillis();
    }
    /**
     * Called by setState(4) under stateLock; it records only the time.
     */
    public void recordConnectTime(T service) {
        this.lastConnectedTime = System.currentTimeMillis();
    }
    public boolean isConnected() {
        Object lock = this.stateLock;
        synchronized(lock) {
            return this.state == 4;
        }
    }
    /**
     * The override package is set before disconnecting, so it is already visible once the state
     * returns to 1.
     */
    public void disconnectWithPackage(String packageName) {
        this.overridePackage = packageName;
        this.disconnect();
    }
    /**
     * Throws unless the state is 4 and a spec exists.
     */
    public String getRemotePackageName() {
        if (this.isConnected()) {
            ServiceSpec spec = this.connectionSpec;
            if (spec != null) {
                return spec.getPackage();
            }
        }
        throw new RuntimeException("Failed to connect when checking package");
    }
    public void disconnect() {
        // The sequence is bumped before anything is torn down, so messages already queued carry an
        // older value.
        this.connectionSequence.incrementAndGet();
        Object lock = this.pendingListeners;
        synchronized(lock) {
            int size = this.pendingListeners.size();

            for(int index = 0; index < size; ++index) {
                PendingListener listener = (PendingListener)this.pendingListeners.get(index);
                listener.cancel();
            }

            this.pendingListeners.clear();
        }

        // The broker is dropped under its own lock, so a concurrent getRemoteService sees either
        // the old broker or null.
        lock = this.brokerLock;
        synchronized(lock) {
            this.serviceBroker = null;
        }

        // Returning to state 1 unbinds any live connection.
        this.setState(1, null);
    }
    public int getGmsVersion() {
        return ApiAvailability.clientVersion;
    }
    /**
     * Throws IllegalStateException unless the state is 4.
     */
    public final void checkConnected() {
        if (!this.isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }
    public boolean isConnecting() {
        Object lock = this.stateLock;
        synchronized(lock) {
            int currentState = this.state;
            // States 2 and 3 both count as connecting.
            return currentState == 2 || currentState == 3;
        }
    }
    /**
     * Checks state 5 first, then requires state 4 and a non-null service.
     */
    public final T getServiceOrThrow() throws DeadObjectException {
        Object lock = this.stateLock;
        synchronized(lock) {
            if (this.state == 5) {
                throw new DeadObjectException();
            }

            // checkConnected locks stateLock again; Java monitors are reentrant, so this nested
            // lock does not deadlock.
            this.checkConnected();
            Preconditions.checkNotNull(this.service, "Client is connected but service is null");
            return (T) this.service;
        }
    }
    /**
     * Atomic compare-and-set: under stateLock it moves to newState only when the current state
     * equals expectedState, and reports whether it did.
     */
    public static boolean setStateIfMatches(ServiceClient client, int expectedState, int newState, IInterface service) {
        Object lock = client.stateLock;
        synchronized(lock) {
            if (client.state != expectedState) {
                return false;
            } else {
                client.setState(newState, service);
                return true;
            }
        }
    }
    /**
     * Always stores the info; when telemetry is enabled it also logs the configuration's Ipp()
     * value, or null when the info has no configuration.
     */
    public static void setConnectionInfo(ServiceClient client, zzk info) {
        client.connectionInfo = info;
        if (client.isTelemetryEnabled()) {
            ConnectionTelemetryConfiguration configuration = info.final__3;
            TelemetryLogger.getInstance().log(configuration == null ? null : configuration.Ipp());
        }

    }
    /**
     * Posts what 6 with the current sequence as arg1 and the cause as arg2.
     */
    public void postRetry(int cause) {
        int sequence = this.connectionSequence.get();
        Message message = this.handler.obtainMessage(6, sequence, cause);
        this.handler.sendMessage(message);
    }
    /**
     * Reads the state under the lock, then sends what 5 if it was 3 (also setting retrying), or
     * what 4 otherwise. arg1 is the current sequence and arg2 is 16.
     */
    public static void get(ServiceClient client, int cause) {
        int state;
        Object lock = client.stateLock;
        synchronized (lock) {
            state = client.state;
        }
        byte what;
        if (state == 3) {
            client.retrying = true;
            what = 5;
        } else {
            what = 4;
        }

        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(what, client.connectionSequence.get(), 16));
    }
    public void connect() {
        // Example: a result of 0 goes to connectWith and binds. A result of 2 first returns to
        // state 1, unbinding any earlier binding, then posts what 3 with 2 as arg2.
        int result = this.availability.getErrorCode(this.context, this.getGmsVersion());
        if (result != 0) {
            this.setState(1, null);
            connectWithIntent(new ConnectionProgressImpl(), result, null);
        } else {
            this.connectWith(new ConnectionProgressImpl());
        }

    }
    /**
     * setState(2) performs the actual bind, so the progress callback must be stored before it
     * runs.
     */
    public void connectWith(ConnectionProgressCallbacks progressCallback) {
        this.progressCallback = Preconditions.checkNotNull(progressCallback, "Connection progress callbacks cannot be null.");
        this.setState(2, null);
    }
    // State 1 is disconnected, 2 and 3 are connecting, 4 is connected.
    public final void setState(int state, IInterface service) {
        boolean result ;
        String data;
        result = state==4;
        boolean hasService=false;
        if (service!=null){
            hasService=true;
        }
        // Requires a non-null service exactly when the state is 4; for example, setState(4, null)
        // or setState(2, svc) fails this check.
        Preconditions.checkState(result == hasService);
        // result is reused from here on to choose between the two kinds of spec.
        result = true;
        Object lock = this.stateLock;
        synchronized (lock) {
            this.state = state;
            this.service = service;
            if (state != 1) {
                if (state != 2 && state != 3) {
                    if (state == 4) {
                        Preconditions.checkNotNull(service);
                        this.recordConnectTime((T) service);
                    }
                } else {
                    // Connecting while a binding exists logs the mistake, unbinds the old binding
                    // and bumps the sequence before the new holder is made.
                    if (this.connection != null && this.connectionSpec != null) {
                        data=this.connectionSpec.getAction();
                        Log.e("GmsClient", "Calling connect() while still connected, missing disconnect() for "+data+" on "+this.connectionSpec.getPackage());
                        data=this.connectionSpec.getAction();
                        Preconditions.checkNotNull(data);
                        this.supervisor.unbindService(data, this.connectionSpec.getPackage(), 4225, this.connection, this.getCallingPackage(), this.connectionSpec.isDefault());
                        this.connectionSequence.incrementAndGet();
                    }

                    // The new holder takes the sequence after any bump above.
                    this.connection = new BundleHolder(this, this.connectionSequence.get());
                    // The own-package spec is used only when the state just set is 3 and
                    // getAccountName() is non-null; setState(2) always uses the ordinary spec.
                    if (this.state != 3 || this.getAccountName() == null) {
                        result = false;
                    }

                    ServiceSpec spec;
                    if (result) {
                        spec = new ServiceSpec(this.context.getPackageName(), this.getAccountName(), true, 4225, false);
                    } else {
                        spec = new ServiceSpec(this.getServicePackage(), this.getStartServiceAction(), false, 4225, this.isApkVersionSupported());
                    }

                    this.connectionSpec = spec;
                    // A default spec needs getGmsVersion() of at least 17895000; below that, an
                    // IllegalStateException stops the bind.
                    if (spec.isDefault() && this.getGmsVersion() < 17895000) {
                        String action = String.valueOf(this.connectionSpec.getAction());
                        if (action.length() != 0) {
                            data= "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ".concat(action);
                        } else {
                            data= new String("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ");
                        }

                        throw new IllegalStateException(data);
                    }

                    ServiceSupervisor supervisor = this.supervisor;
                    data= this.connectionSpec.getAction();
                    Preconditions.checkNotNull(data);
                    // When the bind fails, the state stays at 2 or 3; a warning is logged and
                    // error 16 is posted with the current sequence.
                    if (!supervisor.bindService(new ServiceConnectRequest(data, this.connectionSpec.getPackage(), 4225, this.connectionSpec.isDefault()), this.connection, this.getCallingPackage(), this.getExecutor())) {
                        data= this.connectionSpec.getAction();
                        String packageName = this.connectionSpec.getPackage();
                        StringBuilder message = new StringBuilder(34 + String.valueOf(data).length() + String.valueOf(packageName).length());
                        message.append("unable to connect to service: ");
                        message.append(data);
                        message.append(" on ");
                        message.append(packageName);
                        Log.w("GmsClient", message.toString());
                        this.postErrorMessage(16, null, this.connectionSequence.get());
                    }
                }
            } else if (this.connection != null) {
               String data3=this.connectionSpec.getAction();
               Preconditions.checkNotNull(data3);
               this.supervisor.unbindService(data3, connectionSpec.getPackage(), 4225, this.connection, this.getCallingPackage(), this.connectionSpec.isDefault());
               this.connection = null;
            }

        }
    }

    /**
     * Posts what 3 with the current sequence as arg1, the result code as arg2, and the
     * PendingIntent as obj.
     */
    public void connectWithIntent(ConnectionProgressCallbacks progressCallback, int i, PendingIntent pendingIntent) {
        this.progressCallback = Preconditions.checkNotNull(progressCallback, "Connection progress callbacks cannot be null.");
        int sequence = this.connectionSequence.get();
        Message message = this.handler.obtainMessage(3, sequence, i, pendingIntent);
        this.handler.sendMessage(message);
    }
    /**
     * Builds a GetServiceRequest from this client's hooks and sends it through the ServiceBroker.
     * The reply goes to a StateCallback tagged with the current sequence.
     */
    public void getRemoteService(com.google.android.gms.common.internal.qbxsdq_2 accountAccessor, Set<Scope> set) {
        Bundle extras = createExtras();
        String str = this.attributionTag;
        int i = ApiAvailability.clientVersion;
        Scope[] scopeArr = GetServiceRequest.k;
        Bundle bundle = new Bundle();
        int clientId = this.clientId;
        Feature[] defaultFeatures = GetServiceRequest.m;
        Feature[] apiFeatures = defaultFeatures;
        GetServiceRequest getServiceRequest = new GetServiceRequest(6, clientId, i, null, null, scopeArr, bundle, null, defaultFeatures, apiFeatures, true, 0, false, str);
        getServiceRequest.final__3 = this.context.getPackageName();
        getServiceRequest.c = extras;
        // A null set leaves the request with the default scopes from GetServiceRequest.k.
        if (set != null) {
            getServiceRequest.b = (Scope[]) set.toArray(new Scope[set.size()]);
        }
        boolean requiresAccountPermission = requiresAccountPermission();
        String str2 = "<<default account>>";
        // With account permission required, a missing account becomes a placeholder "<<default
        // account>>" of type "com.google", and any accessor's binder is attached. Without it,
        // requiresAccountAccess passes getAccount() as is, possibly null.
        if (requiresAccountPermission) {
            Account account = getAccount();
            getServiceRequest.d = account == null ? new Account(str2, "com.google") : account;
            if (accountAccessor != null) {
                getServiceRequest.a = accountAccessor.asBinder();
            }
        } else if (requiresAccountAccess()) {
            getServiceRequest.d = getAccount();
        }
        getServiceRequest.e = EMPTY_FEATURES;
        getServiceRequest.f = getApiFeatures();
        if (isTelemetryEnabled()) {
            getServiceRequest.i = true;
        }
        try {
            Object obj = this.brokerLock;
            synchronized (obj) {
                ServiceBroker serviceBroker = this.serviceBroker;
                // A null broker means the client was disconnected, so the request is logged and
                // dropped.
                if (serviceBroker != null) {
                    int sequence = ServiceClient.this.connectionSequence.get();
                    serviceBroker.getService(new StateCallback(this, sequence), getServiceRequest);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            postRetry(3);
        } catch (SecurityException e2) {
            // SecurityException propagates to the caller, while any other failure is reported as
            // status 8 through postServiceCallback.
            throw e2;
        } catch (Exception e3) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e3);
            postServiceCallback(8, null, null, this.connectionSequence.get());
        }
    }

    /**
     * Default empty set; ConnectionProgressImpl passes this to getRemoteService.
     */
    public Set<Scope> getScopes() {
        return Collections.emptySet();
    }

    /**
     * Posts what 1 with sequenceID as arg1 and a ServiceResponseTask holding the status, binder
     * and extras.
     */
    public void postServiceCallback(int statusCode, IBinder service, Bundle extras, int sequenceID) {
        ServiceResponseTask serviceResponseTask = new ServiceResponseTask(this, statusCode, service, extras);
        Handler handler2 = this.handler;
        Message msg = handler2.obtainMessage(1, sequenceID, -1, serviceResponseTask);
        this.handler.sendMessage(msg);

    }

    /**
     * Static accessors that read or write fields of the given client.
     */
    public static OnConnectionFailedListener getConnectionFailedListener(ServiceClient client) {
        return client.connectionFailedListener;
    }

    public static ConnectionCallbacks getConnectionCallbacks(ServiceClient client) {
        return client.connectionCallbacks;
    }

    public static Object getBrokerLock(ServiceClient client) {
        return client.brokerLock;
    }

    public static void setServiceBroker(ServiceClient client, ServiceBroker serviceBroker) {
        client.serviceBroker = serviceBroker;
    }

    public static ArrayList getPendingListeners(ServiceClient client) {
        return client.pendingListeners;
    }

    public static boolean isRetrying(ServiceClient client) {
        return client.retrying;
    }

    public static ConnectionResult getLastError(ServiceClient client) {
        return client.lastError;
    }

    /**
     * Implemented by ConnectionCallbacksAdapter, which forwards both calls to a
     * ConnectionListener.
     */
    public interface ConnectionCallbacks {

        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    /**
     * Stored in progressCallback by connectWith and connectWithIntent.
     */
    public interface ConnectionProgressCallbacks {

        void onConnectionResult(ConnectionResult result);
    }


    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public interface SignOutCallback {


        void onComplete();
    }

    /**
     * On success it requests the remote service with no accessor and the subclass's scopes; on
     * failure it notifies the failure listener when one is set.
     */
    public class ConnectionProgressImpl implements ConnectionProgressCallbacks {
        @Override
        public final void onConnectionResult(ConnectionResult result) {
            if (result.isSuccess()) {
                ServiceClient.this.getRemoteService(null, getScopes());
            } else if (ServiceClient.this.connectionFailedListener != null) {
                ServiceClient.this.connectionFailedListener.onConnectionFailed(result);
            }

        }
    }
}

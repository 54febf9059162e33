/*
 * A TimedTask built with a ServiceComponent. Its runTask only writes a warning that tasks have
 * been queued for a long time, through the AppInstanceIdManager's storage.
 */
package app.measurement;

public final class QueuedTaskWarning extends TimedTask {
    public final AppInstanceIdManager serviceContext;

    public QueuedTaskWarning(AppInstanceIdManager appInstanceIdManager, ServiceComponent serviceComponent) {
        super(serviceComponent);
        this.serviceContext = appInstanceIdManager;
    }

    @Override
    public final void runTask() {
        this.serviceContext.measurement.getStorage().getWarnLogger().log("Tasks have been queued for a long time");
    }
}

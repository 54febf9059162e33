/*
 * Runs a connection step for a ServiceConnector, then hands off the next task. Under the
 * connector's lock it records the listener as the completion source and increments the connect
 * count. A count already above zero is only logged, so nextTask runs on every call, even when a
 * connection exists.
 */
package app.ads2;

import tasks.TaskSource;

public final class ConnectTask extends ServiceTask {
    public final ServiceTask nextTask;
    public final TaskSource listener;
    public final ServiceConnector owner;

    public ConnectTask(ServiceConnector owner, TaskSource source, TaskSource listener, ServiceTask nextTask) {
        super(source);
        this.owner = owner;
        this.listener = listener;
        this.nextTask = nextTask;
    }

    @Override
    public final void execute() {
        // The lock makes the source update, the count bump and the task launch appear as one step
        // to other tasks using the same owner.
        synchronized (ServiceConnector.getLock(this.owner)) {
            ServiceConnector.setCompletionSource(this.owner, this.listener);
            // getAndIncrement returns the old count, so the first caller sees 0 and is not logged.
            if (ServiceConnector.getConnectCount(this.owner).getAndIncrement() > 0) {
                ServiceConnector.getLogger(this.owner).info("Already connected to the service.");
            }
            ServiceConnector.runTask(this.owner, this.nextTask);
        }
    }
}

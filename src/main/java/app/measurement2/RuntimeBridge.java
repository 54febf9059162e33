/*
 * Builder that passes the default ClientInfo instance to its superclass constructor.
 */
package app.measurement2;

public final class RuntimeBridge extends Builder implements HasMessage {
    public RuntimeBridge(Environment environment) {
        super(ClientInfo.getDefaultInstance());
    }
}

/*
 * Builder whose constructor ignores its config and starts from ProxyDefaults.
 */
package app.measurement2;

public final class ProxyService extends AbstractMessageBuilder2 implements HasMessage {
    public ProxyService(ProxyConfig proxyConfig) {
        super(ProxyDefaults.getDefaultInstance());
    }
}

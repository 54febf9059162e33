/*
 * A binder proxy base constructed with neither a binder nor a descriptor.
 */
package app.ads2;

public final class BaseStub extends BinderProxyBase
{

    protected BaseStub()
    {
        super(null, null);
    }
}

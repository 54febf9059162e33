/*
 * Stores one int and passes it to an ads.events.CodeListener through onCode; the cast fails with
 * ClassCastException on other listener types.
 */
package app.ads2;

public final class IntSetter implements ListenerCallback
{
    public final int value;


    public IntSetter(int value)
    {
        this.value=value;
    }


    @Override
    public final void call(Object listener) {
        int i0=this.value;
        ((ads.events.CodeListener)listener).onCode(i0);
    }
}

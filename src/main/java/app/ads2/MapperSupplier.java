/*
 * Supplies a new ResponseMapper on each provide call; create returns the instance from its holder.
 */
package app.ads2;

public final class MapperSupplier implements InstanceSource
{
    public static MapperSupplier create(){
        return MapperSupplierHolder.instance();
    }

    @Override
    public final Object provide()
    {
        return new ResponseMapper();
    }


}

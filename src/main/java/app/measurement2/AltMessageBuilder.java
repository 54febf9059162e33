/*
 * Builder that starts from the default ItemList message, whatever config is passed.
 */
package app.measurement2;

public final class AltMessageBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public AltMessageBuilder(AltConfig ignored) {
        super(ItemList.getDefaultItemList());
    }
}

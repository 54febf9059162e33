/*
 * Base for message builders whose whole-array merges all funnel into the ranged mergePartial
 * methods. The two final mergeFrom overloads pass offset 0 and the full array length, with or
 * without an ExtensionRegistry. Subclasses therefore implement only the ranged forms, and parse
 * failures surface as zzll.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzll;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.measurement.qbxsdq_2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageBuilder2 {
    public abstract AbstractMessageBuilder mergePartial(byte[] bytes, int start, int length) throws zzll;
    public abstract AbstractMessageBuilder mergePartial(byte[] bytes, int start, int length, ExtensionRegistry extensionRegistry) throws zzll;
    @Override
    public final MessageBuilder2 mergeFrom(byte[] input) throws zzll {
        // A null input throws NullPointerException at input.length, before mergePartial is
        // reached.
        return mergePartial(input, 0, input.length);
    }
    @Override
    public final MessageBuilder2 mergeFrom(byte[] input, ExtensionRegistry extensionRegistry) throws zzll {
        return mergePartial(input, 0, input.length, extensionRegistry);
    }

}

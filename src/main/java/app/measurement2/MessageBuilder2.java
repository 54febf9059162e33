/*
 * Builder contract: merge encoded bytes, optionally with an ExtensionRegistry, then build a
 * MessageReader.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzll;

public interface MessageBuilder2 extends Cloneable, HasMessage {
    MessageReader build();
    MessageBuilder2 mergeFrom(byte[] data, ExtensionRegistry registry) throws zzll;
    MessageBuilder2 mergeFrom(byte[] data) throws zzll;
}

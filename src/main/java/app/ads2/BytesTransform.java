/*
 * Transforms a byte array together with associated data, and may throw GeneralSecurityException.
 */
package app.ads2;

import java.security.GeneralSecurityException;

public interface BytesTransform {
   byte[] transform(byte[] data, byte[] additionalData) throws GeneralSecurityException;
}

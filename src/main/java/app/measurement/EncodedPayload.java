/*
 * Holds a byte array payload together with a name and a content type, each stored as given.
 */
package app.measurement;

public final class EncodedPayload {
    public final byte[] payload;
    public final String name;
    public final String contentType;

    public EncodedPayload(byte[] payload, String name, String contentType) {
        this.payload = payload;
        this.name = name;
        this.contentType = contentType;
    }
}

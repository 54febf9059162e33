/*
 * Contract for objects that expose a MessageReader through getMetadata.
 */
package app.measurement2;

public interface HasMessage {
    MessageReader getMetadata();
}

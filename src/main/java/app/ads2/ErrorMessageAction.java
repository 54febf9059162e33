/*
 * Consumer that passes its stored message string to an ErrorReceiver's onError; any other argument
 * type fails the cast.
 */
package app.ads2;

public final class ErrorMessageAction implements ThrowingConsumer {
    public final String message;

    @Override
    public final void accept(Object o) {
        String message = this.message;
        ((ErrorReceiver)o).onError(message);
    }

    public ErrorMessageAction(String value) {
        this.message = value;
    }
}

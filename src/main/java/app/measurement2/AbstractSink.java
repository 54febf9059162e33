/*
 * Abstract sink that says whether it accepts a reader, and reads and writes objects.
 */
package app.measurement2;

public abstract class AbstractSink {
    public abstract boolean accept(MessageReader messageReader);

    public abstract ReadResult read(Object obj);

    public abstract void write(Object obj);
}

/*
 * EventListBase subclass adding no state or behavior beyond its no-arg constructor.
 */
package app.measurement2;

public final class EmptyEventList extends EventListBase{

    public EmptyEventList() {
    }
}

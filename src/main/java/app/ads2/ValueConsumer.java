/*
 * Result consumer built from event info and format data; accept requires its argument to be a
 * ServiceCallbacks instance, or the cast throws.
 */
package app.ads2;

public final class ValueConsumer implements ResultConsumer {
   public final EventInfo target;
   public final FormatData listener;

   public ValueConsumer(EventInfo target, FormatData listener, int extra) {
      this.target = target;
      this.listener = listener;
   }

   @Override
   public final void accept(Object value) {
      ServiceCallbacks callbacks = (ServiceCallbacks)value;
   }
}

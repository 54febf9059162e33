/*
 * Reports a load error by passing the stored event info and load data to the listener, which must
 * be a ServiceCallbacks.
 */
package app.ads2;

public final class RequestWriter implements ResultConsumer {
   public final LoadData payload;
   public final EventInfo header;

   public RequestWriter(EventInfo header, LoadData payload) {
      this.header = header;
      this.payload = payload;
   }

   @Override
   public final void accept(Object listener) {
      EventInfo eventInfo = this.header;
      LoadData loadData = this.payload;
      ((ServiceCallbacks)listener).onLoadError(eventInfo, loadData);
   }
}

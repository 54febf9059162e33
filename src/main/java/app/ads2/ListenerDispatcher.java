/*
 * Handles an incoming ResultParcel by converting it through the stored handler and delivering the
 * result to that handler's receiver.
 */
package app.ads2;

public final class ListenerDispatcher extends ResultCallbackStub {
   public final ResultHandler listener;

   public ListenerDispatcher(ResultHandler handler, ResultHandlerAccess access) {
      this.listener = handler;
   }

   @Override
   public final void dispatch(ResultParcel result) {
      ResultHandler handler = this.listener;
      ResultHandler.getReceiver(handler).deliver(ResultHandler.toResult(handler, result));
   }
}

/*
 * Passes the two stored integers, in order, to onSizeChanged of the listener, which must be a
 * SizeListener.
 */
package app.ads2;

public final class IntPairConsumer implements ResultConsumer {
   public final int first;
   public final int second;

   public IntPairConsumer(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void accept(Object listener) {
      SizeListener sizeListener = (SizeListener)listener;
      int unset = PlayerConstants.UNSET;
      sizeListener.onSizeChanged(this.first, this.second);
   }
}

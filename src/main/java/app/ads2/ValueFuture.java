package app.ads2;

import com.google.android.gms.internal.ads.lfg_2;

/**
 * Future that starts out holding a value; O0 drops that value so it can be collected.
 */
public final class ValueFuture extends lfg_2 {
   public Object value;

   @Override
   public final boolean Ol(Throwable failure) {
      // Ol and O1 add nothing to the parent's behaviour.
      return super.Ol(failure);
   }

   public ValueFuture(Object value) {
      this.value = value;
   }

   // Describes the held value, or an empty string when there is none
   @Override
   public final String I() {
      Object held = this.value;
      String description;
      if (held == null) {
         description = "";
      } else {
         description = held.toString();
      }

      return description;
   }

   // Drops the reference to the held value
   @Override
   public final void O0() {
      this.value = null;
   }

   @Override
   public final boolean O1(Object result) {
      return super.O1(result);
   }
}

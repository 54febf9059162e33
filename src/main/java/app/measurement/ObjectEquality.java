/*
 * Null-tolerant equality: the same reference, including both null, is equal; a null first argument
 * is otherwise unequal; all other cases use first.equals(second).
 */
package app.measurement;

public final class ObjectEquality {
   public static boolean areEqual(Object first, Object second) {
      if (first == second) {
         return true;
      } else {
         return first == null ? false : first.equals(second);
      }
   }
}

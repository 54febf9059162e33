/*
 * Wraps one value in a public field; compareTo throws a NullPointerException on every call.
 */
package app.ads2;

public final class ComparableHolder implements Comparable {
   public Object value;

   @Override
   public final int compareTo(Object other) {
      throw null;
   }
}

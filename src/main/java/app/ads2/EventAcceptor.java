/*
 * Callback that takes an integer event type and a payload and may throw zzih.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzih;

public interface EventAcceptor {

   void accept(int type, Object payload) throws zzih;
}

/*
 * Supplies session info from an AdSessionModule, and a null result fails the null check. get,
 * requireInstance and the static unwrap all do the same work, except that unwrap takes the module
 * as an argument.
 */
package app.ads2;

public final class SessionProvider implements InstanceFactory {
   public final AdSessionModule source;

   public SessionProvider(AdSessionModule source) {
      this.source = source;
   }

   public static AdSessionInfo unwrap(AdSessionModule module) {
      AdSessionInfo info = module.provideSessionInfo();
      NullChecks.requireNonNull(info);
      return info;
   }

   public final AdSessionInfo requireInstance() {
      AdSessionInfo info = this.source.provideSessionInfo();
      NullChecks.requireNonNull(info);
      return info;
   }

   @Override
   public final Object get() {
      AdSessionInfo info = this.source.provideSessionInfo();
      NullChecks.requireNonNull(info);
      return info;
   }
}

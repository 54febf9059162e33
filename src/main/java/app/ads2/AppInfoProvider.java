/*
 * Builds a RequestContext on each get() call from app, device and configuration inputs. Some
 * inputs come through plain Provider.get() calls. Others come by casting a field to a concrete
 * factory type and calling that type's own method. The active flag list comes from the ClientFlags
 * singleton rather than from a field. The policy input is passed on wrapped by LazyProviders.of
 * instead of being read here. All gathered values then go to the RequestContext constructor in a
 * fixed positional order.
 */
package app.ads2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzbzx;
import identity.AdIdentity;
import settings.ClientFlags;

import java.util.List;

public final class AppInfoProvider implements InstanceFactory {
   public final Provider environmentProvider;
   public final Provider versionInfoProvider;
   public final Provider appInfoProvider;
   public final Provider packageNameProvider;
   public final Provider listProvider;
   public final Provider packageInfoProvider;
   public final Provider policyProvider;
   public final Provider adIdProvider;
   public final Provider userAgentProvider;
   public final Provider deviceProvider;
   public final Provider settingsProvider;

   public AppInfoProvider(Provider environmentProvider, Provider versionInfoProvider, Provider app, Provider packageName
           , Provider listProvider, Provider packageInfoProvider, Provider policyProvider
           , Provider adIdProvider, Provider userAgentProvider, Provider deviceProvider
           , Provider settingsProvider) {
      this.environmentProvider = environmentProvider;
      this.versionInfoProvider = versionInfoProvider;
      this.appInfoProvider = app;
      this.packageNameProvider = packageName;
      this.listProvider = listProvider;
      this.packageInfoProvider = packageInfoProvider;
      this.policyProvider = policyProvider;
      this.adIdProvider = adIdProvider;
      this.userAgentProvider = userAgentProvider;
      this.deviceProvider = deviceProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final RequestContext get() {
      RequestEnvironment environment = (RequestEnvironment) this.environmentProvider.get();
      // Each field cast here must hold exactly the factory type named, or get() throws
      // ClassCastException before any context is built.
      zzbzx versionInfo = ((VersionInfoFactory) this.versionInfoProvider).provide();
      ApplicationInfo application = ((AppInfoFactory) this.appInfoProvider).get();
      String packageName = ((PackageNameFactory) this.packageNameProvider).get();
      AdFlag objectProvider = AdFlags.DEFAULT;
      // Flags are read from the singleton at call time, so contexts built at different moments can
      // carry different lists.
      List preload = ClientFlags.getInstance().getActiveFlags();
      PackageInfo packageInfo = (PackageInfo) this.packageInfoProvider.get();
      LazyValue policy = LazyProviders.of(this.policyProvider);
      AdIdentity appSetId = ((AdIdentityFactory) this.adIdProvider).get();
      String userAgent = (String) this.userAgentProvider.get();
      DeviceInfo device = ((DeviceInfoFactory) this.deviceProvider).get();
      AdConfiguration configuration = ((SettingsFactory) this.settingsProvider).requireInstance();
      // Arguments are positional. Swapping two of the same type, such as the package name and user
      // agent Strings, would still compile but mix the values up.
      return new RequestContext(environment, versionInfo, application, packageName, preload, packageInfo, policy, appSetId, userAgent, device, configuration);
   }
}

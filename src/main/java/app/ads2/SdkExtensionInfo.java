/*
 * Captures an SDK extension version once, when create runs, and populate later writes it into a
 * Bundle under the key aos. With the reporting flag off, the value stays null and nothing is
 * written.
 */
package app.ads2;

import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;

import ads.client.AdsSingletons;

import javax.annotation.Nullable;

public final class SdkExtensionInfo implements BundleContributor {
    @Nullable
    public final Integer extensionVersion;

    public SdkExtensionInfo(@Nullable Integer extensionVersion) {
        this.extensionVersion = extensionVersion;
    }

    public static SdkExtensionInfo create() {
        Flag flag = AdFlags.sdkExtensionReporting;
        AdsSingletons flags = AdsSingletons.getThird();
        int intValue;
        if (((Boolean) flags.get(flag)).booleanValue()) {
            ads.runtime.AdRuntime.prepare();
            // The SDK_INT check must come first because SdkExtensions exists only from API 30, and
            // && short-circuits before calling it on older devices. For example, API 29 yields 0.
            // API 33 with a version above 3 for 30 yields the version for 1000000.
            if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) > 3) {
                intValue = SdkExtensions.getExtensionVersion(1000000);
            } else {
                intValue = 0;
            }
            return new SdkExtensionInfo(intValue);
        }
        return new SdkExtensionInfo((Integer) null);
    }

    @Override
    public final void populate(Object obj) {
        Bundle bundle = (Bundle) obj;
        Integer num = this.extensionVersion;
        // Null means the flag was off at creation. A captured 0 is still written.
        if (num != null) {
            bundle.putInt("aos", num.intValue());
        }
    }
}

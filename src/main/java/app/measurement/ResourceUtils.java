/*
 * Helpers for resolving resources by name. Lookups that find nothing return null or a fallback
 * instead of throwing.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceUtils {
   public static final String getStringByName(String name, Resources resources, String packageName) {
      int id = resources.getIdentifier(name, "string", packageName);
      String value;
      // getIdentifier returns 0 when no string resource of that name exists in the package.
      if (id == 0) {
         value = null;
      } else {
         try {
            value = resources.getString(id);
         } catch (Resources.NotFoundException e) {
            return null;
         }
      }

      return value;
   }

   public static String getResourcePackageName(Context context) {
      String packageName;
      try {
         // The package owning this Play services string is used when the resource exists;
         // otherwise the context's own package name is returned.
         packageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
      } catch (Resources.NotFoundException e) {
         packageName = context.getPackageName();
      }

      return packageName;
   }
}

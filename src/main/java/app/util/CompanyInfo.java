package app.util;

import android.content.Context;

import com.yj.xskd.R;

/**
 * The publisher's names that the agreement and privacy pages are filled in with: the short name
 * and the full legal name.
 */
public final class CompanyInfo {

    private CompanyInfo() {
    }

    public static String getCompanyName(Context context) {
        return context.getString(R.string.str_company_name);
    }

    public static String getCompanyFullName(Context context) {
        return context.getString(R.string.str_company_full_name);
    }

    public static String getCompanyLName(Context context) {
        return getCompanyFullName(context);
    }
}

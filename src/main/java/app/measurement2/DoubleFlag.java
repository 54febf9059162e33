/*
 * Double-valued flag that parses its stored string form with Double.parseDouble. For example,
 * "1.5" becomes 1.5, while "abc" logs an error naming the flag and returns null.
 */
package app.measurement2;

import android.util.Log;

import javax.annotation.Nullable;

public final class DoubleFlag extends Flag {
    public DoubleFlag(FlagBuilder flagBuilder, String str, Double d, boolean z) {
        super(flagBuilder, str, d, true, null);
    }

    @Override
    @Nullable
    public final Object parseValue(Object obj) {
        try {
            // The value must be a String; any other type fails the cast with ClassCastException,
            // which this catch does not handle.
            return Double.valueOf(Double.parseDouble((String) obj));
        } catch (NumberFormatException unused) {
            Log.e("PhenotypeFlag", "Invalid double value for " + this.name + ": " + ((String) obj));
            return null;
        }
    }
}

/*
 * Holds three zzbz references in fixed first, second and third slots that cannot be reassigned
 * after construction.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbz;

public final class AdTriple {
    public final zzbz first;
    public final zzbz second;
    public final zzbz third;

    public AdTriple(zzbz first, zzbz second, zzbz third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

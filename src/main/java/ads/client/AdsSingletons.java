/*
 * Process-wide holder for three objects that are created once when the class initializes. The
 * static getters return them from the single INSTANCE, so every caller shares the same ul, vl and
 * zl.
 */
package ads.client;

import app.ads2.ul;
import app.ads2.vl;
import app.ads2.zl;

public final class AdsSingletons
{
    public static final AdsSingletons INSTANCE;
    public final ul first;
    public final vl second;
    public final zl third;
    
    public AdsSingletons() {
        this.first = new ul();
        this.second = new vl();
        this.third = new zl();
    }
    
    public static zl getThird() {
        return AdsSingletons.INSTANCE.third;
    }
    
    public static vl getSecond() {
        return AdsSingletons.INSTANCE.second;
    }
    
    public static ul getFirst() {
        return AdsSingletons.INSTANCE.first;
    }
    
    static {
        INSTANCE = new AdsSingletons();
    }
}

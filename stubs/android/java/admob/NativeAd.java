package admob;

import android.content.Context;

/**
 * Stand-in for the mobile ad SDK's native ad (the real SDK can't be had here): the texts an app
 * lays out itself; a placeholder ad has a plain headline and body.
 */
public class NativeAd {
    private final String adUnitId;

    private NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, RequestOptions request, AdLoadCallback<NativeAd> callback) {
        AdService.answer(adUnitId, new NativeAd(adUnitId), callback);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getHeadline() {
        return "Advertisement";
    }

    public String getBody() {
        return "A placeholder ad stands here.";
    }
}

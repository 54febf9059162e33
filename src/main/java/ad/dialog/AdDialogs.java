/*
 * Static entry points that create, fill and show the three ad dialogs. showAdDialog is the
 * dispatcher. It first preloads a native ad if none is cached, stores the source label, and
 * reports event "1". It then calls the matching show helper and keeps the dialog it returns in
 * currentDialog. Each helper binds its text before calling show().
 */
package ad.dialog;

import app.util.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import base.BaseDialog;
import tracking.AdReporter;

public class AdDialogs {
    // Most recently shown ad dialog
    public static Dialog currentDialog;
    /**
     * Shared across calls and overwritten by every showAdDialog call; it is reset to "" when the
     * dialog type is not recognised.
     */
    public static String source = "";

    public static BaseDialog showSignDialog(Activity act, String adId, String videoAdId, String award, String continuousDay, String extraBonus, String preloadProduct,String adNetwork,String adSlot, AdManager.RewardVideoCallback callback) {
        // The dialog is built and given its reward text before show() so the text is in place when
        // it first appears.
        AdSignDialog adSignDialog = new AdSignDialog(act, adId, videoAdId, preloadProduct,adNetwork,adSlot, callback);
        adSignDialog.bindRewardInfo(award, continuousDay, extraBonus);
        adSignDialog.show();
        return adSignDialog;
    }

    public static BaseDialog showTaskDialog(Activity act, String award,String videoAdId, String adId,String preloadProduct,String adNetwork,String adSlot, AdManager.RewardVideoCallback callback) {
        AdTaskDialog taskDialog = new AdTaskDialog(act, preloadProduct,adNetwork, videoAdId, adId, adSlot, callback);
        taskDialog.setAward(award);
        taskDialog.show();
        return taskDialog;
    }

    public static BaseDialog showContinuousSignDialog(Activity act, String award, String continuousDay, String adId, String adNetwork) {
        AdContinuousSignDialog adContinuousSignDialog = new AdContinuousSignDialog(act, adId, adNetwork);
        adContinuousSignDialog.setSignInfo(award, continuousDay);
        adContinuousSignDialog.show();
        return adContinuousSignDialog;
    }

    // dialogType: 1 = sign reward, 2 = task, 3 = continuous sign
    public static Dialog showAdDialog(Activity actvity,int dialogType, String award, String continuousDay, String extraBonus,
                                      String videoAdId,String preloadProduct,String adNetwork,String adSlot,String source,
                                      String videoAdId_1,String adId,String preloadAdId,AdManager.RewardVideoCallback callback) {
        // The preload runs only when preloadAdId is non-empty, the network is exactly "Admob" and
        // no native ad is cached, so an ad that is already loaded is reused rather than replaced.
        if (!TextUtils.isEmpty(preloadAdId) && "Admob".equals(adNetwork) && AdManager.nativeAd == null) {
            AdManager.getInstance().loadNativeAd(actvity, preloadAdId);
        }
        AdDialogs.source = source;
        if (dialogType == 1) {
            AdReporter.getInstance().reportAdEvent("1", adNetwork, adId, "", AdDialogs.source);
            return AdDialogs.currentDialog = showSignDialog(actvity, adId,videoAdId, award, continuousDay, extraBonus,preloadProduct,adNetwork,adSlot, callback);
        } else if (dialogType == 2) {
            // Unlike types 1 and 3, the task path reports and uses preloadAdId as its ad id and
            // passes videoAdId_1 as the video id.
            AdReporter.getInstance().reportAdEvent("1", adNetwork, preloadAdId, "", AdDialogs.source);
            return AdDialogs.currentDialog = showTaskDialog(actvity, award,videoAdId_1, preloadAdId,preloadProduct,adNetwork,adSlot, callback);
        } else if (dialogType == 3) {
            AdReporter.getInstance().reportAdEvent("1", adNetwork, adId, "", AdDialogs.source);
            // The continuous-sign dialog gets no video id or callback, only the award, day count
            // and native-ad id.
            return AdDialogs.currentDialog = showContinuousSignDialog(actvity, award, continuousDay, adId,adNetwork);
        } else {
            // For any other dialogType no dialog is shown, null is returned and currentDialog
            // keeps its previous value.
            AdDialogs.source = "";
            return null;
        }
    }

}

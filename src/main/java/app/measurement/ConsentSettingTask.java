/*
 * Applies new consent settings for one app through the owner's EventSink. After connecting the
 * sink, resetting its options and clearing it, it parses s of the app info and stores the result
 * for O. It runs processConsent only when the new settings deny something the previous ones did
 * not.
 */
package app.measurement;

import common.ArgumentChecks;

import com.google.android.gms.measurement.internal.zzq;

public final class ConsentSettingTask implements Runnable {
    public final MeasurementHelper owner;
    public final zzq appInfo;

    public ConsentSettingTask(MeasurementHelper measurementHelper, zzq appInfo) {
        this.owner = measurementHelper;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        MeasurementHelper.getEventSink(this.owner).connect();
        EventSink sink = MeasurementHelper.getEventSink(this.owner);
        zzq appInfo = this.appInfo;
        sink.getOptions().reset();
        sink.clear();
        ArgumentChecks.checkNotEmpty(appInfo.O);
        ConsentSettings consent = ConsentSettings.parseSettings(appInfo.s, 100);
        // This read must come before setConsent so that the comparison below sees the old
        // settings.
        ConsentSettings previousConsent = sink.getSettings(appInfo.O);
        sink.getStorage().getVerboseLogger().log("Setting consent, package, consent", appInfo.O, consent);
        sink.setConsent(appInfo.O, consent);
        if (consent.hasAnyNewDenial(previousConsent)) {
            sink.processConsent(appInfo);
        }
    }
}

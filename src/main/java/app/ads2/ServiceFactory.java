/*
 * Builds a new ServiceComponent from eleven injected providers each time get is called. Context
 * and ad config are read by casting their providers to ContextModule and AdConfigModule and
 * calling their accessors directly. The executor, ads service and five component providers are
 * resolved with get and cast to their expected types. An AdsComponent from a static accessor and a
 * freshly made ServiceOptions complete the constructor arguments.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzx;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory
{
    public final InstanceProvider contextProvider;

    public final InstanceProvider executorProvider;

    public final InstanceProvider adsServiceProvider;

    public final InstanceProvider adConfigProvider;

    public final InstanceProvider clockProvider;

    public final InstanceProvider settingsProvider;

    public final InstanceProvider timerProvider;

    public final InstanceProvider requestProvider;

    public final InstanceProvider loggerProvider;

    public final InstanceProvider eventProvider;

    public final InstanceProvider storageProvider;

    public ServiceFactory(InstanceProvider contextProvider,InstanceProvider executorProvider,InstanceProvider adsServiceProvider,InstanceProvider adConfigProvider,InstanceProvider clockProvider,InstanceProvider settingsProvider,InstanceProvider timerProvider,InstanceProvider requestProvider,InstanceProvider loggerProvider,InstanceProvider eventProvider,InstanceProvider storageProvider)
    {
        this.contextProvider=contextProvider;
        this.executorProvider=executorProvider;
        this.adsServiceProvider=adsServiceProvider;
        this.adConfigProvider=adConfigProvider;
        this.clockProvider=clockProvider;
        this.settingsProvider=settingsProvider;
        this.timerProvider=timerProvider;
        this.requestProvider=requestProvider;
        this.loggerProvider=loggerProvider;
        this.eventProvider=eventProvider;
        this.storageProvider=storageProvider;
    }
    
    @Override
    public final Object get()
    {
        // A direct cast rather than get(): a provider of any other class throws ClassCastException
        // here.
        Context context=((ContextModule)this.contextProvider).getContext();
        // Providers are queried on every get, so whether parts are shared between built components
        // depends on the providers themselves.
        Executor ra = (Executor) this.executorProvider.get();
        AdsService xa = (AdsService) this.adsServiceProvider.get();
        zzbzx zzbzx=((AdConfigModule)this.adConfigProvider).getAdConfig();
        v4.AdsComponent adsComponent = v4.AdsComponent.getInstance();
        // Created anew on each call, so no two built components share one ServiceOptions.
        ServiceOptions options=new ServiceOptions();

        
        TimerComponent timer = (TimerComponent) this.timerProvider.get();
        RequestComponent request = (RequestComponent) this.requestProvider.get();
        LoggerComponent logger = (LoggerComponent) this.loggerProvider.get();
        EventComponent event = (EventComponent) this.eventProvider.get();
        StorageComponent storage = (StorageComponent) this.storageProvider.get();
        // Argument order must match the ServiceComponent constructor, since several parameters
        // could be confused if swapped.
        return new ServiceComponent(context, ra, xa, zzbzx, adsComponent, options, timer, request, logger, event, storage);
        
    }
}

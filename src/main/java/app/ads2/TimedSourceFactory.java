/*
 * Static helpers that wrap an input in a DelayedSourceTask running on the given scheduler. Only
 * createWithStoredDelay reads a delay, from the SOURCE_DELAY flag; the others pass zero.
 */
package app.ads2;

import ads.client.AdsSingletons;

import java.util.concurrent.ScheduledExecutorService;

public final class TimedSourceFactory
{
	public static SourceTask createWithStoredDelay(DelayedInput input,ScheduledExecutorService executor){
		ConfigFlag flag=ConfigFlags.SOURCE_DELAY;
		// The flag value must be a Long; a null value throws NullPointerException on unboxing.
		long delay=((Long)AdsSingletons.getThird().getValue(flag)).longValue();
		return new DelayedSourceTask(input,delay,executor);

	}

	public static SourceTask create(DirectInput input,ScheduledExecutorService executor){
		return new DelayedSourceTask(input,0L,executor);
	}


	public static SourceTask createForIndex(FallbackInput fallback,PrimaryInput primary,ScheduledExecutorService executor,int i){
		// Index 0 picks the primary input; any other value, negative ones included, picks the
		// fallback.
		if(i==0){
			return new DelayedSourceTask(primary,0L,executor);
		}else{
			return new DelayedSourceTask(fallback,0L,executor);
		}


	}



}

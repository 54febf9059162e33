/*
 * Collection task that calls a static method by reflection with the source's argument and records
 * its Boolean result as builder state: 3 while the call runs, then 2 for true or 1 for false. If
 * the call throws, the state is left at 3. A non-Boolean result throws ClassCastException, and a
 * null result throws NullPointerException on unboxing.
 */
package app.ads2;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveBoolCall extends ReflectiveTask
{
	
	public ReflectiveBoolCall
		(ResultBuilder builder,
		String first,
		String second,
		Collector collector,
		int index,
		int code)
	{
		super(builder,"","",collector,index,48);
	}
	
	@Override
	public final void collect()
		throws IllegalAccessException, InvocationTargetException
	{

		super.builder.setState
			(3);
		
		boolean simulate
			=((Boolean)super.method.invoke
			(null,new Object[]{super.source.getArgument()})).booleanValue();
		
		synchronized(super.builder){
			if(simulate)
				super.builder.setState(2);
			else
				super.builder.setState(1);
		}
	}

}

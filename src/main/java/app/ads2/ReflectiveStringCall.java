/*
 * Collection task that calls a no-argument static method by reflection and hands its String result
 * to the shared builder's putString while holding the builder's lock. A result that is not a
 * String throws ClassCastException.
 */
package app.ads2;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveStringCall extends ReflectiveTask
{



	public ReflectiveStringCall(
		ResultBuilder builder,
		String first,
		String second,
		Collector collector,
		int index,
		int code)
	{
		super(builder,"","",collector,index,89);

	}
	
	@Override
	public final void collect()
		throws IllegalAccessException, InvocationTargetException
	{
	
		Object objm=super.method.invoke(null,new Object[0]);
		Object objm2=super.builder;
		
		synchronized(objm2){
			super.builder.putString
				((String)objm);
		}
	}
	



}

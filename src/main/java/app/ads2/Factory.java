/*
 * get builds a new CodeSet from three fixed integers on every call, and create returns the
 * instance supplied by FactoryHolder.
 */
package app.ads2;

public final class Factory implements InstanceFactory
{

	public static Factory create(){
		return FactoryHolder.getInstance();
	}

	@Override
	public final Object get()
	{

		CodeSet codeSet=new CodeSet
			(13,14,1004);

		return codeSet;
	}


}

/*
 * Lite protocol message with a nested SettingsDetails and three ints: a level kept as its number,
 * a count, and a mode kept as a number and mapped back when read. As in other lite messages, one
 * default instance is registered at class initialization, builders come from it, and the static
 * setters write fields on the instance passed in. Getters never return null: missing details give
 * the default instance and an unknown level gives UNRECOGNIZED.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzglq;

// Field names are resolved reflectively by the message schema and must not change.
public final class ProtoSettings extends LiteMessage implements ProtoMessage
{
    private static final ProtoSettings DEFAULT_INSTANCE;


    private SettingsDetails zzd;


    private int zzg;
    private int zzf;
    private int zze;


	/**
	 * Only way to tell an unset details field apart, since getDetails substitutes the default
	 * instance.
	 */
	public final boolean hasDetails(){
		return zzd!=null;
	}

	public final SettingsDetails getDetails(){
		SettingsDetails res=zzd;
		return res==null
			?(SettingsDetails.getDefaultInstance())
			:res;
	}


	public static void setLevel(ProtoSettings settings,zzglq level){
        // Stores only the level's number, as returned by zza.
        settings.zzg = level.zza();
	}


	public final zzglq getLevel(){

			// Converts the stored int back with zzglq.zzb; a number with no match gives null there
			// and is reported as UNRECOGNIZED.
			zzglq res=zzglq.zzb(zzg);
			return res==null?zzglq.UNRECOGNIZED:res;


	}


	public final int getCount(){
		return zzf;
	}




	public static void setDetails(ProtoSettings settings,SettingsDetails details){
		// getClass() throws NullPointerException on null details before the field is assigned.
		details.getClass();
		settings.zzd=details;
	}


	public final int getMode(){

			// Stored numbers 0 to 3 map to 2 to 5; any other stored value, such as 7 or -1, reads
			// as 1.
			switch(zze){
				case 0:

					return 2;

				case 1:

					return 3;

				case 2:
					return 4;
				case 3:
					return 5;
				default:
					return 1;
			}


	}


	public static void setMode(ProtoSettings settings,int mode){
		// ModeValues.toNumber turns the mode into the stored number that getMode maps back.
		settings.zze=ModeValues.toNumber(mode);
	}


	public static void setCount(ProtoSettings settings,int count){
		settings.zzf=count;
	}


	public static ProtoSettingsBuilder newBuilder(){
		return (ProtoSettingsBuilder)((LiteMessage)ProtoSettings.DEFAULT_INSTANCE).createBuilder();
	}


	public static ProtoSettings getDefaultInstance(){
		return DEFAULT_INSTANCE;
	}


	@Override
	public final Object dynamicMethod(int method, Object arg, Object arg2)
	{
	
		// Same dispatch as other lite messages: 0 gives the byte 1, 2 the schema, 3 a new message,
		// 4 a builder, 5 the default instance; everything else falls through to null.
		switch(method-1){

			case 2:
				
				return newMessageInfo
					(DEFAULT_INSTANCE,
					"",
					new Object[]{"","","",""});

			case 3:
				return new ProtoSettings();
					
			case 4:
				return new ProtoSettingsBuilder(null);


				case 5:
					return DEFAULT_INSTANCE;
					
				case 0:
					
					return Byte.valueOf((byte)1);

		}
		

		return null;

	}

	static
	{

		ProtoSettings defaultInstance;
		// Registered during class initialization, before any builder or lookup of the default
		// instance.
		defaultInstance=new ProtoSettings();
		DEFAULT_INSTANCE=defaultInstance;
		LiteMessage.registerDefaultInstance(ProtoSettings.class,defaultInstance);
	}
}

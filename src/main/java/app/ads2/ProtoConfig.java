/*
 * Lite protocol message holding an int, a zzgoe payload and a nested ConfigSettings. The static
 * initializer creates and registers one default instance; newBuilder and parseFrom both work from
 * it. The static setters write fields directly on the instance passed in, and dynamicMethod
 * answers the generic runtime's requests for the schema, new instances and builders.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzgoe;
import com.google.android.gms.internal.ads.zzgpy;

// Field names are resolved reflectively by the message schema and must not change.
public final class ProtoConfig extends LiteMessage implements ProtoMessage
{

    private static final ProtoConfig DEFAULT_INSTANCE;

    private int zzd;


    private zzgoe zze=zzgoe.zzb;

    private ConfigSettings zzf;


	public static ProtoConfigBuilder newBuilder(){
		return (ProtoConfigBuilder)((LiteMessage)ProtoConfig.DEFAULT_INSTANCE).createBuilder();
	}

	public static void setSettings(ProtoConfig config,ConfigSettings settings){
		// getClass() acts as a null check: a null settings throws NullPointerException before the
		// field is touched.
		settings.getClass();
		config.zzf=settings;
	}


	public static ProtoConfig parseFrom
		(zzgoe data,
		ParseRegistry registry)
		throws zzgpy
	{
        return (ProtoConfig) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, registry);
	}

    @Override
    public final Object dynamicMethod(int method, Object arg, Object arg2) {
        // Dispatches on method minus one: 0 returns the byte 1, 2 the schema, 3 a new message, 4 a
        // new builder, 5 the default instance; 1 and any other value return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

	public final ConfigSettings getSettings(){

		ConfigSettings res=zzf;
		// An unset nested message reads as the ConfigSettings default instance, so callers never
		// receive null here.
		return res==null?ConfigSettings.getDefaultInstance():res;

	}


	public static void setPayload(ProtoConfig config,zzgoe payload){
		config.zze=payload;
	}

    static {
    	// Runs during class initialization, so the default instance is registered before
    	// newBuilder, parseFrom or getDefaultInstance can use it.
    	ProtoConfig defaultInstance=new ProtoConfig();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoConfig.class, defaultInstance);
    }

	public static ProtoConfig getDefaultInstance(){
		return DEFAULT_INSTANCE;
	}

	public final int getInnerConfig(){
		return zzd;
	}


	// Always stores zero; the argument is ignored.
	public static void setInnerConfig(ProtoConfig config,int value){
		config.zzd=0;
	}


	public final zzgoe getPayload(){
		return zze;
	}
}

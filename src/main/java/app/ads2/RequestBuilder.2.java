package app.ads2;

import android.os.IBinder;

/**
 * Setters return a RequestBuilder so calls can chain; build produces the RequestSpec.
 */
public abstract class RequestBuilder {
   public abstract RequestSpec build();

   public abstract RequestBuilder setFlags(int flags);

   public abstract RequestBuilder setThreshold(float threshold);

   public abstract RequestBuilder setBinder(IBinder binder);

   public abstract RequestBuilder setEnabled(boolean enabled);

   public abstract RequestBuilder setLevel(int level);

   public abstract RequestBuilder setTag(String tag);

   public abstract RequestBuilder setName(String name);

   public abstract RequestBuilder setCount(int count);
}

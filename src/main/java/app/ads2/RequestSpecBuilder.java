/*
 * Declares a fluent builder in which each setter records one field of a request spec and returns a
 * builder for chaining. build turns the recorded values into a RequestSpec, and concrete
 * subclasses supply the storage.
 */
package app.ads2;

import android.os.IBinder;

/**
 * Setters return a RequestSpecBuilder so calls can chain; build produces the RequestSpec.
 */
public abstract class RequestSpecBuilder {
   public abstract RequestSpec build();

   public abstract RequestSpecBuilder setFlags(int flags);

   public abstract RequestSpecBuilder setThreshold(float threshold);

   public abstract RequestSpecBuilder setBinder(IBinder binder);

   public abstract RequestSpecBuilder setEnabled(boolean enabled);

   public abstract RequestSpecBuilder setLevel(int level);

   public abstract RequestSpecBuilder setTag(String tag);

   public abstract RequestSpecBuilder setName(String name);

   public abstract RequestSpecBuilder setCount(int count);
}

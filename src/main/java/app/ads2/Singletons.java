/*
 * Holds one eagerly created SharedInstance, returned by every getInstance call.
 */
package app.ads2;

final public class Singletons {

    public static final SharedInstance instance = new SharedInstance();
    
    public static SharedInstance getInstance()
    {
        return instance;
    }
}

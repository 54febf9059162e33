package app.ads2;

/**
 * Generic interface for result callbacks.
 */
public interface ResultCallback3
{
    /**
     * Receives the result on success; onError receives the failure instead.
     */
    public void onSuccess(Object val);
    
    public void onError(Throwable t);
}

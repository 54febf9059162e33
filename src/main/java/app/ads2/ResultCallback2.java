/*
 * Callback interface that receives a single CallbackResult through onResult.
 */
package app.ads2;

public interface ResultCallback2 {
    void onResult(CallbackResult result);
}
